// Stand-in for the Niagara framework: an SVG image from an ord. Its size is the SVG's width and
// height attributes; transforms change the bounds. It prints as its ord plus its transforms.
package javax.baja.gx;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.naming.BOrd;
import javax.baja.sys.BSimple;

public final class BImage extends BSimple
{
  public static BImage make(BOrd ord)
  {
    String svg;
    try { svg = BajaFileUtil.readString((BIFile)ord.get()); }
    catch (IOException e) { throw new UncheckedIOException(e); }
    Matcher tag = Pattern.compile("<svg\\b[^>]*>").matcher(svg);
    String root = tag.find() ? tag.group() : "";
    return new BImage(ord.toString(), attr(root, "width"), attr(root, "height"));
  }

  private static double attr(String tag, String name)
  {
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*[\"']([0-9.]+)").matcher(tag);
    return m.find() ? Double.parseDouble(m.group(1)) : 0;
  }

  private BImage(String text, double width, double height) { this.text = text; this.width = width; this.height = height; }

  public double getWidth() { return width; }
  public double getHeight() { return height; }

  public BImage transform(BTransform t)
  {
    double[] b = t.bounds(width, height);
    return new BImage(text + " " + t, b[0], b[1]);
  }

  public String toString() { return text; }

  private final String text;
  private final double width, height;
}
