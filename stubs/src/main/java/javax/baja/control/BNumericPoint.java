// Stand-in for the Niagara framework: a numeric point (control:NumericPoint).
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Property;

public class BNumericPoint extends BControlPoint implements BINumeric
{
  public static final Property out = newProperty(0, new BStatusNumeric(), null);
}
