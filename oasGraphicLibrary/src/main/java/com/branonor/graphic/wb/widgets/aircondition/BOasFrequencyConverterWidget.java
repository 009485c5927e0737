package com.branonor.graphic.wb.widgets.aircondition;

import com.branonor.graphic.components.enums.BOasFrequencyConverterType;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;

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
 * <b>General Information about this file:</b>
 * <p>
 * <i>Function: </i> The graphic module OasFrequencyConverterWidget widget
 * <p>
 *
 */

@NiagaraType
@NiagaraProperties({
    // The annotation block lists the seven slots. The hand-written accessors and Property fields
    // below must keep the same names, types and defaults.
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
        defaultValue = "BBoolean.FALSE"
    ),
    @NiagaraProperty(
        name = "orientation",
        type = "oasGraphicLibrary:OasOrientation",
        defaultValue = "BOasOrientation.up"
    ),
    @NiagaraProperty(
        name = "converterType",
        type = "oasGraphicLibrary:OasFrequencyConverterType",
        defaultValue = "BOasFrequencyConverterType.fu"
    ),
    @NiagaraProperty(
        name = "iostatus",
        type = "oasGraphicLibrary:OasIoStatusWidget",
        defaultValue = "new BOasIoStatusWidget()"
    ),
})

/*
 +------------------------------------------------------------------------------------------+
 |                             Beginn of the class                                          |
 +------------------------------------------------------------------------------------------+
 */

public class BOasFrequencyConverterWidget extends BOasBaseWidget
{
    /*
     +------------------------------------------------------------------------------------------+
     |                            Definition of the slot status                                 |
     +------------------------------------------------------------------------------------------+
     */

    //Definition of the error status property
    public boolean getErrorStatus() { return getBoolean(errorStatus); }
    public void setErrorStatus(boolean v) { setBoolean(errorStatus, v, null); }
    // errorStatus wins over operationMode when getImage picks the image. With an error set, the
    // error image shows whatever the operation mode is.
    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the operation status property
    public boolean getOperationMode() { return getBoolean(operationMode); }
    public void setOperationMode(boolean v) { setBoolean(operationMode, v, null); }
    // This only chooses between the on and off image, and only while errorStatus is false.
    public static final Property operationMode = newProperty(0, BBoolean.FALSE, null);

    //Definition of the override status property
    public boolean getOverrideStatus() { return getBoolean(overrideStatus); }
    public void setOverrideStatus(boolean v) { setBoolean(overrideStatus, v, null); }
    // This widget does not draw the override state itself. updateIoStatus copies it, together with
    // lockedStatus, to the io-status child on layout and on every paint.
    public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the locked status property
    public boolean getLockedStatus() { return getBoolean(lockedStatus); }
    public void setLockedStatus(boolean v) { setBoolean(lockedStatus, v, null); }
    public static final Property lockedStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the orientation property
    public BOasOrientation getOrientation() { return (BOasOrientation)get(orientation); }
    public void setOrientation(BOasOrientation v) { set(orientation, v, null); }
    // The default is up, unlike the fire damper's left. The image is rotated by the orientation's
    // own getRotation, and the preferred size stays 80 x 80 for every orientation.
    public static final Property orientation = newProperty(0, BOasOrientation.up, null);

    //Definition of the converter type property
    public BOasFrequencyConverterType getConverterType() { return (BOasFrequencyConverterType)get(converterType); }
    public void setConverterType(BOasFrequencyConverterType v) { set(converterType, v, null); }
    // getImage checks only for ec, so fu and any other value get the fu images.
    public static final Property converterType = newProperty(0, BOasFrequencyConverterType.fu, null);

