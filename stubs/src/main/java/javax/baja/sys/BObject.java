// Stand-in for the Niagara framework: the root of the B-hierarchy.
package javax.baja.sys;

public abstract class BObject implements BInterface
{
  public Type getType() { return Sys.loadType(getClass()); }

  public <T> T as(Class<T> cls) { return cls.isInstance(this) ? cls.cast(this) : null; }

  public BComponent asComponent() { return (BComponent)this; }

  public String getTypeDisplayName(Context cx) { return getType().getDisplayName(cx); }

  public String toString(Context cx) { return toString(); }
}
