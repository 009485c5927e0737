/*
 * Draws an electric air cooler as a rotated SVG centred on the widget, with an I/O status badge
 * child placed beside it. getImage chooses among three images: the error image first, then the
 * operation mode image, then the default. getRotation turns the chosen image by the orientation.
 * Both doLayout and paintWidget route the badge through updateIoStatus, which sets its bounds via
 * calcIoStatusPosition and copies the override and locked flags to it. Because the badge is
 * refreshed on every paint, changed only needs to request a repaint.
 */
package com.branonor.graphic.wb.widgets.aircondition;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;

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

@NiagaraType
@NiagaraProperties({
        // All four flags default to false and the orientation to right. A new widget therefore
        // shows the default image unturned, with a badge carrying no override or locked state.
        @NiagaraProperty(name = "errorStatus", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "operationMode", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "overrideStatus", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "lockedStatus", type = "boolean", defaultValue = "BBoolean.FALSE"),
        @NiagaraProperty(name = "orientation", type = "oasGraphicLibrary:OasOrientation", defaultValue = "BOasOrientation.right"),
        @NiagaraProperty(name = "iostatus", type = "oasGraphicLibrary:OasIoStatusWidget", defaultValue = "new BOasIoStatusWidget()")

})
public class BOasElectricAirCoolerWidget extends BOasBaseWidget {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// <editor-fold desc="BAJA AUTO GENERATED CODE">
    /*-
      class BOasElectricAirCoolerWidget
      {
      }
      -*/
    /*@</class>@*/

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    // -------------------------------------------------------------------
    // Property "errorStatus"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code errorStatus} property.
     * @see #getErrorStatus
     * @see #setErrorStatus
     */
    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

    /**
     * Get the {@code errorStatus} property.
     * @see #errorStatus
     */
    public boolean getErrorStatus() { return getBoolean(errorStatus); }

    /**
     * Set the {@code errorStatus} property.
     * @see #errorStatus
     */
    public void setErrorStatus(boolean v) { setBoolean(errorStatus, v, null); }

    // -------------------------------------------------------------------
    // Property "operationMode"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code operationMode} property.
     * @see #getOperationMode
     * @see #setOperationMode
     */
    public static final Property operationMode = newProperty(0, BBoolean.FALSE, null);

    /**
     * Get the {@code operationMode} property.
     * @see #operationMode
     */
    public boolean getOperationMode() { return getBoolean(operationMode); }

    /**
     * Set the {@code operationMode} property.
     * @see #operationMode
     */
    public void setOperationMode(boolean v) { setBoolean(operationMode, v, null); }

    // -------------------------------------------------------------------
    // Property "overrideStatus"
    // -------------------------------------------------------------------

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

    // -------------------------------------------------------------------
    // Property "lockedStatus"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code lockedStatus} property.
     * @see #getLockedStatus
     * @see #setLockedStatus
     */
    public static final Property lockedStatus = newProperty(0, BBoolean.FALSE, null);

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

    // -------------------------------------------------------------------
    // Property "orientation"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code orientation} property.
     * @see #getOrientation
     * @see #setOrientation
     */
    public static final Property orientation = newProperty(0, BOasOrientation.right, null);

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

    // -------------------------------------------------------------------
    // Property "iostatus"
    // -------------------------------------------------------------------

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

    // -------------------------------------------------------------------
    // Type
    // -------------------------------------------------------------------
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BOasElectricAirCoolerWidget.class);

