// Stand-in for the Niagara framework: the shape of the mouse pointer over a widget.
package javax.baja.ui;

public final class MouseCursor
{
  public static final MouseCursor normal = new MouseCursor("normal");
  public static final MouseCursor hand = new MouseCursor("hand");

  private MouseCursor(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
