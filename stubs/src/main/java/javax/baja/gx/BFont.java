// Stand-in for the Niagara framework: a font by name, size and style. Its metrics come from
// java.awt, measured on an offscreen image (headless).
package javax.baja.gx;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import javax.baja.sys.BSimple;

public final class BFont extends BSimple
{
  public static final int BOLD = 1;
  public static final int ITALIC = 2;
  public static final int UNDERLINE = 4;

  public static final BFont NULL = new BFont("null", 0, 0);
  public static final BFont DEFAULT = new BFont("SansSerif", 12, 0);

  public static BFont make(String name, double size) { return new BFont(name, size, 0); }
  public static BFont make(String name, double size, int style) { return new BFont(name, size, style); }
  public static BFont make(BFont base, int style) { return new BFont(base.name, base.size, style); }

  private BFont(String name, double size, int style) { this.name = name; this.size = size; this.style = style; }

  public String getName() { return name; }
  public double getSize() { return size; }
  public boolean isBold() { return (style & BOLD) != 0; }
  public boolean isItalic() { return (style & ITALIC) != 0; }
  public boolean isUnderline() { return (style & UNDERLINE) != 0; }
  public boolean isNull() { return this == NULL; }

  public double width(String s) { return metrics().stringWidth(s); }
  public double getHeight() { return metrics().getHeight(); }
  public double getDescent() { return metrics().getDescent(); }

  private FontMetrics metrics()
  {
    if (metrics == null)
    {
      if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
      Font f = new Font(name, style & (BOLD | ITALIC), 1).deriveFont((float)size);
      metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(f);
    }
    return metrics;
  }

  public boolean equals(Object o) { return o instanceof BFont && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }

  /** e.g. "Source Sans Pro 18 bold". */
  public String toString()
  {
    if (isNull()) return "null";
    return name + " " + Graphics.num(size) + (isBold() ? " bold" : "") + (isItalic() ? " italic" : "") + (isUnderline() ? " underline" : "");
  }

  private final String name;
  private final double size;
  private final int style;
  private FontMetrics metrics;
}
