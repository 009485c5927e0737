// Stand-in for the Niagara framework: a rectangle for geometry results.
package javax.baja.gx;

public class RectGeom
{
  public RectGeom(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }

  public String toString() { return Graphics.num(x) + "," + Graphics.num(y) + " " + Graphics.num(width) + "x" + Graphics.num(height); }

  public double x, y, width, height;
}
