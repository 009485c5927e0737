// Stand-in for the Niagara framework: a number with its status.
package javax.baja.status;

import javax.baja.sys.BDouble;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Property;

public class BStatusNumeric extends BStatusValue implements BINumeric
{
  public static final Property value = newProperty(0, 0.0, null);

  public BStatusNumeric() { }
  public BStatusNumeric(double v, BStatus s) { setValue(v); setStatus(s); }

  public double getValue() { return getDouble(value); }
  public void setValue(double v) { set(value, BDouble.make(v), null); }
}
