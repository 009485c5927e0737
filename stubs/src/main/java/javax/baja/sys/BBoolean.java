// Stand-in for the Niagara framework: a boolean value.
package javax.baja.sys;

public final class BBoolean extends BSimple implements BIBoolean
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  public static BBoolean make(String s) { return make(Boolean.parseBoolean(s)); }

  private BBoolean(boolean b) { value = b; }

  public boolean getBoolean() { return value; }
  public BBoolean or(BBoolean b) { return make(value || b.value); }

  /** The facets' trueText/falseText when given, else "true"/"false". */
  public String toString(Context cx)
  {
    BObject text = cx instanceof BFacets ? ((BFacets)cx).get(value ? "trueText" : "falseText") : null;
    return text != null ? text.toString() : toString();
  }

  public String toString() { return String.valueOf(value); }

  private final boolean value;
}
