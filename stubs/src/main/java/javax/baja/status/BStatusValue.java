// Stand-in for the Niagara framework: a value together with its status.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public abstract class BStatusValue extends BStruct implements BIStatusValue
{
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** The value property of the subclass. */
  public Property getValueProperty() { return getProperty("value"); }

  /** The value as the facets format it, followed by the status when it is not ok. */
  public String toString(Context cx)
  {
    String s = get(getValueProperty()).toString(cx);
    return getStatus().isOk() ? s : s + " " + getStatus();
  }

  public String toString() { return toString(null); }
}
