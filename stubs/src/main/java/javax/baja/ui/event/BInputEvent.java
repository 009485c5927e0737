// Stand-in for the Niagara framework: a user input event; its id is a java.awt.event id.
package javax.baja.ui.event;

import javax.baja.sys.BSimple;

public abstract class BInputEvent extends BSimple
{
  protected BInputEvent(int id) { this.id = id; }

  public int getId() { return id; }

  private final int id;
}
