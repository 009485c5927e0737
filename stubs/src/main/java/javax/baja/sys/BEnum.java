// Stand-in for the Niagara framework: a value out of a range of tagged ordinals.
package javax.baja.sys;

public abstract class BEnum extends BSimple implements BIEnum
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();

  public String getDisplayTag(Context cx) { return getTag(); }

  public String toString(Context cx) { return getDisplayTag(cx); }
  public String toString() { return getDisplayTag(null); }
}
