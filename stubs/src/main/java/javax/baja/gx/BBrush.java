// Stand-in for the Niagara framework: how an area is filled, with a solid colour or a radial
// gradient of colour stops.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BBrush extends BSimple
{
  public static final BBrush NULL = new BBrush(null, new Stop[0]);

  public static BBrush makeSolid(BColor c) { return new BBrush(c, new Stop[0]); }
  public static BBrush makeRadialGradient(Stop[] stops) { return new BBrush(null, stops.clone()); }
  public static Stop stop(double offset, BColor color) { return new Stop(offset, color); }

  private BBrush(BColor color, Stop[] stops) { this.color = color; this.stops = stops; }

  public boolean isNull() { return this == NULL; }

  /** The colour of a solid brush; null for a gradient or NULL. */
  public BColor getColor() { return color; }

  /** The stops of a gradient; empty for a solid brush. */
  public Stop[] getStops() { return stops.clone(); }

  public boolean equals(Object o) { return o instanceof BBrush && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }

  public String toString()
  {
    if (isNull()) return "null";
    if (color != null) return color.toString();
    StringBuilder s = new StringBuilder("radial(");
    for (int i = 0; i < stops.length; i++) s.append(i == 0 ? "" : ", ").append(stops[i]);
    return s.append(')').toString();
  }

  /** A colour at an offset along a gradient. */
  public static final class Stop
  {
    Stop(double offset, BColor color) { this.offset = offset; this.color = color; }

    public double getOffset() { return offset; }
    public BColor getColor() { return color; }
    public String toString() { return color + " " + Graphics.num(offset); }

    private final double offset;
    private final BColor color;
  }

  private final BColor color;
  private final Stop[] stops;
}
