package com.branonor.graphic.wb.widgets.aircondition;

import com.branonor.graphic.components.enums.BOasDamperType;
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
 * Damper symbol with two child widgets: a motor badge, shown only for the motorized damper type,
 * and an I/O status badge that mirrors this widget's override and locked flags.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "orientation", type = "oasGraphicLibrary:OasOrientation", defaultValue = "BOasOrientation.left"),
        @NiagaraProperty(name = "damperType", type = "BOasDamperType", defaultValue = "BOasDamperType.DEFAULT"),
        @NiagaraProperty(name = "isOpen", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "overrideStatus", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "lockedStatus", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "motor", type = "oasGraphicLibrary:OasMotorWidget", defaultValue = "new BOasMotorWidget()"),
        @NiagaraProperty(name = "iostatus", type = "oasGraphicLibrary:OasIoStatusWidget", defaultValue = "new BOasIoStatusWidget()")
})
public class BOasDamperWidget extends BOasBaseWidget {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// <editor-fold desc="BAJA AUTO GENERATED CODE">
    /*-
      class BOasDamperWidget
      {
      }
      -*/
    /*@</class>@*/

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    // -------------------------------------------------------------------
    // Property "orientation"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code orientation} property.
     *
     * @see #getOrientation
     * @see #setOrientation
     */
    public static final Property orientation = newProperty(0, BOasOrientation.left, null);

    /**
     * Get the {@code orientation} property.
     *
     * @see #orientation
     */
    public BOasOrientation getOrientation() {
        return (BOasOrientation) get(orientation);
    }

    /**
     * Set the {@code orientation} property.
     *
     * @see #orientation
     */
    public void setOrientation(BOasOrientation v) {
        set(orientation, v, null);
    }

    // -------------------------------------------------------------------
    // Property "damperType"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code damperType} property.
     *
     * @see #getDamperType
     * @see #setDamperType
     */
    public static final Property damperType = newProperty(0, BOasDamperType.DEFAULT, null);

    /**
     * Get the {@code damperType} property.
     *
     * @see #damperType
     */
    public BOasDamperType getDamperType() {
        return (BOasDamperType) get(damperType);
    }

    /**
     * Set the {@code damperType} property.
     *
     * @see #damperType
     */
    public void setDamperType(BOasDamperType v) {
        set(damperType, v, null);
    }

    // -------------------------------------------------------------------
    // Property "isOpen"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code isOpen} property.
     *
     * @see #getIsOpen
     * @see #setIsOpen
     */
    public static final Property isOpen = newProperty(0, BBoolean.FALSE, null);

    /**
     * Get the {@code isOpen} property.
     *
     * @see #isOpen
     */
    public boolean getIsOpen() {
        return getBoolean(isOpen);
    }

    /**
     * Set the {@code isOpen} property.
     *
     * @see #isOpen
     */
    public void setIsOpen(boolean v) {
        setBoolean(isOpen, v, null);
    }

