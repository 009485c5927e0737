// Stand-in for the Niagara framework: a width and a height.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BSize extends BSimple
{
  public static final BSize DEFAULT = new BSize(0, 0);

  public static BSize make(double width, double height) { return new BSize(width, height); }

  private BSize(double width, double height) { this.width = width; this.height = height; }

  public double width() { return width; }
  public double height() { return height; }

  public boolean equals(Object o) { return o instanceof BSize && ((BSize)o).width == width && ((BSize)o).height == height; }
  public int hashCode() { return Double.hashCode(width) * 31 + Double.hashCode(height); }
  public String toString() { return Graphics.num(width) + "x" + Graphics.num(height); }

  private final double width, height;
}
