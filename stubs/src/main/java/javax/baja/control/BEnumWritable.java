// Stand-in for the Niagara framework: a writable enum point (control:EnumWritable).
package javax.baja.control;

import javax.baja.control.util.BEnumOverride;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BEnum;
import javax.baja.sys.BIEnum;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

/**
 * Imitates a writable enum point, but declares neither the in1 to in16 priority inputs nor a
 * fallback slot, unlike Niagara's EnumWritable.
 */
public class BEnumWritable extends BControlPoint implements BIEnum, BIWritablePoint
{
  public static final Property out = newProperty(0, new BStatusEnum(), null);
  public static final Action set = newAction(Flags.OPERATOR, null);
  public static final Action override = newAction(Flags.OPERATOR, new BEnumOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action emergencyOverride = newAction(0, null);
  public static final Action emergencyAuto = newAction(0, null);

  public void doSet(BEnum v) { doSetValue(v); }
  public void doOverride(BEnumOverride v) { doOverrideValue(v == null ? null : v.getValue()); }
  public void doAuto() { doOverrideValue(null); }
  public void doEmergencyOverride(BEnum v) { doEmergencyValue(v); }
  public void doEmergencyAuto() { doEmergencyValue(null); }
}
