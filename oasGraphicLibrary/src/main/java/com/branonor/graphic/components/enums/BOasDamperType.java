/*
 * Defines a frozen Niagara enum for whether a damper is motorized (ordinal 0, the default) or
 * unmotorized (ordinal 1). Instances are looked up from the shared range by ordinal or by tag.
 * getDisplayTag returns fixed lowercase strings that do not depend on the context.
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
@NiagaraEnum(
  range = {
    @Range(value = "motorized", ordinal = 0),
    @Range(value = "unmotorized", ordinal = 1),
  },
  defaultValue = "motorized"

)
public final class BOasDamperType extends BFrozenEnum {

  // Keep these in step with the @Range ordinals above, because getDisplayTag switches on these
  // constants.
  public static final int MOTORIZED = 0;
  public static final int UNMOTORIZED = 1;

  public static final BOasDamperType motorized = new BOasDamperType(MOTORIZED);
  public static final BOasDamperType unmotorized = new BOasDamperType(UNMOTORIZED);

  public static BOasDamperType make(int ordinal)
  {
    // Any instance's range would serve, because all constants share one range; make(1) yields
    // unmotorized.
    return (BOasDamperType) motorized.getRange().get(ordinal, false);
  }

  public static BOasDamperType make(String tag)
  {
    return (BOasDamperType) motorized.getRange().get(tag);
  }

  private BOasDamperType(int ordinal) {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// BEnum
////////////////////////////////////////////////////////////////

  public static final BOasDamperType DEFAULT = motorized;

  public Type getType() {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BOasDamperType.class);

  // Ignores the context and maps each ordinal to its tag text; an ordinal outside both cases falls
  // back to the default's text, motorized.
  @Override
  public String getDisplayTag(Context ctx) {
  switch (getOrdinal()) {
    case MOTORIZED:
      return "motorized";
    case UNMOTORIZED:
      return "unmotorized";
    default:
      return "motorized";
    }
  }

}
