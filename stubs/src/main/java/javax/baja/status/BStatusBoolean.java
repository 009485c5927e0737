// Stand-in for the Niagara framework: a boolean with its status.
package javax.baja.status;

import javax.baja.sys.BIBoolean;
import javax.baja.sys.Property;

public class BStatusBoolean extends BStatusValue implements BIBoolean
{
  public static final Property value = newProperty(0, false, null);

  public BStatusBoolean() { }
  public BStatusBoolean(boolean v, BStatus s) { setBoolean(value, v, null); setStatus(s); }

  public boolean getValue() { return getBoolean(value); }
}
