/*
 * Defines a frozen Niagara enum of four pointing directions, right, up, left and down, with
 * ordinals 0 to 3 and right as the default. Besides ordinal and tag lookups through the shared
 * range, it derives presentation values from the direction: a lowercase display tag, a CSS class
 * name built from that tag, axis checks, and a rotation transform measured from up.
 */
package com.branonor.graphic.components.enums;

import javax.baja.gx.BTransform;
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
    @Range(value = "right", ordinal = 0),
    @Range(value = "up", ordinal = 1),
    @Range(value = "left", ordinal = 2),
    @Range(value = "down", ordinal = 3),
  },
  defaultValue = "right"
)
public final class BOasOrientation extends BFrozenEnum {

  public static final int RIGHT = 0;
  public static final int UP = 1;
  public static final int LEFT = 2;
  public static final int DOWN = 3;

  public static final BOasOrientation right = new BOasOrientation(RIGHT);
  public static final BOasOrientation up = new BOasOrientation(UP);
  public static final BOasOrientation left = new BOasOrientation(LEFT);
  public static final BOasOrientation down = new BOasOrientation(DOWN);

  public static BOasOrientation make(int ordinal)
  {
    return (BOasOrientation) right.getRange().get(ordinal, false);
  }

  public static BOasOrientation make(String tag)
  {
    return (BOasOrientation) right.getRange().get(tag);
  }

  private BOasOrientation(int ordinal)
  {
    super(ordinal);
  }


  public static final BOasOrientation DEFAULT = right;

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOasOrientation.class);

  // Maps each ordinal to its tag text regardless of the context; an ordinal outside the four cases
  // shows as up.
  @Override
  public String getDisplayTag(Context cx)
  {
    switch (getOrdinal())
    {
      case RIGHT:
        return "right";
      case UP:
        return "up";
      case LEFT:
        return "left";
      case DOWN:
        return "down";
      default:
        return "up";
    }
  }

 // Builds the class name from the display tag with a null context, so left gives orientation-left.
 public String getCssClass()
 {
  return "orientation-" + getDisplayTag(Context.NULL);
 }
  /**
   * True if orientation is "up" or "down".
   */
  public boolean isUpOrDown()
  {
    return this.equals(up) || this.equals(down);
  }

  public boolean isLeftOrRight()
  {
    return this.equals(left) || this.equals(right);
  }

  // Up is the unrotated reference at angle 0. Right turns by 90, down by 180 and left by 270, and
  // an unknown ordinal gets no rotation.
  public BTransform getRotation()
  {
    switch (getOrdinal())
    {
      case RIGHT:
        return BTransform.makeRotate(90.0);
      case UP:
        return BTransform.makeRotate(0);
      case LEFT:
        return BTransform.makeRotate(270.0);
      case DOWN:
        return BTransform.makeRotate(180.0);
      default:
        return BTransform.makeRotate(0);
    }
  }
}
