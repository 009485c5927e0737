package com.branonor.graphic.wb.widgets.energy;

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

/**
 *  This widget display a Circuit Breaker.
 *  We can modify it's orientation.
 *  Can be in two state depending on error (CircuitBreaker is tripped or not).
 *
 *  @see getOrientation
 *  @see getErrorStatus
 */
@NiagaraType
@NiagaraProperties(
    {
        @NiagaraProperty(
            name = "orientation",
            type = "oasGraphicLibrary:OasOrientation",
            defaultValue = "BOasOrientation.up"
        ),

        @NiagaraProperty(
                name = "errorStatus",
                type = "boolean",
                defaultValue = "BBoolean.FALSE"
        )
    }
)
public class BOasCircuitBreakerWidget extends BOasBaseWidget {

    public BOasOrientation getOrientation() {
        return (BOasOrientation) get(orientation);
    }

    public void setOrientation(BOasOrientation newOrientation) {
        set(orientation, newOrientation, null);
    }
    /**
     * Give the orientation of Circuit Breaker.
     */
    public static final Property orientation = newProperty(0, BOasOrientation.up, null);

    public boolean getErrorStatus() {
        return getBoolean(errorStatus);
    }

    public void setErrorStatus(boolean newErrorStatus) {
        setBoolean(errorStatus , newErrorStatus , null);
    }

    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);


    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasCircuitBreakerWidget.class);

    @Override
    public void computePreferredSize() {
        // Fits the unturned image, which is nominally 100 wide and 160 high, with 10 px of height
        // to spare.
        setPreferredSize(100, 170);
    }

    @Override
    public void changed(Property prop, Context cx) {
        // The widget has no child widgets, so a repaint is enough and no layout pass is needed.
        if (prop.equals(orientation) || prop.equals(errorStatus))
            repaint();
    }

    /**
     * Paint the widget.
     * @param graphics widget graphics
     */
    @Override
    public void paintWidget(Graphics graphics) {
        // A fresh tripped or normal image is loaded on every paint, so changing errorStatus needs
        // only a repaint.
        BImage image = getImage();
        // Create rotated copy
        image = image.transform(getOrientation().getRotation());

        BPoint center = calcWidgetCenterPoint();

        // The turned image's own width and height are halved, so the image stays centered on the
        // center point whichever way it is turned.
        paintImage(graphics, image, center.x() - image.getWidth() / 2, center.y() - image.getHeight() / 2);
    }

    /**
     * Get resource files image depending status of Circuit Breaker.
     * @return a resource file depending status of Circuit Breaker.
     */
    protected BImage getImage(){
        // Select the correct Circuit Breaker image
        if(getErrorStatus())
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/energy/circuitbreaker/circuit_breaker_error.svg"));
        else
            return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/energy/circuitbreaker/circuit_breaker_normal.svg"));
    }

    // Nominal image size, which the base class requires. Painting here does not use it.
    @Override
    protected double getImageHeight() {
        return 160;
    }

    @Override
    protected double getImageWidth() {
        return 100;
    }
}
