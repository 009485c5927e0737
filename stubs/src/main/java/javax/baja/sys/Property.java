// Stand-in for the Niagara framework: a slot that holds a value.
package javax.baja.sys;

public final class Property extends Slot
{
  Property(Class<?> declaringClass, String name, int flags, BValue def, BFacets facets)
  {
    super(declaringClass, name, flags, def, facets);
  }
}
