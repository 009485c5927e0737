// Stand-in for the Niagara framework: a point.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BPoint extends BSimple
{
  public static BPoint make(double x, double y) { return new BPoint(x, y); }

  private BPoint(double x, double y) { this.x = x; this.y = y; }

  public double x() { return x; }
  public double y() { return y; }
  public String toString() { return Graphics.num(x) + "," + Graphics.num(y); }

  private final double x, y;
}
