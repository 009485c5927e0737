/*
 * Draws an air filter symbol as a single SVG, chosen by the error flag and rotated by the
 * orientation property, centred on the widget's centre point. The widget has no child widgets, so
 * a property change only calls for a repaint. On every paint, paintWidget rebuilds the image from
 * getImage and getRotation.
 */
package com.branonor.graphic.wb.widgets.aircondition;

import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;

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

@NiagaraType
@NiagaraProperties(
        {
                // The defaults are no error and facing right, so a new widget shows the normal
                // image turned a half turn.
                @NiagaraProperty(
                        name = "errorStatus",
                        type = "boolean",
                        defaultValue = "BBoolean.FALSE"
                ),
                @NiagaraProperty(
                        name = "orientation",
                        type = "oasGraphicLibrary:OasOrientation",
                        defaultValue = "BOasOrientation.right"
                )

        }
)
public class BOasAirfilterWidget extends BOasBaseWidget {
     /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// <editor-fold desc="BAJA AUTO GENERATED CODE">
    /*-
      class BOasAirfilterWidget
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
     *
     * @see #getErrorStatus
     * @see #setErrorStatus
     */
    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

    /**
     * Get the {@code errorStatus} property.
     *
     * @see #errorStatus
     */
    public boolean getErrorStatus() {
        return getBoolean(errorStatus);
    }

    /**
     * Set the {@code errorStatus} property.
     *
     * @see #errorStatus
     */
    public void setErrorStatus(boolean v) {
        setBoolean(errorStatus, v, null);
    }

    // -------------------------------------------------------------------
    // Property "orientation"
    // -------------------------------------------------------------------

    /**
     * Slot for the {@code orientation} property.
     *
     * @see #getOrientation
     * @see #setOrientation
     */
    public static final Property orientation = newProperty(0, BOasOrientation.right, null);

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
    // Type
    // -------------------------------------------------------------------

    @Override
    public Type getType() {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BOasAirfilterWidget.class);

// </editor-fold>
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


    @Override
    public void computePreferredSize() {
        // The size is fixed at 60 by 50 for every orientation. Turning the widget to up or down
        // does not change its preferred size to fit the rotated image.
        setPreferredSize(60, 50);
    }

    @Override
    public void changed(Property prop, Context context) {
        // Changes to other properties are ignored. Both listed properties change what paintWidget
        // draws, and since nothing here is laid out, a repaint is enough.
        if (prop.equals(orientation) || prop.equals(errorStatus)) {
            repaint();
        }
    }

    @Override
    public void paintWidget(Graphics g) {
        // The rotation is applied to the image itself before drawing, so the width and height read
        // below belong to the transformed image.
        BImage image = getImage().transform(getRotation(getOrientation()));
        BPoint center = calcWidgetCenterPoint();
        // Subtracting half the image size puts the image's middle on the centre point. For an
        // image 20 wide and 50 high with a centre of (30, 25), the corner lands at (20, 0).
        paintImage(g, image, center.x() - image.getWidth() / 2.0, center.y() - image.getHeight() / 2.0);
    }

    @Override
    protected BImage getImage() {
        // The error image replaces the normal one whenever the flag is set. A new image is made on
        // each call, because paintWidget asks for it on every paint.
        if (getErrorStatus()) {
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/airfilter/air_filter_error.svg"));
        }
        return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/airfilter/air_filter_normal.svg"));
    }

    // This height is reported to the base widget, but paintWidget here centres by the image's
    // measured size instead.
    @Override
    protected double getImageHeight() {
        return 50;
    }

    @Override
    protected double getImageWidth() {
        return 20;
    }

    // Maps each orientation to a rotation in degrees: left is unturned, up is 90, right is 180 and
    // down is 270. Any other ordinal falls back to unturned.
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
}
