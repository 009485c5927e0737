/*
 * Draws status icons for an I/O point: a hand icon when overrideStatus is set and a key icon when
 * lockedStatus is set. Both icons are centred on the widget through calcRelativeCenterPoint and
 * painted in that order, so when both flags are true the key is drawn over the hand. Changing
 * either flag triggers a repaint. The pump widget in this package embeds this widget and writes
 * both flags into it.
 */
package com.branonor.graphic.wb.widgets.general;

import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;

import javax.baja.gx.BImage;
import javax.baja.gx.BPoint;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "overrideStatus",
        type = "boolean",
        defaultValue = "BBoolean.FALSE"
    ),
    @NiagaraProperty(
        name = "lockedStatus",
        type = "boolean",
        defaultValue = "BBoolean.FALSE"
    )
})
public class BOasIoStatusWidget extends BOasBaseWidget
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);
    public boolean getOverrideStatus() { return getBoolean(overrideStatus); }
    public void setOverrideStatus(boolean v) { setBoolean(overrideStatus, v, null); }

public static final Property lockedStatus = newProperty(0, BBoolean.FALSE, null);
    public boolean getLockedStatus() { return getBoolean(lockedStatus); }
    public void setLockedStatus(boolean v) { setBoolean(lockedStatus, v, null); }

public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE = Sys.loadType(BOasIoStatusWidget.class);

  public void computePreferredSize()
  {
    // Fixed 40 by 40 preferred size. The pump widget replaces it with 25 by 25 before placing this
    // widget.
    setPreferredSize(40, 40);
  }

  public void changed(Property prop, Context context)
  {
    if (prop.equals(lockedStatus) || prop.equals(overrideStatus))
    {
      repaint();
    }
  }
  
  public void paintWidget(Graphics g)
  {
    if (getOverrideStatus())
    {
      paintOverrideStatus(g);
    }
    
    if (getLockedStatus())
    {
      paintLockedStatus(g);
    }
  }
  
  protected void paintLockedStatus(Graphics g)
  {
    BImage lockedStatusImage = getLockedStatusImage();
    paintImage(g, lockedStatusImage, calcRelativeCenterPoint(lockedStatusImage));
  }
  
  // Returns the top-left corner that centres the image: for a 40-wide widget and a 16-wide image,
  // x is 20 - 8 = 12.
  private BPoint calcRelativeCenterPoint(BImage image)
  {
    double x = (getWidth() / 2D) - (image.getWidth() / 2D);
    double y = (getHeight() / 2D) - (image.getHeight() / 2D);
    return BPoint.make(x, y);
  }

  protected void paintOverrideStatus(Graphics g)
  {
    BImage overrideStatusImage = getOverrideStatusImage();
    paintImage(g, overrideStatusImage, calcRelativeCenterPoint(overrideStatusImage));
  }
  
  protected BImage getLockedStatusImage()
  {
    // Builds a new image from the module's resources on every call, so each paint makes a fresh
    // BImage.
    return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/image/key.svg"));
  }

  protected BImage getOverrideStatusImage()
  {
    return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/image/hand.svg"));
  }

  // The image size is the full widget size.
  @Override
  protected double getImageHeight()
  {
    return getHeight();
  }

  @Override
  protected double getImageWidth()
  {
    return getWidth();
  }
}
