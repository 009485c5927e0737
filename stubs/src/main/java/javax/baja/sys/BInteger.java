// Stand-in for the Niagara framework: an int value.
package javax.baja.sys;

public final class BInteger extends BSimple implements BINumeric
{
  public static BInteger make(int i) { return new BInteger(i); }

  private BInteger(int i) { value = i; }

  public int getInt() { return value; }
  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).value == value; }
  public int hashCode() { return value; }
  public String toString() { return String.valueOf(value); }

  private final int value;
}
