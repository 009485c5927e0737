// Stand-in for the Niagara framework: a rectangle outline of a width, corner radius and brush.
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.Graphics;
import javax.baja.sys.BSimple;

public final class BBorder extends BSimple
{
  public static BBorder make(double width, double radius, BBrush brush) { return new BBorder(width, radius, brush); }

  private BBorder(double width, double radius, BBrush brush) { this.width = width; this.radius = radius; this.brush = brush; }

  public void paint(Graphics g, double x, double y, double w, double h)
  {
    g.setBrush(brush);
    g.strokeRect(x, y, w, h, width, radius);
  }

  private final double width, radius;
  private final BBrush brush;
}