    // -------------------------------------------------------------------
    // Property "overrideStatus"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code overrideStatus} property.
     *
     * @see #getOverrideStatus
     * @see #setOverrideStatus
     */
    public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);

    /**
     * Get the {@code overrideStatus} property.
     *
     * @see #overrideStatus
     */
    public boolean getOverrideStatus() {
        return getBoolean(overrideStatus);
    }

    /**
     * Set the {@code overrideStatus} property.
     *
     * @see #overrideStatus
     */
    public void setOverrideStatus(boolean v) {
        setBoolean(overrideStatus, v, null);
    }

    // -------------------------------------------------------------------
    // Property "lockedStatus"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code lockedStatus} property.
     *
     * @see #getLockedStatus
     * @see #setLockedStatus
     */
    public static final Property lockedStatus = newProperty(0, BBoolean.FALSE, null);

    /**
     * Get the {@code lockedStatus} property.
     *
     * @see #lockedStatus
     */
    public boolean getLockedStatus() {
        return getBoolean(lockedStatus);
    }

    /**
     * Set the {@code lockedStatus} property.
     *
     * @see #lockedStatus
     */
    public void setLockedStatus(boolean v) {
        setBoolean(lockedStatus, v, null);
    }

    // -------------------------------------------------------------------
    // Property "motor"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code motor} property.
     *
     * @see #getMotor
     * @see #setMotor
     */
    public static final Property motor = newProperty(0, new BOasMotorWidget(), null);

    /**
     * Get the {@code motor} property.
     *
     * @see #motor
     */
    public BOasMotorWidget getMotor() {
        return (BOasMotorWidget) get(motor);
    }

    /**
     * Set the {@code motor} property.
     *
     * @see #motor
     */
    public void setMotor(BOasMotorWidget v) {
        set(motor, v, null);
    }

    // -------------------------------------------------------------------
    // Property "iostatus"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code iostatus} property.
     *
     * @see #getIostatus
     * @see #setIostatus
     */
    public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);

    /**
     * Get the {@code iostatus} property.
     *
     * @see #iostatus
     */
    public BOasIoStatusWidget getIostatus() {
        return (BOasIoStatusWidget) get(iostatus);
    }

    /**
     * Set the {@code iostatus} property.
     *
     * @see #iostatus
     */
    public void setIostatus(BOasIoStatusWidget v) {
        set(iostatus, v, null);
    }

    // -------------------------------------------------------------------
    // Type
    // -------------------------------------------------------------------

    @Override
    public Type getType() {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BOasDamperWidget.class);


