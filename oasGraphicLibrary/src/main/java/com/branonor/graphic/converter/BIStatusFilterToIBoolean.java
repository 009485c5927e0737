package com.branonor.graphic.converter;

import javax.baja.nre.annotations.Adapter;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BConverter;

/**
 * This registers the class as the converter Niagara uses to adapt an IStatus value to an IBoolean.
 */
@NiagaraType (
                adapter = @Adapter ( from = "baja:IStatus", to = "baja:IBoolean" )
)

@NiagaraProperties ( {
                // Every property defaults to false, so a new converter returns false for any
                // status until a property is set to true.
                @NiagaraProperty ( name = "alarm", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "disabled", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "down", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "fault", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "nullStatus", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "ok", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "overridden", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "stale", type = "boolean", defaultValue = "false" ),
                @NiagaraProperty ( name = "unackedAlarm", type = "boolean", defaultValue = "false" ),
} )

public class BIStatusFilterToIBoolean extends BConverter
{
  /**
   * Slot for the {@code alarm} property.
   * 
   * 
   * @see #getAlarm
   * @see #setAlarm
   */
  public static final Property alarm = newProperty(0, false, null);
  
  /**
   * Get the {@code alarm} property.
   * 
   * 
   * @see #alarm
   */
  public boolean getAlarm() { return getBoolean(alarm); }
  
  /**
   * Set the {@code alarm} property.
   * 
   * 
   * @see #alarm
   */
  public void setAlarm(boolean v) { setBoolean(alarm, v, null); }
  
  //region Property "disabled"
  
  /**
   * Slot for the {@code disabled} property.
   * 
   * 
   * @see #getDisabled
   * @see #setDisabled
   */
  public static final Property disabled = newProperty(0, false, null);
  
  /**
   * Get the {@code disabled} property.
   * 
   * 
   * @see #disabled
   */
  public boolean getDisabled() { return getBoolean(disabled); }
  
  /**
   * Set the {@code disabled} property.
   * 
   * 
   * @see #disabled
   */
  public void setDisabled(boolean v) { setBoolean(disabled, v, null); }
  
  //endregion Property "disabled"

  //region Property "down"
  
  /**
   * Slot for the {@code down} property.
   * 
   * 
   * @see #getDown
   * @see #setDown
   */
  public static final Property down = newProperty(0, false, null);
  
  /**
   * Get the {@code down} property.
   * 
   * 
   * @see #down
   */
  public boolean getDown() { return getBoolean(down); }
  
  /**
   * Set the {@code down} property.
   * 
   * 
   * @see #down
   */
  public void setDown(boolean v) { setBoolean(down, v, null); }
  
  //endregion Property "down"

  //region Property "fault"
  
  /**
   * Slot for the {@code fault} property.
   * 
   * 
   * @see #getFault
   * @see #setFault
   */
  public static final Property fault = newProperty(0, false, null);
  
  /**
   * Get the {@code fault} property.
   * 
   * 
   * @see #fault
   */
  public boolean getFault() { return getBoolean(fault); }
  
  /**
   * Set the {@code fault} property.
   * 
   * 
   * @see #fault
   */
  public void setFault(boolean v) { setBoolean(fault, v, null); }
  
  //endregion Property "fault"

  //region Property "nullStatus"
  
  /**
   * Slot for the {@code nullStatus} property.
   * 
   * 
   * @see #getNullStatus
   * @see #setNullStatus
   */
  
  public static final Property nullStatus = newProperty(0, false, null);
  
  /**
   * Get the {@code nullStatus} property.
   * 
   * 
   * @see #nullStatus
   */
  
  public boolean getNullStatus() { return getBoolean(nullStatus); }
  
  /**
   * Set the {@code nullStatus} property.
   * 
   * 
   * @see #nullStatus
   */
  
  public void setNullStatus(boolean v) { setBoolean(nullStatus, v, null); }
  
  //endregion Property "nullStatus"

  //region Property "ok"
  
  /**
   * Slot for the {@code ok} property.
   * 
   * 
   * @see #getOk
   * @see #setOk
   */
  public static final Property ok = newProperty(0, false, null);
  
