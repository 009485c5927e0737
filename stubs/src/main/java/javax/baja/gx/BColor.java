// Stand-in for the Niagara framework: a colour, made from "#rrggbb" or a name.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BColor extends BSimple
{
  public static final BColor black = new BColor(0xff000000);
  public static final BColor white = new BColor(0xffffffff);
  public static final BColor red = new BColor(0xffff0000);
  public static final BColor lightGray = new BColor(0xffc0c0c0);
  private static final BColor TRANSPARENT = new BColor(0);
  public static final BColor NULL = new BColor(0);

  /** "#rrggbb", "#rrggbbaa", "null", "transparent" or the name of one of the constants above. */
  public static BColor make(String s)
  {
    switch (s)
    {
      case "null": return NULL;
      case "black": return black;
      case "white": return white;
      case "red": return red;
      case "lightGray": return lightGray;
      case "transparent": return TRANSPARENT;
    }
    if (!s.startsWith("#") || (s.length() != 7 && s.length() != 9)) throw new IllegalArgumentException("not a colour: " + s);
    long v = Long.parseLong(s.substring(1), 16);
    return new BColor(s.length() == 7 ? (int)(0xff000000L | v) : (int)((v >>> 8) | ((v & 0xff) << 24)));
  }

  private BColor(int argb) { this.argb = argb; }

  public int getRed() { return (argb >> 16) & 0xff; }
  public int getGreen() { return (argb >> 8) & 0xff; }
  public int getBlue() { return argb & 0xff; }
  public int getAlpha() { return (argb >>> 24); }

  public boolean isNull() { return this == NULL; }

  /** "#rrggbb" when opaque, "transparent" when fully clear, else "rgba(r,g,b,a)". */
  public String toCssString()
  {
    if (getAlpha() == 255) return String.format("#%06x", argb & 0xffffff);
    if (getAlpha() == 0) return "transparent";
    return "rgba(" + getRed() + "," + getGreen() + "," + getBlue() + "," + Graphics.num(getAlpha() / 255.0) + ")";
  }

  public boolean equals(Object o) { return o instanceof BColor && ((BColor)o).argb == argb && ((BColor)o).isNull() == isNull(); }
  public int hashCode() { return argb; }
  public String toString() { return isNull() ? "null" : toCssString(); }

  private final int argb;
}
