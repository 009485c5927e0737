/*
 * Defines a frozen Niagara enum for a motor that is electric (ordinal 0, the default) or magnetic
 * (ordinal 1), with lookups by ordinal or tag through the range both instances share.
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
        @Range("electric"),
        @Range("magnetic"),
},
  defaultValue = "electric"

)
public final class BOasMotorType extends BFrozenEnum {

  public static final int ELECTRIC = 0;
  public static final int MAGNETIC = 1;

  public static final BOasMotorType electric = new BOasMotorType(ELECTRIC);
  public static final BOasMotorType magnetic = new BOasMotorType(MAGNETIC);

  public static BOasMotorType make(int ordinal)
  {
    return (BOasMotorType)electric.getRange().get(ordinal, false);
  }

  public static BOasMotorType make(String tag)
  {
    return (BOasMotorType)electric.getRange().get(tag);
  }

  private BOasMotorType(int ordinal) {
    super(ordinal);
  }

  public static final BOasMotorType DEFAULT = electric;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasMotorType.class);

  // Ignores the context and compares this value with the two singleton instances rather than with
  // the ordinal. A value matching neither shows as electric, the default.
  @Override
  public String getDisplayTag(Context cx)
  {
    if(this.equals(electric))
    {
      return "electric";
    }
    else if(this.equals(magnetic))
    {
      return "magnetic";
    }
    else
    {
      return "electric";
    }

  }


}
