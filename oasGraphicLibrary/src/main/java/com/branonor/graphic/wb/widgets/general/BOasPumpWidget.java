/*
 * Draws a pump symbol rotated by orientation, with a child status widget beside it that shows
 * override and lock icons. paintWidget picks one of three images from the error and operation
 * flags, then rotates and centres it. For each visible status child, it calls updateIoStatus,
 * which positions the child through calcIoStatusPosition and copies the pump's override and locked
 * flags into it before painting. doLayout does the same placement during layout, so position and
 * flags are refreshed both on layout and on every paint.
 */
package com.branonor.graphic.wb.widgets.general;

import com.branonor.graphic.components.enums.BOasOrientation;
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
import javax.baja.ui.BWidget;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "errorStatus",
        type = "boolean",
        defaultValue = "BBoolean.FALSE"
    ),
    @NiagaraProperty(
        name = "operationMode",
        type = "boolean",
        defaultValue = "BBoolean.FALSE"
    ),
    @NiagaraProperty(
        name = "overrideStatus",
        type = "boolean",
        defaultValue = "BBoolean.FALSE"
    ),
    @NiagaraProperty(
        name = "lockedStatus",
        type = "boolean",
        defaultValue = "false"
    ),
    @NiagaraProperty(
        name = "orientation",
        type = "oasGraphicLibrary:OasOrientation",
        defaultValue = "BOasOrientation.up"
    ),
    @NiagaraProperty(
        name = "iostatus",
        type = "oasGraphicLibrary:OasIoStatusWidget",
        defaultValue = "new BOasIoStatusWidget()"
    )
})
public class BOasPumpWidget extends BOasBaseWidget
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);
    public boolean getErrorStatus() { return getBoolean(errorStatus); }
    public void setErrorStatus(boolean v) { setBoolean(errorStatus, v, null); }

public static final Property operationMode = newProperty(0, BBoolean.FALSE, null);
    public boolean getOperationMode() { return getBoolean(operationMode); }
    public void setOperationMode(boolean v) { setBoolean(operationMode, v, null); }

public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);
    public boolean getOverrideStatus() { return getBoolean(overrideStatus); }
    public void setOverrideStatus(boolean v) { setBoolean(overrideStatus, v, null); }

public static final Property lockedStatus = newProperty(0, false, null);
    public boolean getLockedStatus() { return getBoolean(lockedStatus); }
    public void setLockedStatus(boolean v) { setBoolean(lockedStatus, v, null); }

public static final Property orientation = newProperty(0, BOasOrientation.up, null);
    public BOasOrientation getOrientation() { return (BOasOrientation)get(orientation); }
    public void setOrientation(BOasOrientation v) { set(orientation, v, null); }

public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);
    public BOasIoStatusWidget getIostatus() { return (BOasIoStatusWidget)get(iostatus); }
    public void setIostatus(BOasIoStatusWidget v) { set(iostatus, v, null); }

public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE = Sys.loadType(BOasPumpWidget.class);

  public void computePreferredSize()
  {
    // 80 by 80 leaves room around the 30-unit image for the status child, which sits down and to
    // the right of the image.
    setPreferredSize(80, 80);
  }

  public void changed(Property prop, Context context)
  {
    // Override and locked changes repaint the pump because those flags only reach the status child
    // inside paintWidget and doLayout.
    if (prop.equals(orientation) || prop.equals(errorStatus) || prop.equals(operationMode) || prop.equals(overrideStatus)
        || prop.equals(lockedStatus))
    {
      repaint();
    }
  }

  public void doLayout(BWidget[] children)
  {
    // Only BOasIoStatusWidget children are placed; any other child keeps the bounds it already
    // has.
    BPoint center = calcWidgetCenterPoint();
    for (BWidget child : children)
    {
      if (child instanceof BOasIoStatusWidget)
      {
        updateIoStatus(((BOasIoStatusWidget) child), center.x(), center.y());
      }
    }
  }

  @Override
  public void paintWidget(Graphics g)
  {
    BImage image = getImage();
    // Every pump image is rotated, because getImage only returns the up-facing images and this
    // rotation supplies the orientation.
    image = image.transform(getOrientation().getRotation());

    BPoint center = calcWidgetCenterPoint();
    paintImage(g, image, center.x() - image.getWidth() / 2D, center.y() - image.getHeight() / 2D);
    // Repositions and resyncs each visible status child on every paint, so an orientation or flag
    // change appears on the repaint that changed triggers, without waiting for a layout pass.
    // Hidden children are neither updated nor painted.
    for (BWidget child : getChildWidgets())
    {
      if (child instanceof BOasIoStatusWidget && child.isVisible())
      {
        updateIoStatus(((BOasIoStatusWidget) child), center.x(), center.y());
        paintChild(g, child);
      }
    }
  }

  private void updateIoStatus(BOasIoStatusWidget ioStatus, double x, double y)
  {
    // Places the child using the pump's fixed 30 by 30 image size, not the rotated image's size.
    calcIoStatusPosition(ioStatus, getOrientation(), x, y, getImageHeight(), getImageWidth());
    ioStatus.setOverrideStatus(getOverrideStatus());
    ioStatus.setLockedStatus(getLockedStatus());
  }

  public void calcIoStatusPosition(BWidget iostatus, BOasOrientation widgetOrientation, double parentX,
      double parentY, double imgHeight, double imgWidth)
  {
    // Forces the child to 25 by 25, then reads that size back for the placement.
    iostatus.setPreferredSize(25, 25);
    double childWidth = iostatus.getPreferredWidth();
    double childHeight = iostatus.getPreferredHeight();

    // Starts with the child centred on the pump centre.
    double childX = parentX - (childWidth / 2D);
    double childY = parentY - (childHeight / 2D);

    // With the 30-unit image and the 25-unit child, both offsets are 15 + 12.5 = 27.5.
    double offsetY = imgHeight / 2D + childHeight / 2D;
    double offsetX = imgWidth / 2D + childWidth / 2D;
    switch (widgetOrientation.getOrdinal())
    {
      case BOasOrientation.RIGHT:
      case BOasOrientation.LEFT:
        // Right and left move the child down and right by 27.5, so its top-left corner meets the
        // image's bottom-right corner. For a centre of (40, 40) the bounds become (55, 55, 25,
        // 25).
        childY += offsetY;
        childX += offsetX;
        break;
      // Up and down swap the axes; with the square 30-unit image the result matches right and
      // left. Any other ordinal leaves the child centred over the pump.
      case BOasOrientation.UP:
      case BOasOrientation.DOWN:
        childX += offsetY;
        childY += imgWidth / 2D + childHeight / 2D;
        break;
    }

    iostatus.setBounds(childX, childY, childWidth, childHeight);
  }
  
  
  
  protected double getOffsetX()
  {
    return -13;
  }

  @Override
  protected BImage getImage()
  {
    // Off is the fallback, and error takes precedence over operation mode when both are set.
    BImage image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/general/pump/pump_up_off.svg"));

    if (getErrorStatus())
    {
      image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/general/pump/pump_up_error.svg"));
    }
    else if (getOperationMode())
    {
      image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/general/pump/pump_up_on.svg"));
    }
    return image;
  }

  @Override
  protected double getImageHeight()
  {
    // Fixed 30 by 30 size, which updateIoStatus passes to calcIoStatusPosition to set the child's
    // offset.
    return 30;
  }

  @Override
  protected double getImageWidth()
  {
    return 30;
  }
}
