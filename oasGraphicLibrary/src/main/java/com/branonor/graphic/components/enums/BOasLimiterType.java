/*
 * Defines a frozen Niagara enum of eight limiter kinds, stl through custom, with ordinals 0 to 7
 * in listing order and stl as the default. Display names come from the module lexicon, keyed by
 * each tag, with short built-in labels as fallbacks. Only custom is left to the inherited display
 * behavior.
 */
package com.branonor.graphic.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraEnum(range = {
        @Range("stl"),
        @Range("smoke"),
        @Range("wm"),
        @Range("pmin"),
        @Range("pmax"),
        @Range("f"),
        @Range("t"),
        @Range("custom")
},
  defaultValue = "stl"
)
 public final class BOasLimiterType extends BFrozenEnum {
  public static final int STL = 0;
  public static final int SMOKE = 1;
  public static final int WM = 2;
  public static final int PMIN = 3;
  public static final int PMAX = 4;

  public static final int F = 5;
  public static final int T = 6;
  public static final int CUSTOM = 7;

  public static final BOasLimiterType stl = new BOasLimiterType(STL);
  public static final BOasLimiterType smoke = new BOasLimiterType(SMOKE);
  public static final BOasLimiterType wm = new BOasLimiterType(WM);
  public static final BOasLimiterType pmin = new BOasLimiterType(PMIN);
  public static final BOasLimiterType pmax = new BOasLimiterType(PMAX);
  public static final BOasLimiterType f = new BOasLimiterType(F);
  public static final BOasLimiterType t = new BOasLimiterType(T);

  public static final BOasLimiterType custom = new BOasLimiterType(CUSTOM);

  // Resolves through the range shared by all eight instances; make(7) yields custom.
  public static BOasLimiterType make(int ordinal)
  {
    return (BOasLimiterType) stl.getRange().get(ordinal, false);
  }

  public static BOasLimiterType make(String tag)
  {
    return (BOasLimiterType) stl.getRange().get(tag);
  }

  private BOasLimiterType(int ordinal) {
    super(ordinal);
  }

  public static final BOasLimiterType DEFAULT = stl;

  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOasLimiterType.class);

  // Compares this value's tag with each known instance in turn and asks the lexicon for the
  // matching key. If the smoke key is missing, the fallback SM is shown, and pmin falls back to P
  // min. The custom tag matches none of the branches and drops through to the superclass.
  @Override
  public String getDisplayTag(Context ctx)
  {
    String tag = getTag();
    if (tag.equals(stl.getTag()))
    {
      return lex.get("stl", "STL");
    }
    else if (tag.equals(smoke.getTag()))
    {
      return lex.get("smoke", "SM");
    }
    else if (tag.equals(wm.getTag()))
    {
      return lex.get("wm", "WM");
    }
    else if (tag.equals(pmin.getTag()))
    {
      return lex.get("pmin", "P min");
    }
    else if (tag.equals(pmax.getTag()))
    {
      return lex.get("pmax", "P max");
    }
    else if (tag.equals(f.getTag()))
    {
      return lex.get("f", "F");
    }
    else if (tag.equals(t.getTag()))
    {
      return lex.get("t", "T");
    }
    return super.getDisplayTag(ctx);
  }
  // Lexicon for this class's module, read on each display lookup and created together with the
  // other statics when the class loads.
  private static Lexicon lex = Lexicon.make(BOasLimiterType.class);
}
