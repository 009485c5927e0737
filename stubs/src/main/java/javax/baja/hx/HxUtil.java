// Stand-in for the Niagara framework: helpers for Hx agents that turn values into JavaScript and CSS.
package javax.baja.hx;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;

public final class HxUtil
{
  private HxUtil() { }

  /**
   * The text escaped to sit inside a JavaScript string literal in single or double quotes, in a
   * script element: backslashes, quotes, line breaks and control characters are escaped, and
   * "</" becomes "<\/".
   */
  public static String escapeJsStringLiteral(String s)
  {
    if (s == null) return "";
    StringBuilder b = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '\\': b.append("\\\\"); break;
        case '"': b.append("\\\""); break;
        case '\'': b.append("\\'"); break;
        case '\n': b.append("\\n"); break;
        case '\r': b.append("\\r"); break;
        case '\t': b.append("\\t"); break;
        case '/': b.append(i > 0 && s.charAt(i - 1) == '<' ? "\\/" : "/"); break;
        default:
          if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int)c));
          else b.append(c);
      }
    }
    return b.toString();
  }

  /**
   * The font's family for CSS: a CSS generic family (or java.awt's SansSerif, Serif, Monospaced)
   * as the generic name, any other name in single quotes.
   */
  public static String getCSSFontName(BFont font)
  {
    String name = font.getName();
    switch (name)
    {
      case "SansSerif": return "sans-serif";
      case "Serif": return "serif";
      case "Monospaced": return "monospace";
      case "serif": case "sans-serif": case "monospace": case "cursive": case "fantasy": case "system-ui": return name;
    }
    return "'" + name.replace("\\", "\\\\").replace("'", "\\'") + "'";
  }

  /**
   * Puts the CSS "background" for the brush, or for def when the brush is null or NULL, into the
   * props: a solid colour as its CSS colour ("#rrggbb"), a gradient as "radial-gradient(colour
   * offset%, ...)" with each stop's offset (0 to 1) as a percentage. Nothing is put when neither
   * brush is set.
   */
  public static void makeBackground(BBrush brush, BBrush def, PropertiesCollection props, HxOp op)
  {
    BBrush b = brush == null || brush.isNull() ? def : brush;
    if (b == null || b.isNull()) return;
    if (b.getColor() != null)
    {
      props.add("background", b.getColor().toCssString());
      return;
    }
    StringBuilder s = new StringBuilder("radial-gradient(");
    BBrush.Stop[] stops = b.getStops();
    for (int i = 0; i < stops.length; i++)
    {
      double pct = Math.max(0, Math.min(1, stops[i].getOffset())) * 100;
      s.append(i == 0 ? "" : ", ").append(stops[i].getColor().toCssString()).append(' ')
        .append(pct == Math.rint(pct) ? String.valueOf((long)pct) : String.valueOf(pct)).append('%');
    }
    props.add("background", s.append(')').toString());
  }
}
