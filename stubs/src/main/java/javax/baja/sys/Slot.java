// Stand-in for the Niagara framework: a named member of a complex (property, action or topic).
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class Slot
{
  Slot(Class<?> declaringClass, String name, int flags, BValue def, BFacets facets)
  {
    this.declaringClass = declaringClass;
    this.name = name;
    this.flags = flags;
    this.def = def;
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  /** A frozen slot's name is the name of the static field that holds it. */
  public String getName()
  {
    if (name == null)
      for (Field f : declaringClass.getDeclaredFields())
      {
        try
        {
          if (Modifier.isStatic(f.getModifiers()) && Slot.class.isAssignableFrom(f.getType()) && f.get(null) == this)
            name = f.getName();
        }
        catch (IllegalAccessException e) { throw new IllegalStateException(e); }
      }
    return name;
  }

  public int getFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public BValue getDefaultValue() { return def; }
  public boolean isDynamic() { return declaringClass == null; }
  public String toString() { return getName(); }

  /** The class whose static initialiser called newProperty/newAction: the slot's declaring class. */
  static Class<?> caller()
  {
    return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
      .walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
        .filter(c -> c != Slot.class && c != BComplex.class && c != BComponent.class)
        .findFirst().get());
  }

  final Class<?> declaringClass;
  String name;
  int flags;
  final BValue def;
  final BFacets facets;
}
