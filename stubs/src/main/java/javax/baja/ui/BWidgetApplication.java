// Stand-in for the Niagara framework: the running user interface and its shells. The host sets
// the shells: BWidgetApplication.get().setShells(frame).
package javax.baja.ui;

import javax.baja.sys.BObject;

public class BWidgetApplication extends BObject
{
  public static BWidgetApplication get() { return INSTANCE; }

  public BWidgetShell[] getShells() { return shells.clone(); }
  public void setShells(BWidgetShell... shells) { this.shells = shells.clone(); }

  private static final BWidgetApplication INSTANCE = new BWidgetApplication();
  private BWidgetShell[] shells = new BWidgetShell[0];
}
