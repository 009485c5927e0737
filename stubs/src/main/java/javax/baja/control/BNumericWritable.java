// Stand-in for the Niagara framework: a writable numeric point (control:NumericWritable).
package javax.baja.control;

import javax.baja.control.util.BNumericOverride;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

/**
 * Imitates a writable numeric point, but declares none of the in1 to in16 priority inputs, unlike
 * Niagara's NumericWritable.
 */
public class BNumericWritable extends BNumericPoint implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, 0.0, null);
  public static final Action set = newAction(Flags.OPERATOR, BDouble.DEFAULT, null);
  public static final Action override = newAction(Flags.OPERATOR, new BNumericOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action emergencyOverride = newAction(0, BDouble.DEFAULT, null);
  public static final Action emergencyAuto = newAction(0, null);

  public void doSet(BDouble v) { doSetValue(v); }
  public void doOverride(BNumericOverride v) { doOverrideValue(v == null ? null : BDouble.make(v.getValue())); }
  public void doAuto() { doOverrideValue(null); }
  public void doEmergencyOverride(BDouble v) { doEmergencyValue(v); }
  public void doEmergencyAuto() { doEmergencyValue(null); }
}
