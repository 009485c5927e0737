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
 * <b>General Information about this file:</b>
 * <p>
 * <i>Function: </i> The graphic module OasFireDamperWidget widget
 * <p>
 *
 */

@NiagaraType
@NiagaraProperties({
    // The annotation block lists the six slots. The hand-written getters, setters and Property
    // fields below must keep the same names, types and defaults, since both describe the same
    // slots.
    @NiagaraProperty(
        name = "errorStatus",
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
        defaultValue = "BOasOrientation.left"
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
    ),
})

/*
 +------------------------------------------------------------------------------------------+
 |                             Beginn of the class                                          |
 +------------------------------------------------------------------------------------------+
 */
public class BOasFireDamperWidget extends BOasBaseWidget
{
    /*
     +------------------------------------------------------------------------------------------+
     |                            Definition of the slot status                                 |
     +------------------------------------------------------------------------------------------+
     */

    //Definition of the error status property
    public boolean getErrorStatus() { return getBoolean(errorStatus); }
    public void setErrorStatus(boolean v) { setBoolean(errorStatus, v, null); }
    // Flags are 0 and the default is false, so the normal image is drawn until errorStatus is set.
    // A change to this slot triggers layout and repaint in changed().
    public static final Property errorStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the override status property
    public boolean getOverrideStatus() { return getBoolean(overrideStatus); }
    public void setOverrideStatus(boolean v) { setBoolean(overrideStatus, v, null); }
    // This widget does not draw the override state itself. updateIoStatus copies it to the
    // io-status child whenever layout or paint runs.
    public static final Property overrideStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the locked status property
    public boolean getLockedStatus() { return getBoolean(lockedStatus); }
    public void setLockedStatus(boolean v) { setBoolean(lockedStatus, v, null); }
    // Like overrideStatus, this is copied to the io-status child in updateIoStatus and is not
    // handled in changed().
    public static final Property lockedStatus = newProperty(0, BBoolean.FALSE, null);

    //Definition of the orientation property
    public BOasOrientation getOrientation() { return (BOasOrientation)get(orientation); }
    public void setOrientation(BOasOrientation v) { set(orientation, v, null); }
    // The orientation selects the angle in getRotation, the preferred size, and where the motor
    // and io-status children are placed.
    public static final Property orientation = newProperty(0, BOasOrientation.left, null);

    //Definition of the motor slot for MotorWidget
    public BOasMotorWidget getMotor() { return (BOasMotorWidget)get(motor); }
    public void setMotor(BOasMotorWidget v) { set(motor, v, null); }
    // The constructor switches off the motor child's operation mode. Its bounds are recomputed in
    // doLayout and again before every paint while it is visible.
    public static final Property motor = newProperty(0, new BOasMotorWidget(), null);

    // Definition of the iostatus property
    public BOasIoStatusWidget getIostatus() { return (BOasIoStatusWidget) get(iostatus); }
    public void setIostatus(BOasIoStatusWidget v) { set(iostatus, v, null); }
    public static final Property iostatus = newProperty(0, new BOasIoStatusWidget(), null);

