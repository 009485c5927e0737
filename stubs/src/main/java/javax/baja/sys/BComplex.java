// Stand-in for the Niagara framework: a value made of slots. Frozen slots are the static
// Property/Action/Topic fields of the class and its superclasses, named after their fields;
// dynamic slots are added per instance. Values are stored per instance.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BComplex extends BValue
{
////////////////////////////////////////////////////////////////
// Slot definitions
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(Slot.caller(), null, flags, def, facets); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(Slot.caller(), null, flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return new Property(Slot.caller(), null, flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return new Property(Slot.caller(), null, flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return new Property(Slot.caller(), null, flags, BString.make(def), facets); }

  /** Frozen slots of a class, superclass slots first; a redeclared name replaces the inherited slot. */
  static List<Slot> frozenSlots(Class<?> cls)
  {
    // Not computeIfAbsent: the superclass lookup below would update the map recursively.
    List<Slot> cached = FROZEN.get(cls);
    if (cached != null) return cached;
    LinkedHashMap<String, Slot> slots = new LinkedHashMap<>();
    if (cls.getSuperclass() != null) for (Slot s : frozenSlots(cls.getSuperclass())) slots.put(s.getName(), s);
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try { f.setAccessible(true); Slot s = (Slot)f.get(null); if (s != null) slots.put(s.getName(), s); }
      catch (Exception e) { throw new IllegalStateException(e); }
    }
    FROZEN.putIfAbsent(cls, new ArrayList<>(slots.values()));
    return FROZEN.get(cls);
  }
  private static final Map<Class<?>, List<Slot>> FROZEN = new java.util.concurrent.ConcurrentHashMap<>();

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  public Slot[] getSlots()
  {
    List<Slot> all = new ArrayList<>(frozenSlots(getClass()));
    all.addAll(dynamic.values());
    return all.toArray(new Slot[0]);
  }

  public Property[] getProperties()
  {
    List<Property> props = new ArrayList<>();
    for (Slot s : getSlots()) if (s instanceof Property) props.add((Property)s);
    return props.toArray(new Property[0]);
  }

  public Slot getSlot(String name)
  {
    Slot s = dynamic.get(name);
    if (s != null) return s;
    for (Slot f : frozenSlots(getClass())) if (f.getName().equals(name)) return f;
    return null;
  }

  public Property getProperty(String name) { Slot s = getSlot(name); return s instanceof Property ? (Property)s : null; }
  public Action getAction(String name) { Slot s = getSlot(name); return s instanceof Action ? (Action)s : null; }

  public int getFlags(Slot slot) { return slot.getFlags(); }

  public BFacets getSlotFacets(Slot slot) { return slot.getFacets(); }

  /** No slots are loaded lazily here: every component lives in this process. */
  public void loadSlots() { }

////////////////////////////////////////////////////////////////
// Values
////////////////////////////////////////////////////////////////

  public BValue get(String name) { Property p = getProperty(name); return p == null ? null : get(p); }

  public BValue get(Property p)
  {
    BValue v = values.get(p.getName());
    if (v == null && p.def != null)
    {
      // A complex default is copied so that each instance owns its own child.
      v = p.def.newCopy();
      values.put(p.getName(), v);
      adopt(p, v);
    }
    return v;
  }

  public void set(Property p, BValue v, Context cx)
  {
    if (!(getSlot(p.getName()) instanceof Property)) throw new IllegalArgumentException("no property " + p + " on " + getType());
    values.put(p.getName(), v);
    adopt(p, v);
    changed(p, cx);
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public double getDouble(Property p) { return ((BDouble)get(p)).getNumeric(); }
  public String getString(Property p) { return get(p).toString(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  /** Called after a property has changed; components pass it on to their subscribers. */
  public void changed(Property p, Context cx) { }

  private void adopt(Property p, BValue v)
  {
    if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propertyName = p.getName(); }
  }

  /** A copy with the same type and a copy of every value set on this instance. */
  public BValue newCopy()
  {
    try
    {
      java.lang.reflect.Constructor<? extends BComplex> ctor = getClass().getDeclaredConstructor();
      ctor.setAccessible(true);
      BComplex copy = ctor.newInstance();
      for (Map.Entry<String, BValue> e : values.entrySet())
      {
        Property p = getProperty(e.getKey());
        if (p.isDynamic()) copy.dynamic.put(p.getName(), new Property(null, p.getName(), p.flags, null, p.facets));
        BValue v = e.getValue().newCopy();
        copy.values.put(p.getName(), v);
        copy.adopt(copy.getProperty(p.getName()), v);
      }
      return copy;
    }
    catch (ReflectiveOperationException e) { throw new IllegalStateException("cannot copy " + getClass(), e); }
  }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  /** The name of the property that holds this value in its parent. */
  public String getName() { return propertyName; }
  public BComplex getParent() { return parent; }

  /** The path of slot names from the root of the tree, e.g. "/Folder/Numeric". */
  public String getSlotPath()
  {
    return parent == null ? "" : parent.getSlotPath() + "/" + propertyName;
  }

  public String toString() { return getType().toString(); }

  final Map<String, BValue> values = new HashMap<>();
  final LinkedHashMap<String, Property> dynamic = new LinkedHashMap<>();
  BComplex parent;
  String propertyName;
}
