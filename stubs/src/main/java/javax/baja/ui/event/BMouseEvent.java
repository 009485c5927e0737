// Stand-in for the Niagara framework: a mouse event at a point of a widget. The host makes one
// with a java.awt.event.MouseEvent id (MOUSE_PRESSED, MOUSE_RELEASED, MOUSE_ENTERED, MOUSE_EXITED).
package javax.baja.ui.event;

public class BMouseEvent extends BInputEvent
{
  public BMouseEvent() { this(0, 0, 0, false); }

  public BMouseEvent(int id, double x, double y, boolean button1Down)
  {
    super(id);
    this.x = x;
    this.y = y;
    this.button1Down = button1Down;
  }

  public boolean isButton1Down() { return button1Down; }

  public String toString() { return "mouse " + getId() + " at " + x + "," + y + (button1Down ? " button1" : ""); }

  private final double x, y;
  private final boolean button1Down;
}
