// Stand-in for the Niagara framework: a string value.
package javax.baja.sys;

public final class BString extends BSimple
{
  public static BString make(String s) { return new BString(s); }

  private BString(String s) { value = s; }

  public boolean equals(Object o) { return o instanceof BString && ((BString)o).value.equals(value); }
  public int hashCode() { return value.hashCode(); }
  public String toString() { return value; }

  private final String value;
}
