// Stand-in for the Niagara framework: the status bits of a value.
package javax.baja.status;

import javax.baja.sys.BSimple;

/**
 * This stub keeps only the status bits; Niagara's BStatus also carries facets, such as a point's
 * active priority level.
 */
public final class BStatus extends BSimple
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  public static final int ALARM = 0x08;
  public static final int STALE = 0x10;
  public static final int OVERRIDDEN = 0x20;
  public static final int NULL = 0x40;
  public static final int UNACKED_ALARM = 0x80;

  private static final String[] NAMES = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };

  public static final BStatus ok = new BStatus(0);

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }

  /** Flags by name, e.g. "fault,alarm"; "ok" or nothing gives ok. */
  public static BStatus make(String flags)
  {
    int bits = 0;
    for (String f : flags.split(","))
      for (int i = 0; i < NAMES.length; i++) if (NAMES[i].equalsIgnoreCase(f.trim())) bits |= 1 << i;
    if (bits == 0 && !flags.isEmpty() && !flags.equals("ok")) throw new IllegalArgumentException("unknown status flag in " + flags);
    return make(bits);
  }

  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean getBit(int bit) { return (bits & bit) != 0; }
  public boolean isOk() { return bits == 0; }
  public boolean isOverridden() { return getBit(OVERRIDDEN); }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }
  public int hashCode() { return bits; }

  public String toString()
  {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < NAMES.length; i++) if (getBit(1 << i)) s.append(s.length() == 0 ? "" : ",").append(NAMES[i]);
    return "{" + (s.length() == 0 ? "ok" : s) + "}";
  }

  private final int bits;
}
