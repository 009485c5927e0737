// Stand-in for the Niagara framework: a recording graphics. Each call becomes one readable line,
// with coordinates that include the current translation; the host prints the lines.
package javax.baja.gx;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class Graphics
{
  public void drawImage(BImage img, double x, double y) { add("drawImage " + img + " at " + at(x, y) + " " + size(img.getWidth(), img.getHeight())); }
  public void drawString(String s, double x, double y) { add("drawString \"" + s + "\" at " + at(x, y)); }
  public void fillRect(double x, double y, double w, double h) { add("fillRect " + at(x, y) + " " + size(w, h)); }
  public void clip(double x, double y, double w, double h) { add("clip " + at(x, y) + " " + size(w, h)); }

  /** The outline of a rectangle with rounded corners, drawn with the current brush. */
  public void strokeRect(double x, double y, double w, double h, double width, double radius)
  {
    add("strokeRect " + at(x, y) + " " + size(w, h) + " width " + num(width) + " radius " + num(radius));
  }

  public void setBrush(BBrush b) { add("setBrush " + b); }
  public void setBrush(BColor c) { add("setBrush " + c); }
  public void setFont(BFont f) { add("setFont " + f); }

  public void translate(double x, double y) { tx += x; ty += y; add("translate " + num(x) + "," + num(y)); }

  /** Saves the translation; pop restores it. */
  public void push() { saved.push(new double[] { tx, ty }); add("push"); }
  public void pop() { double[] t = saved.pop(); tx = t[0]; ty = t[1]; add("pop"); }

  /** The recorded lines, in call order. */
  public List<String> getLines() { return lines; }

  private void add(String line) { lines.add(line); }
  private String at(double x, double y) { return num(tx + x) + "," + num(ty + y); }
  private static String size(double w, double h) { return num(w) + "x" + num(h); }

  /** A number with at most two decimals and no trailing zeros: 12, 20.5, 2.25. */
  static String num(double d)
  {
    return BigDecimal.valueOf(Math.round(d * 100) / 100.0).stripTrailingZeros().toPlainString().replaceAll("^-0$", "0");
  }

  private final List<String> lines = new ArrayList<>();
  private final Deque<double[]> saved = new ArrayDeque<>();
  private double tx, ty;
}
