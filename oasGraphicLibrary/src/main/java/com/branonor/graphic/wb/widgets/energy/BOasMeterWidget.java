package com.branonor.graphic.wb.widgets.energy;

import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;

import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;

/**
 * This widget display a letter according to a energy.
 * Can be modify it's letter.
 *
 * @see getLetter
 */
@NiagaraType
@NiagaraProperty(
        name = "letter",
        type = "baja:String",
        defaultValue = "kW/h"
)
public class BOasMeterWidget extends BOasBaseWidget{

    public String getLetter() {
        return getString(letter);
    }

    public void setLetter(String newLetter) {
        setString(letter, newLetter, null);
    }

    public static final Property letter = newProperty(0, "kW/h", null);

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasMeterWidget.class);

    @Override
    public void computePreferredSize() {
        setPreferredSize(60, 25);
    }

    @Override
    public void changed(Property prop, Context cx) {
        if (prop.equals(letter))
            repaint();
    }

    /**
     * Paints the widget including background, meter text, and child components.
     *
     * <p>This method handles the complete rendering process of the widget:
     * <ul>
     *   <li>Retrieves and transforms the background image</li>
     *   <li>Paints the background image at the origin</li>
     *   <li>Paints the meter text</li>
     *   <li>Sets up clipping region</li>
     *   <li>Paints all child widgets with proper transformations</li>
     * </ul>
     *
     * @param graphics The graphics context used for painting
     */
    @Override
    public void paintWidget(Graphics graphics) {

        // Scaled by 1.03 across and 0.78 down, then drawn at the origin. Because it is not
        // centered, offsets in calcWidgetCenterPoint do not move it.
        BImage image = BImage.make(BOrd.make("module://oasGraphicLibrary/rc/widget/energy/meter/generic_meter.svg"));
        image = image.transform(BTransform.makeScale(1.03, 0.78));
        paintImage(graphics, image, 0, 0);

        graphics.push();
        graphics.setBrush(BColor.black);
        graphics.setFont(BFont.make("Source Sans Pro", 11));
        // The letter is drawn straight onto the graphics with its baseline at the fixed point (33,
        // 22). push and pop keep the brush and font from reaching the children.
        graphics.drawString(getLetter(), 33, 22);
        graphics.pop();

        // The clip is set after the text, so it limits only the children, to the widget plus one
        // pixel. It is not popped, so it stays in effect for the rest of this call.
        graphics.clip(0, 0, getWidth() + 1, getHeight() + 1);

        for (BWidget child : getChildWidgets()) {
            graphics.push();
            // Each child paints in its own coordinates. push and pop undo its translation before
            // the next child is painted.
            graphics.translate(child.getX(), child.getY());
            child.paint(graphics);
            graphics.pop();
        }
    }

    /**
     * Arranges the child widgets using their specified layouts.
     *
     * <p>This method handles the layout of child widgets by:
     * <ul>
     *   <li>Checking each child's layout specification</li>
     *   <li>Setting the child's bounds if the layout is not null</li>
     *   <li>Using absolute positioning based on layout x,y coordinates and dimensions</li>
     * </ul>
     *
     * @param kids Array of child widgets to be laid out
     * @see BLayout
     * @see BWidget#setBounds(double, double, double, double)
     */
    @Override
    public void doLayout(BWidget[] kids)
    {
        for (BWidget kid : kids) {
            BLayout kidLayout = kid.getLayout();
            // Children with a null layout keep their current bounds. The others get the absolute
            // x, y, width and height from their layout.
            if (!kidLayout.isNull())
                kid.setBounds(kidLayout.getX(), kidLayout.getY(), kidLayout.getWidth(), kidLayout.getHeight());
        }
    }

    @Override
    protected double getImageHeight() {
        return 32;
    }

    @Override
    protected double getImageWidth() {
        return 59;
    }
}
