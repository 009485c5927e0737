// Stand-in for the Niagara framework: ties a widget to the object its ord names. The host binds
// it by adding it as a property of the widget, then calls started().
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

public class BBinding extends BComponent
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v, null); }

  /** The widget this binding is a property of; null when unbound. */
  public BWidget getWidget() { return getParent() instanceof BWidget ? (BWidget)getParent() : null; }

  /** The ord resolved against the station. */
  public OrdTarget getTarget() { return getOrd().resolve(Sys.getStation()); }

  /** The ord is set and resolves; an ord with variables counts as bound, as it resolves later. */
  public boolean isBound()
  {
    if (getOrd().isNull()) return false;
    if (getOrd().hasVariables()) return true;
    try { getTarget(); return true; }
    catch (UnresolvedException e) { return false; }
  }

  /** The shell showing the widget: the application's first shell. */
  public BWidgetShell getShell()
  {
    BWidgetShell[] shells = getWidget() == null ? new BWidgetShell[0] : getWidget().getApplication().getShells();
    return shells.length == 0 ? null : shells[0];
  }

  /** Called when the target changes: the widget is repainted. */
  public void targetChanged()
  {
    if (getWidget() != null) getWidget().repaint();
  }
}