    /*
     +------------------------------------------------------------------------------------------+
     |                                     Type definition                                      |
     +------------------------------------------------------------------------------------------+
     */
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BOasFireDamperWidget.class);

    /*
     +------------------------------------------------------------------------------------------+
     |                                Beginn of the constructor                                 |
     +------------------------------------------------------------------------------------------+
     */
    public BOasFireDamperWidget()
    {
        // Switch off the operation mode flag of the motor in the motor slot
        getMotor().setOperationMode(false);
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                Computes the preferred size                               |
     +------------------------------------------------------------------------------------------+
     */
    public void computePreferredSize()
    {
        // choose the widget preferred size based on the orientation
        BOasOrientation o = getOrientation();
        // Up or down gets a wide 125 x 70 box, and left or right gets a tall 70 x 90 box. An
        // orientation that is neither keeps the preferred size it already had.
        if (o.isUpOrDown()) { setPreferredSize(125, 70); } else if (o.isLeftOrRight()) { setPreferredSize(70, 90); }
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                                    Chanched Property Event                               |
     +------------------------------------------------------------------------------------------+
     */
    public void changed(Property prop, Context context)
    {
        // Orientation and errorStatus change the child placement or the image, and layout copies
        // override and locked to the io-status child.
        if (prop.equals(orientation) || prop.equals(errorStatus) || prop.equals(overrideStatus) || prop.equals(lockedStatus)) { layout(); repaint(); }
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

        // Loop through each child widget and calculate the bounding rectangle for the motor widget and io status widget
        for (BWidget child : children)
        {
            // Each child is placed from the same center point, so the order of children doesn't
            // matter. Other child types get no bounds here.
            if (child instanceof BOasIoStatusWidget) { updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y()); }
            else if (child instanceof BOasMotorWidget) { calculateMotorBounds((BOasMotorWidget)child, getOrientation(), center.x(), center.y()); }
        }
    }


    /*
     +------------------------------------------------------------------------------------------+
     |                                 Paint the fire damper widget                             |
     +------------------------------------------------------------------------------------------+
     */
    public void paintWidget(Graphics g)
    {
        // load svg image based on status values of the widget and transform image based on orientation
        BImage image = getImage().transform(getRotation(getOrientation()));

        //Calculate the centerpoint of the widget
        BPoint center = calcWidgetCenterPoint();

        // Paint fire damper image in the centerpoint of the widget
        paintImage(g, image, center.x() - image.getWidth()/2, center.y() - image.getHeight()/2);

        // Loop through each child widget and paint the child (if child is visible)
        for (BWidget child : getChildWidgets())
        {
            // paint motor if child is a instance of motor slot
            if (child instanceof BOasMotorWidget && child.isVisible()) { calculateMotorBounds((BOasMotorWidget)child, getOrientation(), center.x(), center.y()); paintChild(g, child); }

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
    public void calcIoStatusPosition(BWidget iostatus, BOasOrientation widgetOrientation, double parentX, double parentY, double imgHeight, double imgWidth)
    {
        //set the preferred size of the widget
        iostatus.setPreferredSize(25, 25);

        // Get the preferred width and height of the icon widget
        double childWidth = iostatus.getPreferredWidth();
        // With the size just set, childWidth and childHeight are 25 each.
        double childHeight = iostatus.getPreferredHeight();

        // Calculate the x and y coordinates of the icon widget
        double childX = parentX - childWidth / 2;
        // This is the top-left corner that centers the child on the point (parentX, parentY).
        double childY = parentY - childHeight / 2;

        // Calculate the offset between the parent widget and the icon widget
        double offsetY = imgHeight/2 + childHeight / 2;
        // Example with this widget's 50 x 20 image: offsetY = 25 + 12.5 = 37.5 and offsetX = 10 +
        // 12.5 = 22.5.
        double offsetX = imgWidth/2 + childWidth / 2;

        // Adjust the x and y coordinates based on the orientation of the icon widget
        switch(widgetOrientation.getOrdinal())
        {
            // Ordinals 0 and 2 rotate the image by 180 and 0 degrees, so it stays 20 wide and 50
            // tall. The shift moves the child's top-left to (cx + 10, cy + 25), the image's lower
            // right corner.
            case BOasOrientation.RIGHT:
            case BOasOrientation.LEFT:
                childY += offsetY;
                childX += offsetX;
                break;
            // Ordinals 1 and 3 rotate by 90 and 270 degrees, so the image is 50 wide and 20 tall
            // and the offsets trade axes. X shifts by 37.5 and y by 22.5, which again puts the
            // top-left at (cx + 25, cy + 10), the lower right corner. Any other ordinal leaves the
            // child centered on the image.
            case BOasOrientation.UP:
            case BOasOrientation.DOWN:
                childX += offsetY;
                // This uses childHeight; with the 25 x 25 child it gives 10 + 12.5 = 22.5, the
                // same as offsetX.
                childY += imgWidth/2 + childHeight / 2;
                break;
        }

        // Set the icon widget bounds
        iostatus.setBounds(childX, childY, childWidth, childHeight);
    }


    /*
     +------------------------------------------------------------------------------------------+
     |                                   Load svg image based on the status values              |
     +------------------------------------------------------------------------------------------+
     */
    protected BImage getImage()
    {
        //Load svg image based on the value of the error status
        if (getErrorStatus()) { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/firedamper/fire_damper_error.svg")); }
        else { return BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/firedamper/fire_damper_normal.svg")); }
    }

    //base getImageHeight method (automatically called)
    protected double getImageHeight() { return 50; }

    //base getImageWidth method (automatically called)
    protected double getImageWidth() { return 20; }

    //base getOffsetX method (automatically called)
    protected double getOffsetX() { return -13; }

    /*
     +------------------------------------------------------------------------------------------+
     |                              Method for rotating the image                               |
     +------------------------------------------------------------------------------------------+
     */
    private BTransform getRotation(BOasOrientation orientation)
    {
        BTransform rotate;
        // Ordinal-to-angle map: 0 is 180, 1 is 90, 2 is 0 and 3 is 270 degrees. The placements in
        // calcIoStatusPosition and calculateMotorBounds rely on this same map.
        switch (orientation.getOrdinal())
        {
            case BOasOrientation.RIGHT:
                rotate = BTransform.makeRotate(180);
                break;
            case BOasOrientation.UP:
                rotate = BTransform.makeRotate(90);
                break;
            case BOasOrientation.LEFT:
                rotate = BTransform.makeRotate(0);
                break;
            case BOasOrientation.DOWN:
                rotate = BTransform.makeRotate(270);
                break;
            // An unknown ordinal draws the image unrotated.
            default:
                rotate = BTransform.makeRotate(0);
                break;
        }
        return rotate;
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                   Method for calculated the Bounding box for the motor widget            |
     +------------------------------------------------------------------------------------------+
     */
    private void calculateMotorBounds(BOasMotorWidget motor, BOasOrientation fireDamperOrientation, double centerX, double centerY)
    {
        // Set the preferred size of the motor widget
        motor.setPreferredSize(16, 16);

        // Get the preferred width and height of the icon widget
        double childWidth = motor.getPreferredWidth();
        double childHeight = motor.getPreferredHeight();

        // Calculate the x and y coordinates of the icon widget
        double childX = centerX - childWidth / 2;
        // This is the top-left that centers the 16 x 16 motor on the widget center.
        double childY = centerY - childHeight / 2;

        // Calculate the offset between the parent widget and the icon widget
        double offset = (getImageHeight() / 2) + (childHeight / 2);

        // Adjust the x and y coordinates based on the orientation of the icon widget
        switch(fireDamperOrientation.getOrdinal())
        {
            // Offset = 50 / 2 + 16 / 2 = 33, which puts the motor just outside the image's 50-long
            // axis. Ordinal 0 (image turned 180 degrees) moves it above, spanning cy - 41 to cy -
            // 25, so it touches the image's top edge at cy - 25.
            case BOasOrientation.RIGHT:
                childY -= offset;
                break;
            // Ordinals 1 and 3 turn the image on its side, 50 wide, so the motor goes right or
            // left. For ordinal 1 it spans cx + 25 to cx + 41.
            case BOasOrientation.UP:
                childX += offset;
                break;
            // Ordinal 2 places the motor below the image. Any other ordinal leaves it centered
            // over the image.
            case BOasOrientation.LEFT:
                childY += offset;
                break;
            case BOasOrientation.DOWN:
                childX -= offset;
                break;
        }

        // Set the icon widget bounds
        motor.setBounds(childX, childY, childWidth, childHeight);
    }

    /*
     +------------------------------------------------------------------------------------------+
     |                             End of the class and end of the file                         |
     +------------------------------------------------------------------------------------------+
     */
}
