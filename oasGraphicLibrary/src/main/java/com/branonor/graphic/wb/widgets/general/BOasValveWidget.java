package com.branonor.graphic.wb.widgets.general;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.components.enums.BOasValveType;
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

/**
 * Valve image (2-way or 3-way SVG) rotated by orientation and centered. A motor child sits on the
 * side given by orientation, and an IO status child sits just outside the image corner.
 */
@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(name = "valveType", type = "oasGraphicLibrary:OasValveType", defaultValue = "BOasValveType.DEFAULT"),
    @NiagaraProperty(name = "overrideStatus", type = "boolean", defaultValue = "BBoolean.FALSE"),
    @NiagaraProperty(name = "lockedStatus", type = "boolean", defaultValue = "false"),
    @NiagaraProperty(name = "orientation", type = "oasGraphicLibrary:OasOrientation", defaultValue = "BOasOrientation.up"),
    @NiagaraProperty(name = "motor", type = "oasGraphicLibrary:OasMotorWidget", defaultValue = "new BOasMotorWidget()"),
    @NiagaraProperty(name = "iostatus", type = "oasGraphicLibrary:OasIoStatusWidget", defaultValue = "new BOasIoStatusWidget()")

})
public class BOasValveWidget extends BOasBaseWidget
{

//region Property "valveType"

  /**
   * Slot for the {@code valveType} property.
   * @see #getValveType
   * @see #setValveType
   */
  public static final Property valveType = newProperty(0, BOasValveType.DEFAULT, null);

  /**
   * Get the {@code valveType} property.
   * @see #valveType
   */
  public BOasValveType getValveType() { return (BOasValveType)get(valveType); }

  /**
   * Set the {@code valveType} property.
   * @see #valveType
   */
  public void setValveType(BOasValveType v) { set(valveType, v, null); }

//endregion Property "valveType"

//region Property "overrideStatus"

  /**
   * Slot for the {@code overrideStatus} property.
   * @see #getOverrideStatus
   * @see #setOverrideStatus
   */
  public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);

  /**
   * Get the {@code overrideStatus} property.
   * @see #overrideStatus
   */
  public boolean getOverrideStatus() { return getBoolean(overrideStatus); }

  /**
   * Set the {@code overrideStatus} property.
   * @see #overrideStatus
   */
  public void setOverrideStatus(boolean v) { setBoolean(overrideStatus, v, null); }

//endregion Property "overrideStatus"

//region Property "lockedStatus"

  /**
   * Slot for the {@code lockedStatus} property.
   * @see #getLockedStatus
   * @see #setLockedStatus
   */
  public static final Property lockedStatus = newProperty(0, false, null);

  /**
   * Get the {@code lockedStatus} property.
   * @see #lockedStatus
   */
  public boolean getLockedStatus() { return getBoolean(lockedStatus); }

  /**
   * Set the {@code lockedStatus} property.
   * @see #lockedStatus
   */
  public void setLockedStatus(boolean v) { setBoolean(lockedStatus, v, null); }

//endregion Property "lockedStatus"

//region Property "orientation"

  /**
   * Slot for the {@code orientation} property.
   * @see #getOrientation
   * @see #setOrientation
   */
  public static final Property orientation = newProperty(0, BOasOrientation.up, null);

  /**
   * Get the {@code orientation} property.
   * @see #orientation
   */
  public BOasOrientation getOrientation() { return (BOasOrientation)get(orientation); }

  /**
   * Set the {@code orientation} property.
   * @see #orientation
   */
  public void setOrientation(BOasOrientation v) { set(orientation, v, null); }

//endregion Property "orientation"

//region Property "motor"

  /**
   * Slot for the {@code motor} property.
   * @see #getMotor
   * @see #setMotor
   */
  public static final Property motor = newProperty(0, new BOasMotorWidget(), null);

  /**
   * Get the {@code motor} property.
   * @see #motor
   */
  public BOasMotorWidget getMotor() { return (BOasMotorWidget)get(motor); }

  /**
   * Set the {@code motor} property.
   * @see #motor
   */
  public void setMotor(BOasMotorWidget v) { set(motor, v, null); }

//endregion Property "motor"

