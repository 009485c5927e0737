package com.branonor.graphic.wb.widgets.aircondition;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;

import javax.baja.gx.BImage;
import javax.baja.gx.BPoint;
import javax.baja.gx.BTransform;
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
 *  This widget display a VVS.
 *  Can be in two state depending on error (VVS in error or not).
 *  Has a an IOStatus corner.
 *  Has a motor on it.
 *  can modify it's orientation 0°, 90°, 180°, 270°.
 *
 *  @see getImage
 *  @see getIostatus
 *  @see getMotor
 *  @see getOrientation
 */
@NiagaraType
@NiagaraProperties(
    {
        @NiagaraProperty(
            name = "errorStatus",
            type = "boolean",
            defaultValue = "BBoolean.FALSE"
        ),

        @NiagaraProperty(
            name = "orientation",
            type = "oasGraphicLibrary:OasOrientation",
            defaultValue = "BOasOrientation.right"
        ),

        @NiagaraProperty(
            name = "overrideStatus",
            type = "boolean",
            defaultValue = "BBoolean.FALSE"
        ),

        @NiagaraProperty(
            name = "lockedStatus",
            type = "boolean",
            defaultValue = "BBoolean.FALSE"
        ),

        @NiagaraProperty(
            name = "motor",
            type = "oasGraphicLibrary:OasMotorWidget",
            defaultValue = "new BOasMotorWidget()"
        ),

        @NiagaraProperty(
            name = "iostatus",
            type = "oasGraphicLibrary:OasIoStatusWidget",
            defaultValue = "new BOasIoStatusWidget()"
        )
    }
)
public class BOasVolumeCurrentControllerWidget extends BOasBaseWidget {
    // The box is a fixed 110x110. With the X offset of -13, the drawing center sits at (42, 55),
    // and the worked positions below assume this point.
    public void computePreferredSize()
    {
        setPreferredSize(110, 110);
    }

    public boolean getErrorStatus() {
        return getBoolean(errorStatus);
    }

    public void setErrorStatus(boolean newErrorStatus) {
        setBoolean(errorStatus , newErrorStatus , null);
    }

    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

    public BOasOrientation getOrientation() {
        return (BOasOrientation) get(orientation);
    }

    public void setOrientation(BOasOrientation newOrientation) {
        set(orientation, newOrientation, null);
    }
    /**
     * Defines the orientation of the volume current controller.
     */
    public static final Property orientation = newProperty(0, BOasOrientation.right, null);

    public boolean getOverrideStatus() {
        return getBoolean(overrideStatus);
    }

    /**
     * Handles the override status shown in the IO Status corner.
     */
    public void setOverrideStatus(boolean newOverrideStatus) {
        setBoolean(overrideStatus, newOverrideStatus, null);
    }

