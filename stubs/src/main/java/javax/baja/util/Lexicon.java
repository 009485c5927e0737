// Stand-in for the Niagara framework: a module's texts, read from the file <module>.lexicon at the
// root of the module (key=value lines).
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;

public final class Lexicon
{
  public static Lexicon make(Class<?> cls) { return make(Sys.loadType(cls).getModuleName()); }
  public static Lexicon make(String module, Context cx) { return make(module); }

  public static Lexicon make(String module)
  {
    Properties p = new Properties();
    URL url = Sys.getModuleFile(module, module + ".lexicon");
    if (url != null)
      try (InputStream in = url.openStream()) { p.load(new InputStreamReader(in, StandardCharsets.UTF_8)); }
      catch (java.io.IOException e) { throw new IllegalStateException(e); }
    return new Lexicon(p);
  }

  private Lexicon(Properties texts) { this.texts = texts; }

  /** The text for the key; the key itself when the lexicon has none. */
  public String get(String key) { return get(key, key); }
  public String get(String key, String def) { return texts.getProperty(key, def); }

  private final Properties texts;
}
