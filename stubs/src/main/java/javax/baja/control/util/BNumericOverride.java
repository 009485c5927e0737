// Stand-in for the Niagara framework: an override to a number.
package javax.baja.control.util;

import javax.baja.sys.BDouble;
import javax.baja.sys.Property;

public class BNumericOverride extends BOverride
{
  public static final Property value = newProperty(0, 0.0, null);

  public BNumericOverride() { }
  public BNumericOverride(double v) { set(value, BDouble.make(v), null); }

  public double getValue() { return getDouble(value); }
}
