// Stand-in for the Niagara framework: the ordinals and tags of an enum, either the static
// instances of a frozen enum class or a list of tags given at run time.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BEnumRange extends BSimple
{
  /** A dynamic range of the given tags, with ordinals 0, 1, 2 ... */
  public static BEnumRange make(String[] tags)
  {
    BEnumRange r = new BEnumRange();
    for (int i = 0; i < tags.length; i++) r.tags.put(i, tags[i]);
    return r;
  }

  static BEnumRange frozen(Class<?> cls)
  {
    BEnumRange cached = FROZEN.get(cls);
    if (cached != null) return cached;
    BEnumRange r = new BEnumRange();
    boolean complete = true;
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != cls) continue;
      try
      {
        f.setAccessible(true);
        BFrozenEnum e = (BFrozenEnum)f.get(null);
        // DEFAULT and other aliases point at an instance that already has its tag.
        if (e == null) complete = false;
        if (e == null || r.frozen.containsKey(e.getOrdinal())) continue;
        e.tag = f.getName();
        r.frozen.put(e.getOrdinal(), e);
        r.tags.put(e.getOrdinal(), e.tag);
      }
      catch (IllegalAccessException ex) { throw new IllegalStateException(ex); }
    }
    // Cached only once the class has made all its instances.
    if (complete) FROZEN.putIfAbsent(cls, r);
    return r;
  }

  private BEnumRange() { }

  public int[] getOrdinals() { return tags.keySet().stream().mapToInt(Integer::intValue).toArray(); }
  public boolean isOrdinal(int ordinal) { return tags.containsKey(ordinal); }
  public String getTag(int ordinal) { return tags.get(ordinal); }

  public BEnum get(int ordinal) { return get(ordinal, false); }

  public BEnum get(int ordinal, boolean dynamic)
  {
    if (!isOrdinal(ordinal)) throw new IllegalArgumentException("ordinal not in range: " + ordinal);
    return frozen.isEmpty() ? BDynamicEnum.make(ordinal, this) : frozen.get(ordinal);
  }

  public BEnum get(String tag)
  {
    for (Map.Entry<Integer, String> e : tags.entrySet()) if (e.getValue().equals(tag)) return get(e.getKey(), false);
    throw new IllegalArgumentException("tag not in range: " + tag);
  }

  public String toString() { return String.join(",", tags.values()); }

  private static final Map<Class<?>, BEnumRange> FROZEN = new ConcurrentHashMap<>();
  private final Map<Integer, String> tags = new LinkedHashMap<>();
  private final Map<Integer, BFrozenEnum> frozen = new LinkedHashMap<>();
}
