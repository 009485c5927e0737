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

/**
 * <b>General Information about this file:</b>
 * <p>
 * <i>Function: </i> The graphic module OasRepairswitchWidget widget
 * <p>
 *
 */

@NiagaraType
@NiagaraProperties({
    // The annotation block lists the two slots, and the accessors and Property fields below must
    // keep the same names, types and defaults. This widget has no child widgets, so it has no
    // layout step.
    @NiagaraProperty(
        name = "errorStatus",
        type = "boolean",
        defaultValue = "BBoolean.FALSE"
    ),
    @NiagaraProperty(
        name = "orientation",
        type = "oasGraphicLibrary:OasOrientation",
        defaultValue = "BOasOrientation.up"
    )
})

/*
 +------------------------------------------------------------------------------------------+
 |                             Beginn of the class                                          |
 +------------------------------------------------------------------------------------------+
 */
public class BOasRepairswitchWidget extends BOasBaseWidget
{
    /*
     +------------------------------------------------------------------------------------------+
     |                                   Definition of the status slots                         |
     +------------------------------------------------------------------------------------------+
     */

    //Definition of the error status property
    public boolean getErrorStatus() { return getBoolean(errorStatus); }
    public void setErrorStatus(boolean v) { setBoolean(errorStatus, v, null); }
    // This chooses between the error and normal image in getImage. The default false shows the
    // normal image.
    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the orientation property
    public BOasOrientation getOrientation() { return (BOasOrientation)get(orientation); }
    public void setOrientation(BOasOrientation v) { set(orientation, v, null); }
    // The orientation only rotates the image. The preferred size stays 70 x 90 for every
    // orientation.
    public static final Property orientation = newProperty(0, BOasOrientation.up, null);

    /*
     +------------------------------------------------------------------------------------------+
     |                                     Type definition                                      |
     +------------------------------------------------------------------------------------------+
     */
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BOasRepairswitchWidget.class);

    /*
     +------------------------------------------------------------------------------------------+
     |                                    Computes the preferred size                           |
     +------------------------------------------------------------------------------------------+
     */
    public void computePreferredSize() { setPreferredSize(70, 90); }

    /*
     +------------------------------------------------------------------------------------------+
     |                                Chanched Property Event                                   |
     +------------------------------------------------------------------------------------------+
     */
    public void changed(Property prop, Context context)
    {
        // A repaint alone is enough, because with no child widgets there is nothing to lay out.
        if (prop.equals(orientation) || prop.equals(errorStatus)) { repaint(); }
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                    Paint the repair switch                               |
     +------------------------------------------------------------------------------------------+
     */
    public void paintWidget(Graphics g)
    {
        //Load svg image based on the status value of the widget, scale it and transform image based on the orientation
        BImage image = getImage().transform(BTransform.makeScale(1.2, 1.2)).transform(getOrientation().getRotation());

        //Calculate the centerpoint of the widget
        BPoint center = calcWidgetCenterPoint();

        //Paint image in the centerpoint of the widget
        paintImage(g, image, center.x() - image.getWidth()/2, center.y() - image.getHeight()/2);
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                Base getImage method (automatically called)                |
     +------------------------------------------------------------------------------------------+
     */
    protected BImage getImage()
    {
        // The image returned here is unscaled; paintWidget applies a 1.2 scale and then the
        // orientation's rotation. getImageHeight and getImageWidth still return the unscaled 40
        // and 20.
        if (getErrorStatus()) { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/repairswitch/rep_switch_error.svg")); }
        else { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/repairswitch/rep_switch_normal.svg")); }
    }

    //base getImageHeight method (automatically called)
    protected double getImageHeight() { return 40; }

    //base getImageWidth method (automatically called)
    protected double getImageWidth() { return 20; }

    /*
     +------------------------------------------------------------------------------------------+
     |                             End of the class and end of the file                         |
     +------------------------------------------------------------------------------------------+
     */
}
