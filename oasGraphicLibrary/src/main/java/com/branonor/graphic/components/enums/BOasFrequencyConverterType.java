/*
 * Defines a frozen Niagara enum with two values, fu and ec, and fu as the default. The annotation
 * gives no explicit ordinals, so FU=0 and EC=1 rely on the order in which the ranges are listed.
 * Lookups by ordinal or tag go through the range both instances share, and getDisplayTag shows
 * each value in upper case.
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
        @Range("fu"),
        @Range("ec")
})
public final class BOasFrequencyConverterType extends BFrozenEnum {

  public static final int FU = 0;
  public static final int EC = 1;

  public static final BOasFrequencyConverterType fu = new BOasFrequencyConverterType(FU);
  public static final BOasFrequencyConverterType ec = new BOasFrequencyConverterType(EC);

  public static BOasFrequencyConverterType make(int ordinal)
  {
    return (BOasFrequencyConverterType) fu.getRange().get(ordinal, false);
  }

  public static BOasFrequencyConverterType make(String tag)
  {
    return (BOasFrequencyConverterType) fu.getRange().get(tag);
  }
  private BOasFrequencyConverterType(int ordinal) {
    super(ordinal);
  }

  public static final BOasFrequencyConverterType DEFAULT = fu;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasFrequencyConverterType.class);

  // Ignores the context; any ordinal other than the two known ones shows as FU, the default.
  @Override
  public String getDisplayTag(Context cx)
  {
    switch (getOrdinal())
    {
      case FU:
        return "FU";
      case EC:
        return "EC";
      default:
        return "FU";
    }
  }

}
