// Stand-in for the Niagara framework: a text pattern whose %a.b.c% paths are evaluated on an
// object: each name is a slot first, else a no-argument method or getter (of the value, or of the
// plain Java value a number, boolean or string stands for). The result is formatted with the
// facets of the last slot on the path that has facets. A path that cannot be evaluated gives null.
package javax.baja.util;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.Property;

public final class BFormat extends BSimple
{
  public static BFormat make(String pattern) { return new BFormat(pattern); }

  public static String format(String pattern, BObject obj) { return make(pattern).format(obj); }

  private BFormat(String pattern) { this.pattern = pattern; }

  public String format(BObject obj)
  {
    Matcher m = PATH.matcher(pattern);
    StringBuffer out = new StringBuffer();
    while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(m.group(1).isEmpty() ? "%" : eval(m.group(1), obj)));
    m.appendTail(out);
    return out.toString();
  }

  private static String eval(String path, Object cur)
  {
    BFacets facets = null;
    for (String name : path.split("\\."))
    {
      Property p = cur instanceof BComplex ? ((BComplex)cur).getProperty(name) : null;
      if (p != null)
      {
        BFacets f = ((BComplex)cur).getSlotFacets(p);
        if (f != null && !f.isNull()) facets = f;
        cur = ((BComplex)cur).get(p);
        continue;
      }
      Method method = method(cur, name);
      if (method == null && plain(cur) != null) method = method(cur = plain(cur), name);
      if (method == null) return "null";
      try { cur = method.invoke(cur); }
      catch (ReflectiveOperationException e) { return "null"; }
    }
    return cur instanceof BObject ? ((BObject)cur).toString(facets) : String.valueOf(cur);
  }

  private static Method method(Object o, String name)
  {
    if (o == null) return null;
    String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (String n : new String[] { name, "get" + cap, "is" + cap })
    {
      try { return o.getClass().getMethod(n); }
      catch (NoSuchMethodException ignored) { }
    }
    return null;
  }

  private static Object plain(Object o)
  {
    if (o instanceof BDouble) return ((BDouble)o).getNumeric();
    if (o instanceof BInteger) return ((BInteger)o).getInt();
    if (o instanceof BBoolean) return ((BBoolean)o).getBoolean();
    if (o instanceof BString) return o.toString();
    return null;
  }

  public String toString() { return pattern; }

  private static final Pattern PATH = Pattern.compile("%([^%]*)%");
  private final String pattern;
}
