// Stand-in for the Niagara framework: a slot that runs the owner's doXxx method when invoked.
package javax.baja.sys;

public final class Action extends Slot
{
  Action(Class<?> declaringClass, String name, int flags, BValue def, BFacets facets)
  {
    super(declaringClass, name, flags, def, facets);
  }

  /** The argument type, taken from the default argument; null for an action without one. */
  public BValue getParameterDefault() { return def; }
}
