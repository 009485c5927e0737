// Stand-in for the Niagara framework: a mutable point for geometry results.
package javax.baja.gx;

public class Point
{
  public Point(double x, double y) { this.x = x; this.y = y; }

  public String toString() { return Graphics.num(x) + "," + Graphics.num(y); }

  public double x, y;
}