    public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);

    public boolean getLockedStatus() {
        return getBoolean(lockedStatus);
    }

    /**
     * Handles the lock status shown in the IO Status corner.
     */
    public void setLockedStatus(boolean newLockedStatus) {
        setBoolean(lockedStatus, newLockedStatus, null);
    }

    public static final Property lockedStatus = newProperty(0, BBoolean.FALSE, null);

    public BOasMotorWidget getMotor() {
        return (BOasMotorWidget) get(motor);
    }

    public void setMotor(BOasMotorWidget newMotor) {
        set(motor, newMotor, null);
    }

    /**
     * Motor of VVS
     */
    public static final Property motor = newProperty(0, new BOasMotorWidget(), null);

    public BOasIoStatusWidget getIostatus() {
        return (BOasIoStatusWidget) get(iostatus);
    }

    public void setIostatus(BOasIoStatusWidget newIostatus) {
        set(iostatus, newIostatus, null);
    }

    /**
     * IO Status of VVS
     */
    public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);

    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasVolumeCurrentControllerWidget.class);

    /**
     * This Method get entered at the first launch and on each changes made to
     * a property.
     *
     * @param property the changed property
     */
    public void changed(Property property, Context context) {
        // if status has changed or orientation has changed
        if (property.equals(orientation) || property.equals(errorStatus) || property.equals(overrideStatus) || property.equals(lockedStatus)) {
            // Layout runs before repaint so the motor and IO corner move to the side set by the
            // new orientation, and updateIoStatus copies override and locked status into the
            // corner.
            layout();
            repaint();
        }
    }

    /**
     * Needed to position the widget on the center of the widget box.
     * @param children child widgets to lay out
     */
    public void doLayout(BWidget[] children) {
        // Children are placed from the same offset center point that paintWidget uses to center
        // the image.
        BPoint bPoint = calcWidgetCenterPoint();

        // position IO STATUS and MOTOR
        for (BWidget child : children) {
            if (child instanceof BOasIoStatusWidget) {
                updateIoStatus((BOasIoStatusWidget) child, bPoint.x(), bPoint.y());
            } else if (child instanceof BOasMotorWidget) {
                calculateMotorBounds((BOasMotorWidget) child, getOrientation(), bPoint.x(), bPoint.y());
            }
        }
    }

    /**
     * Paint the widget.
     * @param graphics widget graphics
     */
    public void paintWidget(Graphics graphics) {
        BImage image = getImage();
        // A fresh error or normal image is loaded and turned on every paint.
        image = image.transform(getRotation(getOrientation()));

        BPoint bPoint = calcWidgetCenterPoint();

        // The turned image's own width and height are halved, so the image stays centered on the
        // center point whichever way it is turned.
        paintImage(graphics, image, bPoint.x() - image.getWidth() / 2, bPoint.y() - image.getHeight() / 2);

        for (BWidget child : getChildWidgets())
        {
            // Bounds are worked out again at paint time as well as in doLayout, so children follow
            // the current orientation even when paint runs without a new layout. Hidden children
            // are neither moved nor painted.
            if (child instanceof BOasMotorWidget) {
                // Ensure that the motor is visible
                if(child.isVisible()) {
                    calculateMotorBounds((BOasMotorWidget) child, getOrientation(), bPoint.x(), bPoint.y());
                    paintChild(graphics, child);
                }
            }

            else if (child instanceof BOasIoStatusWidget) {
                // Ensure that the IOStatus is visible
                if(child.isVisible()) {
                    // This also copies override and locked status into the corner on every paint.
                    updateIoStatus((BOasIoStatusWidget) child, bPoint.x(), bPoint.y());
                    paintChild(graphics, child);
                }
            }
        }
    }

    /**
     * Update IoStatus.
     *
     * @param ioStatus IoStatus
     */
    private void updateIoStatus(BOasIoStatusWidget ioStatus, double centerX, double centerY) {
        // Update IO STATUS size and position
        calcIoStatusPosition(ioStatus, getOrientation(), centerX, centerY, getImageHeight(), getImageWidth());
        //Update Status
        ioStatus.setOverrideStatus(getOverrideStatus());
        ioStatus.setLockedStatus(getLockedStatus());
    }

    /**
     * Calculates the position for the IO Status corner.
     * <p>
     * This method positions the IO Status corner according to the volume current controller's orientation.
     * </p>
     *
     * @param iostatus           The widget to position (IO Status corner)
     * @param widgetOrientation  The orientation of the widget
     * @param parentX            The center X coordinate
     * @param parentY            The center Y coordinate
     * @param imgHeight          The height of the volume current controller image
     * @param imgWidth           The width of the volume current controller image
     */
    public void calcIoStatusPosition(BWidget iostatus, BOasOrientation widgetOrientation, double parentX, double parentY, double imgHeight, double imgWidth) {
        // The size is forced to 25x25 before it is read back, so iostatusWidth and iostatusHeight
        // are always 25 here.
        iostatus.setPreferredSize(25, 25);
        double iostatusWidth = iostatus.getPreferredWidth();
        double iostatusHeight = iostatus.getPreferredHeight();

        // Center the IO Status inside the widget bounds
        double x = parentX - (iostatusWidth / 2);
        double y = parentY - (iostatusHeight / 2);
        // Half image Size + Half IoStatus Size
        double imageSize = imgHeight / 2 + (iostatusHeight / 2);
        double imageLength = imgWidth / 2 + (iostatusWidth / 2);

        // Worked with center (42, 55): ordinals 0 and 2 give (73.5, 70), and ordinals 1 and 3 give
        // (57, 86.5). Any other ordinal leaves the corner centered on the center point.
        switch (widgetOrientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
                y += imageSize;
                x += imageLength;
                break;
            case BOasOrientation.UP:
                x += imageSize;
                y += imgWidth / 2 + (iostatusHeight / 2);
                break;
            case BOasOrientation.LEFT:
                y += imageSize;
                x += imageLength;
                break;
            case BOasOrientation.DOWN:
                x += imageSize;
                y += imgWidth / 2 + (iostatusHeight / 2);
                break;
            default:
                break;
        }

        iostatus.setBounds(x, y, iostatusWidth, iostatusHeight);
    }

    /**
     * Return offSet of X
     * @return x
     */
    protected double getOffsetX(){
        // Moves the center of the image, motor and IO corner 13 px left of the widget's middle.
        // Because all three are placed from calcWidgetCenterPoint, they shift together.
        return -13;
    }

    /**
     * Transform VVS Orientation.
     * @param orientation VVS Orientation on widget
     * @return BTransform of VVS Orientation
     */
    private BTransform getRotation(BOasOrientation orientation){
        BTransform transform;
        // Ordinal 2 draws the SVG unturned, and ordinals 0, 1 and 3 turn it by 180, 270 and 90.
        // Any other ordinal falls back to no turn. The motor sides in calculateMotorBounds must
        // stay in step with these angles.
        switch (orientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
                transform = BTransform.makeRotate(180);
                break;
            case BOasOrientation.UP:
                transform = BTransform.makeRotate(270);
                break;
            case BOasOrientation.LEFT:
                transform = BTransform.makeRotate(0);
                break;
            case BOasOrientation.DOWN:
                transform = BTransform.makeRotate(90);
                break;
            default:
                transform = BTransform.makeRotate(0);
                break;
        }
        return transform;
    }

    /**
     * Get resource files image depending status of VVS.
     * @return a resource file depending status of VVS.
     */
    protected BImage getImage(){
        // Select the correct Volume Current Controller image
        if(getErrorStatus())
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/volumecurrentcontroller/volumecurrentcontroller_error.svg"));
        else
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/volumecurrentcontroller/volumecurrentcontroller.svg"));
    }

    // Nominal size of the unturned image. The IO corner and the motor are offset from these
    // numbers; the SVG itself is not measured.
    @Override
    protected double getImageHeight() {
        return 30;
    }

    @Override
    protected double getImageWidth() {
        return 63;
    }

    /**
     * Calculates the position for the motor.
     * <p>
     * This method positions the motor according to the volume current controller's orientation,
     * placing it on one side of the controller depending on orientation.
     * </p>
     *
     * @param motor            The motor widget to position
     * @param vvsOrientation   The orientation of the volume current controller
     * @param centerX          The center X coordinate
     * @param centerY          The center Y coordinate
     */
    private void calculateMotorBounds(BOasMotorWidget motor, BOasOrientation vvsOrientation, double centerX, double centerY) {
        // The size is forced to 16x16, so motorWidth and motorHeight are always 16.
        motor.setPreferredSize(16, 16);
        double motorWidth = motor.getPreferredWidth();
        double motorHeight = motor.getPreferredHeight();

        double x = centerX - (motorWidth / 2);
        double y = centerY - (motorHeight / 2);

        // Only the 30 px side is used because, in every orientation, the motor sits half that side
        // away from the center. Worked: 15 + 8 = 23, so with center (42, 55), ordinal 0 puts the
        // motor's top-left corner at (34, 24).
        double imageSize = getImageHeight() / 2 + (motorHeight / 2);

        // Ordinal 0 puts the motor above the image, 1 to the left, 2 below and 3 to the right. Any
        // other ordinal leaves it centered.
        switch (vvsOrientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
                y -= imageSize;
                break;
            case BOasOrientation.UP:
                x -= imageSize;
                break;
            case BOasOrientation.LEFT:
                y += imageSize;
                break;
            case BOasOrientation.DOWN:
                x += imageSize;
                break;
            default:
                break;
        }
        motor.setBounds(x, y, motorWidth, motorHeight);
    }
}
