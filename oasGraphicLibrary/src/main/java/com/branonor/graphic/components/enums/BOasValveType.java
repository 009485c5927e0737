/*
 * Defines a frozen Niagara enum for a three-way valve (ordinal 0, the default) or a two-way valve
 * (ordinal 1). Both values are looked up by ordinal or by tag through the range the two instances
 * share.
 */
package com.branonor.graphic.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
        @Range(value = "valve3way", ordinal = 0),
        @Range(value = "valve2way", ordinal = 1),
},
  defaultValue = "valve3way"
)
public final class BOasValveType extends BFrozenEnum {

  public static final int VALVE_3WAY = 0;
  public static final int VALVE_2WAY = 1;
  // Display text for each value, spelled the same as the @Range tags above.
  private static final String VALVE_3WAY_TAG = "valve3way";
  private static final String VALVE_2WAY_TAG = "valve2way";

  public static final BOasValveType valve3way = new BOasValveType(VALVE_3WAY);
  public static final BOasValveType valve2way = new BOasValveType(VALVE_2WAY);

  public static BOasValveType make(int ordinal)
  {
    return (BOasValveType) valve3way.getRange().get(ordinal, false);
  }

  public static BOasValveType make(String tag)
  {
    return (BOasValveType) valve3way.getRange().get(tag);
  }
  private BOasValveType(int ordinal) {
    super(ordinal);
  }

  public static final BOasValveType DEFAULT = valve3way;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasValveType.class);

  // Ignores the context and compares the ordinal directly; an ordinal matching neither value shows
  // as valve3way, the default.
  @Override
  public String getDisplayTag(Context cx)
  {
    if (getOrdinal() == VALVE_3WAY) {return VALVE_3WAY_TAG;}
    else if (getOrdinal() == VALVE_2WAY) {return VALVE_2WAY_TAG;}
    return VALVE_3WAY_TAG;
  }

}
