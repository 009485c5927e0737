/*
 * Defines a frozen Niagara enum of four placements, left, right, top and bottom, with ordinals 0
 * to 3 and left as the default, and marks it deprecated. It adds nothing beyond ordinal and tag
 * lookups, so its display text comes from the inherited behavior.
 */
package com.branonor.graphic.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@Deprecated
@NiagaraEnum(range = {
        @Range(value = "left", ordinal = 0),
        @Range(value = "right", ordinal = 1),
        @Range(value = "top", ordinal = 2),
        @Range(value = "bottom", ordinal = 3),
},
  defaultValue = "left"
)
public final class BOasPosition extends BFrozenEnum {

  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int TOP = 2;
  public static final int BOTTOM = 3;

  public static final BOasPosition left = new BOasPosition(LEFT);
  public static final BOasPosition right = new BOasPosition(RIGHT);
  public static final BOasPosition top = new BOasPosition(TOP);
  public static final BOasPosition bottom = new BOasPosition(BOTTOM);

  // Looks up the shared instance by ordinal in the range that every constant belongs to and casts
  // the generic range entry; make(3) yields bottom.
  public static BOasPosition make(int ordinal)
  {
    return (BOasPosition) left.getRange().get(ordinal, false);
  }

  public static BOasPosition make(String tag)
  {
    return (BOasPosition) left.getRange().get(tag);
  }

////////////////////////////////////////////////////////////////
// BEnum
////////////////////////////////////////////////////////////////
  private BOasPosition(int ordinal) {
    super(ordinal);
  }

  public static final BOasPosition DEFAULT = left;

  public Type getType() {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BOasPosition.class);



}
