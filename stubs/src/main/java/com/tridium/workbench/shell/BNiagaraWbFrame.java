// Stand-in for the Niagara framework: the Workbench main window. The host sets the ord of the
// view it shows with setActiveOrd.
package com.tridium.workbench.shell;

import javax.baja.naming.BOrd;
import javax.baja.ui.BWidgetShell;

public class BNiagaraWbFrame extends BWidgetShell
{
  public BOrd getActiveOrd() { return activeOrd; }
  public void setActiveOrd(BOrd ord) { activeOrd = ord; }

  private BOrd activeOrd = BOrd.NULL;
}
