/*
 * Defines a frozen Niagara enum of four popup modes, Off, Set, Override and Permission, with
 * ordinals 0 to 3. Unlike the other enums here, its tags are capitalized and its default is the
 * third value, Override, not ordinal 0.
 */
package com.branonor.graphic.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "Off", ordinal = 0),
    @Range(value = "Set", ordinal = 1),
    @Range(value = "Override", ordinal = 2),
    @Range(value = "Permission", ordinal = 3),
  },
  defaultValue = "Override"
)
public final class BOasPopupMode extends BFrozenEnum {

  public static final int OFF = 0;
  public static final int SET = 1;
  public static final int OVERRIDE = 2;
  public static final int PERMISSION = 3;

  public static final BOasPopupMode Off = new BOasPopupMode(OFF);
  public static final BOasPopupMode Set = new BOasPopupMode(SET);
  public static final BOasPopupMode Override = new BOasPopupMode(OVERRIDE);
  public static final BOasPopupMode Permission = new BOasPopupMode(PERMISSION);



  // Resolves through the range shared by all instances; make(3) yields Permission, and
  // make(String) expects the capitalized tag, such as Set.
  public static BOasPopupMode make(int ordinal)
  {
    return (BOasPopupMode) Off.getRange().get(ordinal, false);
  }

  public static BOasPopupMode make(String tag)
  {
    return (BOasPopupMode) Off.getRange().get(tag);
  }

  private BOasPopupMode(int ordinal) {
    super(ordinal);
  }


  // Matches the defaultValue declared in the annotation, ordinal 2.
  public static final BOasPopupMode DEFAULT = Override;

  public Type getType() {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BOasPopupMode.class);

}
