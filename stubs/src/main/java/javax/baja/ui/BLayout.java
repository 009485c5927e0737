// Stand-in for the Niagara framework: where a widget is placed in its parent; "abs" places it at
// given bounds, NULL leaves the placing to the parent.
package javax.baja.ui;

import javax.baja.sys.BSimple;

public final class BLayout extends BSimple
{
  public static final BLayout NULL = new BLayout(0, 0, 0, 0);

  public static BLayout makeAbs(double x, double y, double w, double h) { return new BLayout(x, y, w, h); }

  private BLayout(double x, double y, double w, double h) { this.x = x; this.y = y; this.w = w; this.h = h; }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return w; }
  public double getHeight() { return h; }
  public boolean isNull() { return this == NULL; }

  public String toString() { return isNull() ? "null" : "abs(" + x + "," + y + "," + w + "," + h + ")"; }

  private final double x, y, w, h;
}
