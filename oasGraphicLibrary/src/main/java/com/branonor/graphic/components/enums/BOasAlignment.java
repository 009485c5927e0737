/*
 * Defines a frozen Niagara enum of three horizontal alignments, left, right and center, with
 * ordinals 0 to 2 and left as the default, and marks it deprecated. The int constants, the
 * singleton instances and the range in the annotation must share the same ordinals, because both
 * make methods resolve through that range.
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
@NiagaraEnum(
  range = {
    @Range(value = "left", ordinal = 0),
    @Range(value = "right", ordinal = 1),
    @Range(value = "center", ordinal = 2),
  },
  defaultValue = "left"
)
public final class BOasAlignment extends BFrozenEnum {

  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int CENTER = 2;

  public static final BOasAlignment left = new BOasAlignment(LEFT);
  public static final BOasAlignment right = new BOasAlignment(RIGHT);
  public static final BOasAlignment center = new BOasAlignment(CENTER);

  // Returns the shared instance by looking the ordinal up in the range, so make(2) yields center.
  public static BOasAlignment make(int ordinal)
  {
    return (BOasAlignment) left.getRange().get(ordinal, false);
  }

  public static BOasAlignment make(String tag)
  {
    return (BOasAlignment) left.getRange().get(tag);
  }

  private BOasAlignment(int ordinal) {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// BEnum
////////////////////////////////////////////////////////////////

  public static final BOasAlignment DEFAULT = left;

  public Type getType() {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BOasAlignment.class);

}
