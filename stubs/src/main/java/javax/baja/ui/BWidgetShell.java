// Stand-in for the Niagara framework: a top-level window that shows widgets. Workbench runs as the
// session's user: the host sets it with setUser, and the shell is the Context (the user) of what is
// done through it; a shell without a user runs with every permission.
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.user.BUser;

public abstract class BWidgetShell extends BObject implements Context
{
  @Override
  public BUser getUser() { return user; }
  public void setUser(BUser user) { this.user = user; }

  private BUser user;
}
