// Stand-in for the Niagara framework: named values that describe a slot (precision, units,
// min, max, range, trueText ...). Facets also serve as the context that formats a value.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds named values in insertion order, but has no equals, so two facets with the same entries
 * are not equal, unlike Niagara's BFacets, which compares contents.
 */
public final class BFacets extends BSimple implements Context
{
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
  public static final BFacets DEFAULT = NULL;

  public static BFacets make(String key, boolean value) { return make(new String[] { key }, new BObject[] { BBoolean.make(value) }); }
  public static BFacets make(String key, int value) { return make(new String[] { key }, new BObject[] { BInteger.make(value) }); }
  public static BFacets make(String key, BObject value) { return make(new String[] { key }, new BObject[] { value }); }

  public static BFacets make(String[] keys, BObject[] values)
  {
    Map<String, BObject> map = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++) map.put(keys[i], values[i]);
    return new BFacets(map);
  }

  private BFacets(Map<String, BObject> map) { this.map = map; }

  public BObject get(String key) { return map.get(key); }
  public String[] list() { return map.keySet().toArray(new String[0]); }
  public boolean isNull() { return map.isEmpty(); }

  public String toString()
  {
    StringBuilder s = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet()) s.append(s.length() == 0 ? "" : ",").append(e.getKey()).append('=').append(e.getValue());
    return s.toString();
  }

  private final Map<String, BObject> map;
}