// </editor-fold>
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


    @Override
    public void computePreferredSize() {
        // The size is fixed at 90 by 110 whatever the orientation, even though up and down turn
        // the nominal 87 by 43 image onto its side.
        setPreferredSize(90.0, 110.0);
    }

    @Override
    public void changed(Property prop, Context context) {
        // The override and locked flags do not change this widget's own image. They are pushed to
        // the badge by updateIoStatus during paint, so a repaint is enough for them too, and no
        // layout is requested.
        if (prop.equals(orientation) || prop.equals(errorStatus) || prop.equals(operationMode) || prop.equals(overrideStatus) || prop.equals(lockedStatus) ) {
            repaint();
        }
    }

    @Override
    public void doLayout(BWidget[] children) {
        // The badge is placed relative to the widget's centre point, the same point paintWidget
        // centres the image on.
        BPoint center = calcWidgetCenterPoint();
        for (BWidget child : children) {
            if (child instanceof BOasIoStatusWidget) {
                updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
            }
        }
    }

    @Override
    public void paintWidget(Graphics g) {
        // Rotating before measuring means the centring below uses the transformed image's width
        // and height.
        BImage image = getImage().transform(getRotation(getOrientation()));
        BPoint center = calcWidgetCenterPoint();
        paintImage(g, image, center.x() - image.getWidth() / 2.0, center.y() - image.getHeight() / 2.0);

        // Each paint re-places the badge and refreshes its flags before drawing it, so the badge
        // stays in step even when a change only triggered a repaint. A hidden badge is neither
        // updated nor drawn.
        for (BWidget child : getChildWidgets()) {
            if (child instanceof BOasIoStatusWidget && child.isVisible()) {
                updateIoStatus((BOasIoStatusWidget) child, center.x(), center.y());
                paintChild(g, child);
            }
        }

    }

    @Override
    protected double getOffsetX() {
        // Replaces the base widget's X offset with -13.
        return -13;
    }

    // Always passes the nominal image size from getImageHeight and getImageWidth, 87 and 43,
    // rather than the size of the rotated image.
    private void updateIoStatus(BOasIoStatusWidget ioStatus, double x, double y) {
        calcIoStatusPosition(ioStatus, getOrientation(), x, y, getImageHeight(), getImageWidth());
        ioStatus.setOverrideStatus(getOverrideStatus());
        ioStatus.setLockedStatus(getLockedStatus());
    }

    // Sets the badge to 25 by 25 and centres it on the given point. It then shifts the badge by
    // half the image plus half the badge, with extra adjustments per orientation. Any other
    // ordinal leaves the badge centred on the point.
    public void calcIoStatusPosition(BWidget ioStatus, BOasOrientation widgetOrientation, double parentX, double parentY, double imgHeight, double imgWidth) {
        ioStatus.setPreferredSize(25.0, 25.0);
        double childWidth = ioStatus.getPreferredWidth();
        double childHeight = ioStatus.getPreferredHeight();
        double childX = parentX - childWidth / 2.0;
        double childY = parentY - childHeight / 2.0;
        // With an 87 by 43 image and a 25 by 25 badge, offsetY is 43.5 + 12.5 = 56 and offsetX is
        // 21.5 + 12.5 = 34.
        double offsetY = imgHeight / 2 + childHeight / 2.0;
        double offsetX = imgWidth / 2 + childWidth / 2.0;

        switch (widgetOrientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
            case BOasOrientation.LEFT:
                // For left and right, the badge moves 56 - 20 = 36 down and 34 right. From a
                // centre of (45, 55), its corner goes from (32.5, 42.5) to (66.5, 78.5).
                childY += offsetY - 20;
                childX += offsetX;
                break;
            // For up and down, the X shift stays 34, but the Y shift uses half the image width
            // instead of offsetY: 21.5 + 12.5 + 3 = 37. offsetY is not used in this branch.
            case BOasOrientation.UP:
            case BOasOrientation.DOWN:
                childX += offsetX;
                childY += imgWidth / 2.0 + childHeight / 2.0 + 3;
                break;
        }

        ioStatus.setBounds(childX, childY, childWidth, childHeight);
    }

    @Override
    protected BImage getImage() {
        // The default image is made first and is kept when neither flag is set.
        BImage image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricaircooler/electricAirCooler.svg"));
        // The error flag wins: operation mode is checked only when there is no error, so with both
        // flags set the error image is shown.
        if (getErrorStatus()) {
            image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricaircooler/electricAirCoolerError.svg"));
        } else {
            if (getOperationMode()) {
                image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricaircooler/electricAirCoolerOperationMode.svg"));
            }
        }
        return image;
    }

    @Override
    protected double getImageHeight() {
        // This nominal image height is also passed to calcIoStatusPosition through updateIoStatus,
        // where it sets the badge's distance from the centre.
        return 87;
    }

    @Override
    protected double getImageWidth() {
        // This nominal image width is used the same way; under up and down, it sets the badge's
        // vertical distance.
        return 43;
    }

    // Here right is unturned and left is a half turn, with up at 90, down at 270, and 0 for any
    // other ordinal.
    private BTransform getRotation(BOasOrientation orientation) {
        BTransform rotate;
        switch (orientation.getOrdinal()) {
            case BOasOrientation.RIGHT:
                rotate = BTransform.makeRotate(0d);
                break;
            case BOasOrientation.UP:
                rotate = BTransform.makeRotate(90d);
                break;
            case BOasOrientation.LEFT:
                rotate = BTransform.makeRotate(180d);
                break;
            case BOasOrientation.DOWN:
                rotate = BTransform.makeRotate(270d);
                break;
            default:
                rotate = BTransform.makeRotate(0d);
        }
        return rotate;
    }
}
