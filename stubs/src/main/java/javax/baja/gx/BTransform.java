// Stand-in for the Niagara framework: a rotation or a scaling of an image.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BTransform extends BSimple
{
  public static BTransform makeRotate(double degrees) { return new BTransform(true, degrees, 1, 1); }
  public static BTransform makeScale(double sx, double sy) { return new BTransform(false, 0, sx, sy); }

  private BTransform(boolean rotate, double degrees, double sx, double sy) { this.rotate = rotate; this.degrees = degrees; this.sx = sx; this.sy = sy; }

  /** The bounds of a w x h box once transformed: {width, height}. */
  double[] bounds(double w, double h)
  {
    if (!rotate) return new double[] { w * sx, h * sy };
    double cos = Math.abs(Math.cos(Math.toRadians(degrees))), sin = Math.abs(Math.sin(Math.toRadians(degrees)));
    return new double[] { round(w * cos + h * sin), round(w * sin + h * cos) };
  }

  private static double round(double d) { return Math.round(d * 1e6) / 1e6; }

  public String toString() { return rotate ? "rotate(" + Graphics.num(degrees) + ")" : "scale(" + Graphics.num(sx) + "," + Graphics.num(sy) + ")"; }

  private final boolean rotate;
  private final double degrees, sx, sy;
}
