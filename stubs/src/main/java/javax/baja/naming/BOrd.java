// Stand-in for the Niagara framework: an object resolution descriptor, "scheme:body" parts joined
// by '|'. It resolves module:// files from the modules, and station:, slot: and view: parts in the
// host's station.
package javax.baja.naming;

import java.net.URL;

import javax.baja.file.BIFile;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;

public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;

  public static BOrd make(String s) { return s == null || s.isEmpty() || s.equals("null") ? NULL : new BOrd(s); }
  public static BOrd make(BOrd base, String child) { return base.isNull() ? make(child) : make(base + "|" + child); }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return this == NULL; }
  public boolean hasVariables() { return s.contains("$("); }

  public String[] parts() { return s.split("\\|"); }

  /** The part at the index; NULL past the last part. */
  public BOrd getSubOrd(int index)
  {
    String[] p = parts();
    return index < p.length && !isNull() ? make(p[index]) : NULL;
  }

  /** Drops the host and session parts that lead to the station. */
  public BOrd relativizeToSession()
  {
    int i = s.indexOf("station:");
    return i > 0 ? make(s.substring(i)) : this;
  }

  public BObject get() { return resolve(null).get(); }
  public BObject get(BObject base) { return resolve(base).get(); }
  public OrdTarget resolve() { return resolve(null); }

  /**
   * Resolves part by part: "module://m/path" is that module's file, "station:" the station,
   * "slot:/a/b" a path from the station (or, without the leading '/', from the base), "view:"
   * keeps the object. The null ord resolves to nothing: it throws.
   */
  public OrdTarget resolve(BObject base)
  {
    if (isNull()) throw new UnresolvedException(s);
    BObject obj = base;
    for (String part : parts())
    {
      if (part.startsWith("module://"))
      {
        String path = part.substring("module://".length());
        URL url = Sys.getModuleFile(path.substring(0, path.indexOf('/')), path.substring(path.indexOf('/') + 1));
        if (url == null) throw new UnresolvedException(part);
        obj = new BIFile.ModuleFile(part, url);
      }
      else if (part.equals("station:"))
        obj = Sys.getStation();
      else if (part.startsWith("slot:"))
      {
        String path = part.substring(5);
        if (path.startsWith("/") || obj == null) obj = Sys.getStation();
        for (String name : path.split("/"))
        {
          if (name.isEmpty()) continue;
          BObject child = obj instanceof BComplex ? ((BComplex)obj).get(name) : null;
          if (child == null) throw new UnresolvedException(part);
          obj = child;
        }
      }
      else if (!part.startsWith("view:"))
        throw new UnresolvedException(part);
    }
    return new OrdTarget(this, obj, null);
  }

  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd)o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String toString() { return s; }

  private final String s;
}