// </editor-fold>
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public void computePreferredSize() {
        // The preferred size swaps its proportions with the orientation. An orientation that is
        // neither up/down nor left/right sets no preferred size here.
        BOasOrientation o = getOrientation();
        if (o.isUpOrDown()) {
            setPreferredSize(125.0, 70.0);
        } else if (o.isLeftOrRight()) {
            setPreferredSize(70.0, 90.0);
        }
    }

    @Override
    public void changed(Property prop, Context context) {
        // Orientation moves both children, damperType decides whether the motor is placed, isOpen
        // swaps the image, and the override and locked flags reach the badge in updateIoStatus.
        // These need a layout as well as a repaint.
        if (prop.equals(orientation) || prop.equals(damperType) || prop.equals(isOpen) || prop.equals(overrideStatus) || prop.equals(lockedStatus)) {
            layout();
            repaint();
        }
    }

    @Override
    public void doLayout(BWidget[] children) {
        // Children are placed relative to the widget centre, the same point paintWidget uses, so
        // layout and paint agree.
        BPoint center = calcWidgetCenterPoint();
        for (BWidget child : children) {
            if (child instanceof BOasIoStatusWidget) {
                updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
            } else if (child instanceof BOasMotorWidget) {
                calculateMotorBounds((BOasMotorWidget) child, getOrientation(), center.x(), center.y());
            }
        }
    }

    @Override
    public void paintWidget(Graphics g) {
        BImage image = getImage().transform(getRotation(getOrientation()));

        // Visibility is set before the child loop below, so the motor is painted or skipped in
        // this same pass.
        getMotor().setVisible(getDamperType().equals(BOasDamperType.motorized));

        BPoint center = calcWidgetCenterPoint();
        paintImage(g, image, center.x() - image.getWidth() / 2.0, center.y() - image.getHeight() / 2.0);

        // Bounds are recomputed just before each child is painted, so children are placed for the
        // current orientation even if no layout ran since it changed.
        for (BWidget child : getChildWidgets()) {
            if (child instanceof BOasMotorWidget && child.isVisible()) {
                calculateMotorBounds((BOasMotorWidget) child, getOrientation(), center.x(), center.y());
                paintChild(g, child);
            } else if (child instanceof BOasIoStatusWidget && child.isVisible()) {
                updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
                paintChild(g, child);
            }
        }
    }

    // The override and locked flags are pushed into the badge every time it is positioned, so it
    // shows this widget's values.
    private void updateIoStatus(BOasIoStatusWidget ioStatus, double x, double y) {
        calcIoStatusPosition(ioStatus, getOrientation(), x, y, getImageHeight(), getImageWidth());
        ioStatus.setOverrideStatus(getOverrideStatus());
        ioStatus.setLockedStatus(getLockedStatus());
    }

    @Override
    protected double getOffsetX() {
        return -13;
    }

    @Override
    protected BImage getImage() {
        if (getIsOpen()) {
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/damper/damper_open.svg"));
        }
        return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/damper/damper_closed.svg"));
    }

    @Override
    protected double getImageHeight() {
        return 50;
    }

    @Override
    protected double getImageWidth() {
        return 20;
    }

    // This has the same ordinal-to-angle mapping as the air filter. Any ordinal outside 0 to 3
    // draws the image unrotated.
    private BTransform getRotation(BOasOrientation orientation) {
        BTransform rotate;
        switch (orientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
                rotate = BTransform.makeRotate(180d);
                break;
            case BOasOrientation.UP:
                rotate = BTransform.makeRotate(90d);
                break;
            case BOasOrientation.LEFT:
                rotate = BTransform.makeRotate(0d);
                break;
            case BOasOrientation.DOWN:
                rotate = BTransform.makeRotate(270d);
                break;
            default:
                rotate = BTransform.makeRotate(0d);
        }
        return rotate;
    }

    private void calculateMotorBounds(BOasMotorWidget motor, BOasOrientation widgetOrientation, double centerX, double centerY) {
        // For other damper types the motor keeps whatever bounds it already had. paintWidget hides
        // it in that case.
        if (!getDamperType().equals(BOasDamperType.motorized)) {
            return;
        }
        // The motor size is forced on every call, so the preferred width and height read next are
        // always 16.
        motor.setPreferredSize(16, 16);
        double childWidth = motor.getPreferredWidth();
        double childHeight = motor.getPreferredHeight();
        // The motor starts centred on the centre point.
        double childX = centerX - (childWidth / 2.0);
        double childY = centerY - (childHeight / 2.0);

        // Half the image height plus half the motor: 25 + 8 = 33. This moves the motor just past
        // the end of the 50-pixel image along the axis it is turned to. An ordinal without a case
        // leaves the motor centred.
        double offset = getImageHeight() / 2 + childHeight / 2;
        switch (widgetOrientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
                childY -= offset;
                break;
            case BOasOrientation.UP:
                childX += offset;
                break;
            case BOasOrientation.LEFT:
                childY += offset;
                break;
            case BOasOrientation.DOWN:
                childX -= offset;
                break;
        }

        motor.setBounds(childX, childY, childWidth, childHeight);
    }

    // Places the 25 by 25 status badge beside the image. With this widget's 50 by 20 image,
    // offsetY = 25 + 12.5 = 37.5 and offsetX = 10 + 12.5 = 22.5.
    public void calcIoStatusPosition(BWidget iostatus, BOasOrientation widgetOrientation, double parentX, double parentY, double imgHeight, double imgWidth) {
        iostatus.setPreferredSize(25.0, 25.0);
        double childWidth = iostatus.getPreferredWidth();
        double childHeight = iostatus.getPreferredHeight();
        double childX = parentX - childWidth / 2.0;
        double childY = parentY - childHeight / 2.0;
        double offsetY = imgHeight / 2 + childHeight / 2;
        double offsetX = imgWidth / 2 + childWidth / 2;

        // Ordinals 0 and 2 move the badge right 22.5 and down 37.5 from centred. Ordinals 1 and 3
        // move it right 37.5 and down 22.5, matching the image turned a quarter. Other ordinals
        // leave it centred.
        switch (widgetOrientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
            case BOasOrientation.LEFT:
                childY += offsetY;
                childX += offsetX;
                break;
            case BOasOrientation.UP:
            case BOasOrientation.DOWN:
                childX += offsetY;
                childY += imgWidth / 2 + childHeight / 2;
                break;
        }

        iostatus.setBounds(childX, childY, childWidth, childHeight);
    }
}
