// Stand-in for the Niagara framework: one ordinal out of a range given at run time.
package javax.baja.sys;

public final class BDynamicEnum extends BEnum
{
  /** The range's first ordinal. */
  public static BDynamicEnum make(BEnumRange range) { return make(range.getOrdinals()[0], range); }
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range); }

  private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return range.getTag(ordinal); }
  public BEnumRange getRange() { return range; }

  public boolean equals(Object o) { return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal; }
  public int hashCode() { return ordinal; }

  private final int ordinal;
  private final BEnumRange range;
}
