// Stand-in for the Niagara framework: a control point with an out status value and facets. A
// writable point takes its out value by plain priority: an emergency value over an override over
// the value given by set (the fallback); an override or emergency value sets the overridden status.
package javax.baja.control;

import javax.baja.status.BIStatusValue;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

public abstract class BControlPoint extends BComponent implements BIStatusValue
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);

  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public BStatusValue getOut() { return (BStatusValue)get("out"); }
  public BStatus getStatus() { return getOut().getStatus(); }

  /** The out value and, for a writable point, the fallback share the point's facets. */
  public BFacets getSlotFacets(Slot slot)
  {
    return slot.getName().equals("out") || slot.getName().equals("fallback") ? getFacets() : super.getSlotFacets(slot);
  }

  protected void doSetValue(BValue v) { fallback = v; update(); }
  protected void doOverrideValue(BValue v) { override = v; update(); }
  protected void doEmergencyValue(BValue v) { emergency = v; update(); }

  private void update()
  {
    BValue v = emergency != null ? emergency : override != null ? override : fallback;
    // Before any set, a writable point falls back to its fallback property's default.
    if (v == null && getProperty("fallback") != null) v = get(getProperty("fallback"));
    BStatusValue out = (BStatusValue)getOut().newCopy();
    if (v != null) out.set(out.getValueProperty(), v, null);
    out.setStatus(BStatus.make(emergency != null || override != null ? BStatus.OVERRIDDEN : 0));
    set(getProperty("out"), out, null);
    if (getProperty("fallback") != null && fallback != null) set(getProperty("fallback"), fallback, null);
  }

  private BValue fallback, override, emergency;
}