    // Definition of the iostatus property
    public BOasIoStatusWidget getIostatus() { return (BOasIoStatusWidget) get(iostatus); }
    public void setIostatus(BOasIoStatusWidget v) { set(iostatus, v, null); }
    // The io-status child is positioned in doLayout and again before each paint while it is
    // visible.
    public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);

    /*
     +------------------------------------------------------------------------------------------+
     |                                     Type definition                                      |
     +------------------------------------------------------------------------------------------+
     */
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BOasFrequencyConverterWidget.class);

    /*
     +------------------------------------------------------------------------------------------+
     |                                Computes the preferred size                               |
     +------------------------------------------------------------------------------------------+
     */
    public void computePreferredSize() { setPreferredSize(80, 80); }

    /*
     +------------------------------------------------------------------------------------------+
     |                                    Chanched Property Event                               |
     +------------------------------------------------------------------------------------------+
     */
    public void changed(Property prop, Context context)
    {
        // All six status slots only trigger a repaint, with no layout. paintWidget recomputes the
        // io-status bounds and flags, so a changed orientation still moves a visible child when it
        // is drawn.
        if (prop.equals(orientation) || prop.equals(errorStatus) || prop.equals(operationMode) || prop.equals(overrideStatus) || prop.equals(converterType) || prop.equals(lockedStatus)) { repaint(); }
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                        Do layout                                         |
     +------------------------------------------------------------------------------------------+
     */
    public void doLayout(BWidget[] children)
    {
        // Calculate the centerpoint of the widget
        BPoint center = calcWidgetCenterPoint();

        // Loop through each child widget and calculate the bounding rectangle for the iostatus widget
        for (BWidget child : children) { if (child instanceof BOasIoStatusWidget) { updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y()); } }
    }


    /*
     +------------------------------------------------------------------------------------------+
     |                             Paint the frequency converter widget                         |
     +------------------------------------------------------------------------------------------+
     */
    public void paintWidget(Graphics g)
    {
        // load svg image based on status values of the widget and transform image based on orientation
        BImage image = getImage(getConverterType(), getErrorStatus(), getOperationMode()).transform(getOrientation().getRotation());

        //Calculate the centerpoint of the widget
        BPoint center = calcWidgetCenterPoint();

        // Paint frequency converter image in the centerpoint of the widget
        paintImage(g, image, center.x() - image.getWidth()/2, center.y() - image.getHeight()/2);

        // Loop through each child widget and paint the child (if child is visible)
        for (BWidget child : getChildWidgets())
        {
            // paint iostatus if child is a instance of iostatus slot
            if (child instanceof BOasIoStatusWidget && child.isVisible()) { updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y()); paintChild(g, child); }
        }
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                      update the ioWidget                                 |
     +------------------------------------------------------------------------------------------+
     */
    private void updateIoStatus(BOasIoStatusWidget ioStatus, double x, double y)
    {
        // calculate the io-status bounds
        calcIoStatusPosition(ioStatus, getOrientation(), x, y, getImageHeight(), getImageWidth());

        // update the override flag
        ioStatus.setOverrideStatus(getOverrideStatus());

        // update the locked status
        ioStatus.setLockedStatus(getLockedStatus());
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                               calculated the posation for the IO status                  |
     +------------------------------------------------------------------------------------------+
     */
    public void calcIoStatusPosition(BWidget ioStatus, BOasOrientation widgetOrientation, double parentX, double parentY, double imgHeight, double imgWidth)
    {
        //set the preferred size of the widget
        ioStatus.setPreferredSize(25, 25);

        // Get the preferred width and height of the icon widget
        double childWidth = ioStatus.getPreferredWidth();
        // With the size just set, both values are 25.
        double childHeight = ioStatus.getPreferredHeight();

        // Calculate the x and y coordinates of the icon widget
        double childX = parentX - childWidth / 2;
        // This is the top-left corner that centers the child on (parentX, parentY).
        double childY = parentY - childHeight / 2;

        // Calculate the offset between the parent widget and the icon widget
        double offsetY = imgHeight/2 + childHeight / 2;
        // Example with this widget's 40 x 30 image: offsetY = 20 + 12.5 = 32.5 and offsetX = 15 +
        // 12.5 = 27.5.
        double offsetX = imgWidth/2 + childWidth / 2;

        // Adjust the x and y coordinates based on the orientation of the icon widget
        switch(widgetOrientation.getOrdinal())
        {
            // For ordinals 0 and 2, the constants adjust the shift: y moves by 32.5 - 10 = 22.5
            // and x by 27.5 + 3 = 30.5. The top-left lands at (cx + 18, cy + 10).
            case BOasOrientation.RIGHT:
            case BOasOrientation.LEFT:
                childY += offsetY -10;
                childX += offsetX + 3;
                break;
            // For ordinals 1 and 3, y moves by 15 + 12.5 - 6 = 21.5 and x by 27.5 + 6 = 33.5,
            // putting the top-left at (cx + 21, cy + 9). Any other ordinal leaves the child
            // centered on the image.
            case BOasOrientation.UP:
            case BOasOrientation.DOWN:
                childY += imgWidth/2 + childHeight / 2 -6;
                childX += offsetX + 6;
                break;
        }

        // Set the icon widget bounds
        ioStatus.setBounds(childX, childY, childWidth, childHeight);
    }


    /*
     +------------------------------------------------------------------------------------------+
     |                                 base getOffsetX method                                   |
     +------------------------------------------------------------------------------------------+
     */
    protected double getOffsetX() { return -13; }

    /*
     +------------------------------------------------------------------------------------------+
     |                           Loads the img based on the widget status values                 |
     +------------------------------------------------------------------------------------------+
     */
    private BImage getImage(BOasFrequencyConverterType converterType, boolean errorStatus, boolean operationMode)
    {
        // switch the image based on the EC/FU converter type status
        if (converterType.equals(BOasFrequencyConverterType.ec))
        {
            // switch the image, based on the error status, operation mode status and converter type status
            if (errorStatus) { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/ec-error.svg")); }
            else if (operationMode) { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/ec-on.svg")); }
            else { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/ec-off.svg")); }
        }
        else
        {
            // switch the image, based on the error status, operation mode status and converter type status
            if (errorStatus) { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/fu-error.svg")); }
            else if (operationMode) { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/fu-on.svg")); }
            else { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/fu-off.svg")); }
        }
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                       get image data                                     |
     +------------------------------------------------------------------------------------------+
     */
    // image height (automatically called)
    protected double getImageHeight() { return 40; }

    // image width (automatically called)
    protected double getImageWidth() { return 30; }

    /*
     +------------------------------------------------------------------------------------------+
     |                             End of the class and end of the file                         |
     +------------------------------------------------------------------------------------------+
     */
}
