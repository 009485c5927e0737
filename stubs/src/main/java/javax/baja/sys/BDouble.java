// Stand-in for the Niagara framework: a double value.
package javax.baja.sys;

public final class BDouble extends BSimple implements BINumeric
{
  public static final BDouble DEFAULT = new BDouble(0);

  public static BDouble make(double d) { return new BDouble(d); }
  public static BDouble make(String s) { return new BDouble(Double.parseDouble(s)); }

  private BDouble(double d) { value = d; }

  public double getNumeric() { return value; }
  public boolean equals(Object o) { return o instanceof BDouble && ((BDouble)o).value == value; }
  public int hashCode() { return Double.hashCode(value); }

  /** Rounded to the facets' precision, followed by their units when given. */
  public String toString(Context cx)
  {
    // Only a context that is itself a BFacets is formatted here, whereas Niagara reads the facets
    // that any context carries.
    if (!(cx instanceof BFacets)) return toString();
    BFacets f = (BFacets)cx;
    BObject precision = f.get("precision");
    String s = precision == null ? toString()
      : String.format(java.util.Locale.ROOT, "%." + Math.max(0, ((BInteger)precision).getInt()) + "f", value);
    BObject units = f.get("units");
    return units == null ? s : s + " " + units;
  }

  public String toString() { return String.valueOf(value); }

  private final double value;
}