  /**
   * Get the {@code ok} property.
   * 
   * 
   * @see #ok
   */
  public boolean getOk() { return getBoolean(ok); }
  
  /**
   * Set the {@code ok} property.
   * 
   * 
   * @see #ok
   */
  public void setOk(boolean v) { setBoolean(ok, v, null); }
  
  //endregion Property "ok"

  //region Property "overridden"
  
  /**
   * Slot for the {@code overridden} property.
   * 
   * 
   * @see #getOverridden
   * @see #setOverridden
   */
  public static final Property overridden = newProperty(0, false, null);
  
  /**
   * Get the {@code overridden} property.
   * 
   * 
   * @see #overridden
   */
  public boolean getOverridden() { return getBoolean(overridden); }
  
  /**
   * Set the {@code overridden} property.
   * 
   * 
   * @see #overridden
   */
  public void setOverridden(boolean v) { setBoolean(overridden, v, null); }
  
  //endregion Property "overridden"

  //region Property "stale"
  
  /**
   * Slot for the {@code stale} property.
   * 
   * 
   * @see #getStale
   * @see #setStale
   */
  public static final Property stale = newProperty(0, false, null);
  
  /**
   * Get the {@code stale} property.
   * 
   * 
   * @see #stale
   */
  public boolean getStale() { return getBoolean(stale); }
  
  /**
   * Set the {@code stale} property.
   * 
   * 
   * @see #stale
   */
  public void setStale(boolean v) { setBoolean(stale, v, null); }
  
  //endregion Property "stale"

  //region Property "unackedAlarm"
  
  /**
   * Slot for the {@code unackedAlarm} property.
   * 
   * 
   * @see #getUnackedAlarm
   * @see #setUnackedAlarm
   */
  public static final Property unackedAlarm = newProperty(0, false, null);
  
  /**
   * Get the {@code unackedAlarm} property.
   * 
   * 
   * @see #unackedAlarm
   */
  public boolean getUnackedAlarm() { return getBoolean(unackedAlarm); }
  
  /**
   * Set the {@code unackedAlarm} property.
   * 
   * 
   * @see #unackedAlarm
   */
  public void setUnackedAlarm(boolean v) { setBoolean(unackedAlarm, v, null); }
  
  //endregion Property "unackedAlarm"

  //region Type
  
  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Type for the {@code BIStatusFilterToIBoolean} class.
   */
  public static final Type TYPE = Sys.loadType(BIStatusFilterToIBoolean.class);
  
  //endregion Type

  @Override
  public BObject convert(BObject from, BObject to, Context context)
  {
    // The cast assumes the source implements BIStatus, as the adapter on the class declares; any
    // other object throws ClassCastException. The target object and context are not used.
    BStatus status = ((BIStatus)from).getStatus();
    // The result is true when any status bit that is set also has its property set to true, or
    // when ok is set and the status is ok. Every
    // check runs, and the order does not change the result. For example, with fault and stale both
    // set on the status, fault=false and stale=true gives true. With every property false it gives
    // false.
    return
        check(status, BStatus.DISABLED,   getDisabled())
        .or(check(status, BStatus.FAULT,       getFault()))
        .or(check(status, BStatus.DOWN,        getDown()))
        .or(check(status, BStatus.ALARM,       getAlarm()))
        .or(check(status, BStatus.STALE,       getStale()))
        .or(check(status, BStatus.OVERRIDDEN,  getOverridden()))
        .or(check(status, BStatus.NULL,        getNullStatus()))
        .or(check(status, BStatus.UNACKED_ALARM,  getUnackedAlarm()))
        .or(BBoolean.make(getOk() && status.isOk()));
  }
  // This yields the property value when the bit is set and FALSE when it is not. A set bit whose
  // property is false can never make the result true.
  private BBoolean check(BStatus status, int bit, boolean value) {
    if (status.getBit(bit)) { return BBoolean.make(value); }
    else { return BBoolean.FALSE; }
  }
}
