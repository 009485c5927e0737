// Stand-in for the Niagara framework: a registered type, "module:TypeName".
package javax.baja.sys;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Type
{
  Type(Class<?> cls, String module, String name) { this.cls = cls; this.module = module; this.name = name; }

  public String getModuleName() { return module; }
  public String getTypeName() { return name; }
  public String getTypeSpec() { return module + ":" + name; }
  public Class<?> getTypeClass() { return cls; }
  /**
   * This stub gives the bare type name, whereas Niagara takes the display name from the module's
   * lexicon or from a friendly form of the name.
   */
  public String getDisplayName(Context cx) { return name; }
  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }
  public String toString() { return getTypeSpec(); }

  /** The singleton's INSTANCE, else a new instance made by the no-argument constructor. */
  public BObject getInstance()
  {
    try
    {
      // This stub looks only for INSTANCE and otherwise a no-argument constructor, whereas Niagara
      // gives a simple type's DEFAULT, so a simple such as BDouble throws here.
      Field f = cls.getField("INSTANCE");
      if (Modifier.isStatic(f.getModifiers())) return (BObject)f.get(null);
    }
    catch (NoSuchFieldException ignored) { }
    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    try
    {
      Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (ReflectiveOperationException e) { throw new IllegalStateException("cannot make " + this, e); }
  }

  private final Class<?> cls;
  private final String module;
  private final String name;
}
