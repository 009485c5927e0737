// Stand-in for the Niagara framework: slot flag bits.
package javax.baja.sys;

public final class Flags
{
  private Flags() { }

  public static final int READONLY = 0x1;
  public static final int TRANSIENT = 0x2;
  public static final int HIDDEN = 0x4;
  public static final int SUMMARY = 0x8;
  public static final int OPERATOR = 0x10;

  public static boolean has(BComplex c, Slot slot, int flag) { return (c.getFlags(slot) & flag) != 0; }

  /** The names of the set bits, as a property sheet lists them. */
  public static String encodeToString(int flags)
  {
    StringBuilder s = new StringBuilder();
    String[] names = { "readonly", "transient", "hidden", "summary", "operator" };
    for (int i = 0; i < names.length; i++)
      if ((flags & (1 << i)) != 0) s.append(s.length() == 0 ? "" : ",").append(names[i]);
    return s.toString();
  }
}
