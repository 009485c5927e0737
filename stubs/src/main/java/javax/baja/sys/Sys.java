// Stand-in for the Niagara framework: the host's registry of modules and types, the station and
// the licence manager. Each module is a classpath root holding META-INF/module.xml (its name) and
// module-include.xml (its types); module:// ords read files from that root.
package javax.baja.sys;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.license.LicenseManager;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;

public final class Sys
{
  private Sys() { }

////////////////////////////////////////////////////////////////
// Host
////////////////////////////////////////////////////////////////

  /** Null in a Workbench that runs no local station: the host sets that with setStation(null). */
  public static BStation getStation() { return station; }
  public static void setStation(BStation s) { station = s; }

  public static LicenseManager getLicenseManager() { return LICENSE_MANAGER; }

  /**
   * This stub always gives "en", whereas Niagara gives the host's configured language.
   */
  public static String getLanguage() { return "en"; }

////////////////////////////////////////////////////////////////
// Types
////////////////////////////////////////////////////////////////

  public static Type loadType(Class<?> cls)
  {
    return TYPES.computeIfAbsent(cls, c -> {
      String spec = registry().byClass.get(c.getName());
      // This stub makes up a spec for a class that no module lists, from its module and its name
      // without the B prefix, whereas Niagara rejects an unregistered class.
      if (spec == null) spec = moduleOf(c) + ":" + c.getSimpleName().replaceFirst("^B(?=[A-Z])", "");
      return new Type(c, spec.substring(0, spec.indexOf(':')), spec.substring(spec.indexOf(':') + 1));
    });
  }

  /** The type registered under "module:TypeName"; null when no module lists it. */
  public static Type getType(String spec)
  {
    String cls = registry().bySpec.get(spec);
    if (cls == null) return null;
    try { return loadType(Class.forName(cls, true, Sys.class.getClassLoader())); }
    catch (ClassNotFoundException e) { throw new IllegalStateException(spec + ": " + e); }
  }

  /** Every registered type in module order. */
  public static List<Type> getTypes()
  {
    List<Type> types = new ArrayList<>();
    for (String spec : registry().bySpec.keySet()) types.add(getType(spec));
    return types;
  }

  /** The types whose @NiagaraType names the type, or one of its supertypes, in an @AgentOn. */
  public static List<Type> getAgents(Type type)
  {
    List<String> specs = new ArrayList<>();
    for (Class<?> c = type.getTypeClass(); c != null; c = c.getSuperclass())
    {
      specs.add(loadType(c).getTypeSpec());
      for (Class<?> i : c.getInterfaces()) specs.add(loadType(i).getTypeSpec());
    }
    List<Type> agents = new ArrayList<>();
    for (Type t : getTypes())
    {
      NiagaraType nt = t.getTypeClass().getAnnotation(NiagaraType.class);
      if (nt == null) continue;
      for (AgentOn on : nt.agent())
        for (String s : on.types())
          if (specs.contains(s) && !agents.contains(t)) agents.add(t);
    }
    return agents;
  }

////////////////////////////////////////////////////////////////
// Modules
////////////////////////////////////////////////////////////////

  /** A file of a module, by its path inside the module; null when the module has no such file. */
  public static URL getModuleFile(String module, String path)
  {
    String root = registry().roots.get(module);
    if (root == null) return null;
    try
    {
      URL url = new URL(root + path);
      try (InputStream in = url.openStream()) { return url; }
    }
    catch (java.io.IOException e) { return null; }
  }

  private static String moduleOf(Class<?> c)
  {
    java.security.CodeSource src = c.getProtectionDomain().getCodeSource();
    if (src != null)
      for (Map.Entry<String, String> e : registry().roots.entrySet())
        if (e.getValue().equals(rootOf(src.getLocation().toString()))) return e.getKey();
    return "unknown";
  }

  private static String rootOf(String location)
  {
    return location.endsWith(".jar") ? "jar:" + location + "!/" : location;
  }

  private static synchronized Registry registry()
  {
    if (registry == null) registry = new Registry();
    return registry;
  }

  private static final class Registry
  {
    Registry()
    {
      Pattern module = Pattern.compile("<module\\s+name=\"([^\"]+)\"");
      Pattern type = Pattern.compile("<type\\s+name=\"([^\"]+)\"\\s+class=\"([^\"]+)\"(?:\\s+module=\"([^\"]+)\")?");
      try
      {
        Enumeration<URL> e = Sys.class.getClassLoader().getResources("META-INF/module.xml");
        while (e.hasMoreElements())
        {
          URL url = e.nextElement();
          String root = url.toString().substring(0, url.toString().length() - "META-INF/module.xml".length());
          Matcher m = module.matcher(read(url));
          if (!m.find()) continue;
          roots.put(m.group(1), root);
          Matcher t = type.matcher(read(new URL(root + "module-include.xml")));
          while (t.find())
          {
            String spec = (t.group(3) != null ? t.group(3) : m.group(1)) + ":" + t.group(1);
            bySpec.put(spec, t.group(2));
            byClass.put(t.group(2), spec);
          }
        }
      }
      catch (java.io.IOException ex) { throw new IllegalStateException(ex); }
    }

    private static String read(URL url) throws java.io.IOException
    {
      try (InputStream in = url.openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    final Map<String, String> roots = new LinkedHashMap<>();
    final Map<String, String> bySpec = new LinkedHashMap<>();
    final Map<String, String> byClass = new ConcurrentHashMap<>();
  }

  private static Registry registry;
  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
  private static BStation station = new BStation();
  private static final LicenseManager LICENSE_MANAGER = new LicenseManager();
}
