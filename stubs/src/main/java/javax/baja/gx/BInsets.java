// Stand-in for the Niagara framework: the space kept free on each side of an area.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BInsets extends BSimple
{
  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }

  private BInsets(double top, double right, double bottom, double left) { this.top = top; this.right = right; this.bottom = bottom; this.left = left; }

  public String toString() { return Graphics.num(top) + " " + Graphics.num(right) + " " + Graphics.num(bottom) + " " + Graphics.num(left); }

  public final double top, right, bottom, left;
}
