// Stand-in for the Niagara framework: a writable boolean point (control:BooleanWritable).
package javax.baja.control;

import javax.baja.control.util.BOverride;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public class BBooleanWritable extends BBooleanPoint implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, false, null);
  public static final Action set = newAction(Flags.OPERATOR, BBoolean.FALSE, null);
  public static final Action active = newAction(Flags.OPERATOR, new BOverride(), null);
  public static final Action inactive = newAction(Flags.OPERATOR, new BOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action emergencyActive = newAction(0, null);
  public static final Action emergencyInactive = newAction(0, null);
  public static final Action emergencyAuto = newAction(0, null);

  public void doSet(BBoolean v) { doSetValue(v); }
  /**
   * This stub ignores the override's duration. In Niagara, an active override with a nonzero
   * duration reverts once that time runs out.
   */
  public void doActive(BOverride v) { doOverrideValue(BBoolean.TRUE); }
  public void doInactive(BOverride v) { doOverrideValue(BBoolean.FALSE); }
  public void doAuto() { doOverrideValue(null); }
  public void doEmergencyActive() { doEmergencyValue(BBoolean.TRUE); }
  public void doEmergencyInactive() { doEmergencyValue(BBoolean.FALSE); }
  public void doEmergencyAuto() { doEmergencyValue(null); }
}
