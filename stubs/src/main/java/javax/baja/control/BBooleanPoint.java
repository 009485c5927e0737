// Stand-in for the Niagara framework: a boolean point (control:BooleanPoint).
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.Property;

public class BBooleanPoint extends BControlPoint implements BIBoolean
{
  public static final Property out = newProperty(0, new BStatusBoolean(), null);
}