//region Property "iostatus"

  /**
   * Slot for the {@code iostatus} property.
   * @see #getIostatus
   * @see #setIostatus
   */
  public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);

  /**
   * Get the {@code iostatus} property.
   * @see #iostatus
   */
  public BOasIoStatusWidget getIostatus() { return (BOasIoStatusWidget)get(iostatus); }

  /**
   * Set the {@code iostatus} property.
   * @see #iostatus
   */
  public void setIostatus(BOasIoStatusWidget v) { set(iostatus, v, null); }

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BOasValveWidget.class);
    
    public BOasValveWidget()
    {
        // Each new valve sets its own default motor child to operation mode false.
        getMotor().setOperationMode(false);
    }
    
    public void computePreferredSize()
    {
        setPreferredSize(80, 80);
    }

    @Override
    public void changed(Property prop, Context cx)
    {
        // Only these properties relayout and repaint. Layout runs first so the children have their
        // new bounds and flags when painted.
        if (prop.equals(orientation)
            || prop.equals(valveType)
            || prop.equals(overrideStatus)
            || prop.equals(lockedStatus))
        {
            layout();
            repaint();
        }
    }
    
    public void doLayout(BWidget[] children)
    {
        BPoint center = calcWidgetCenterPoint();
        
        for (BWidget child : children)
        {
            if (child instanceof BOasIoStatusWidget)
            {
                updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y());
            } 
            else if (child instanceof BOasMotorWidget)
            {
                calculateMotorBounds((BOasMotorWidget)child, getOrientation(), center.x(), center.y());
            }
        }
    }
    
    @Override
    public void paintWidget(Graphics g)
    {
        // Rotates the image by orientation, then draws it centered on the widget center.
        BImage image =  getImage().transform(getOrientation().getRotation());
        
        BPoint center = calcWidgetCenterPoint();
        
        paintImage(g, image, center.x() - image.getWidth() / 2.0, center.y() - image.getHeight()/ 2.0);
        
        for (BWidget child : getChildWidgets())
        {
            if (child instanceof BOasMotorWidget && child.isVisible())
            {
                // Children are repositioned on every paint, so their bounds follow the orientation
                // even before a layout runs.
                calculateMotorBounds((BOasMotorWidget)child, getOrientation(), center.x(), center.y());
                paintChild(g, child);
            } 
            else if (child instanceof BOasIoStatusWidget && child.isVisible())
            {
                updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y());
                
                paintChild(g, child);
            }
        }
    }
    
    private void updateIoStatus(BOasIoStatusWidget ioStatus, double x, double y)
    {
        calcIoStatusPosition(ioStatus, 
                                 getOrientation(),
                                 x,
                                 y,
                                 getImageHeight(), getImageWidth());

        ioStatus.setOverrideStatus(this.getOverrideStatus());
        ioStatus.setLockedStatus(this.getLockedStatus());
    }

    public void calcIoStatusPosition(BWidget iostatus, 
                                     BOasOrientation widgetOrientation, 
                                     double parentX, 
                                     double parentY,
                                     double imgHeight,
                                     double imgWidth)
    {
        iostatus.setPreferredSize(25, 25);

        double childWidth  = iostatus.getPreferredWidth();
        double childHeight = iostatus.getPreferredHeight();
        // Starts centered on the parent point, then moves by half the image plus half the child.
        // Center (40,40), image 30, child 25: 27.5 + 27.5 = 55 on both axes, which fills 55 to 80
        // in an 80x80 widget.
        double childX = parentX - childWidth / 2;
        double childY = parentY - childHeight / 2;

        double offsetY = imgHeight/2.0 + childHeight / 2;
        double offsetX = imgWidth/2.0 + childWidth / 2;
        
        switch (widgetOrientation.getOrdinal())
        {
            case BOasOrientation.RIGHT:
            case BOasOrientation.LEFT:
                childY = childY + offsetY;
                childX = childX + offsetX;
                break;
            case BOasOrientation.UP:
            case BOasOrientation.DOWN:
                // The image is square (30x30), so up and down give the same corner as right and
                // left. Any other ordinal leaves the child centered over the image.
                childX = childX + offsetY;
                childY = childY + imgWidth/2.0 + childHeight / 2;
        }
        iostatus.setBounds(childX, childY, childWidth, childHeight);
    }

    @Override
    protected BImage getImage()
    {
        return getImage(getValveType());
    }
    
    @Override
    protected double getOffsetX()
    {
        return -13.0;
    }
    
    private BImage getImage(BOasValveType valveType)
    {
        // Every type but valve2way, DEFAULT included, gets the 3-way image.
        if(valveType == BOasValveType.valve2way)
        {
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/general/valve/valve2w.svg"));
        }

        return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/general/valve/valve3w.svg"));
    }

    @Override
    protected double getImageHeight()
    {
        // A fixed 30x30 size for child offsets, independent of the SVG's own size.
        return 30;
    }

    @Override
    protected double getImageWidth()
    {
        return 30;
    }
    
    private void calculateMotorBounds(BOasMotorWidget motor, BOasOrientation valveOrientation, double centerX, double centerY)
    {
        motor.setPreferredSize(16, 16);
        
        double childWidth  = motor.getPreferredWidth();
        double childHeight = motor.getPreferredHeight();
        // Center (40,40) and a 16 px motor give (32,32).
        double childX = centerX - childWidth  / 2;
        double childY = centerY - childHeight / 2;
        
        // 15 - 3.2 = 11.8 px from center. Right moves the motor up, left down, down right and up
        // left; for right, childY is 32 - 11.8 = 20.2.
        double offset = getImageHeight()/2.0 - childHeight/5.0;
        
        switch (valveOrientation.getOrdinal())
        {
            case BOasOrientation.RIGHT:
                childY = childY - offset;
                break;
            case BOasOrientation.DOWN:
                childX = childX + offset;
                break;
            case BOasOrientation.LEFT:
                childY = childY + offset;
                break;
            case BOasOrientation.UP:
                childX = childX - offset;
        }
        
        motor.setBounds(childX, childY, childWidth, childHeight);
    }
}
