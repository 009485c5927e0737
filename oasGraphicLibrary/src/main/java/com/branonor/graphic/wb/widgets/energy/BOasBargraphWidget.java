package com.branonor.graphic.wb.widgets.energy;

import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.enums.BOrientation;

/**
 *  This widget display a bargraph according to for example a energy.
 *  Can be modified in value (integer/dynamically), min, max, colors, orientation(horizontal/vertical).
 *
 *  @see getValue
 *  @see getMax
 *  @see getMin
 *  @see getBackground
 *  @see getOrientation
 */
@NiagaraType
@NiagaraProperties(
    {
        @NiagaraProperty(
            name = "value",
            type = "int",
            defaultValue = "75"
        ),

        @NiagaraProperty(
            name = "max",
            type = "int",
            defaultValue = "100"
        ),

        @NiagaraProperty(
            name = "min",
            type = "int",
            defaultValue = "0"
        ),

        @NiagaraProperty(
            name = "background",
            type = "BBrush",
            defaultValue = "BBrush.makeRadialGradient(new Stop[] {BBrush.stop(0, BColor.make(\"#00ff00\")), BBrush.stop(100.0, BColor.red) })"
        ),

        @NiagaraProperty(
            name = "orientation",
            type = "bajaui:Orientation",
            defaultValue = "BOrientation.vertical"
        )
    }
)
public class BOasBargraphWidget extends BOasBaseWidget {


    public int getValue() {
        return getInt(value);
    }

    public void setValue(int newValue) {
        setInt(value, newValue, null);
    }

    public static final Property value = newProperty(0, 75, null);

    public int getMax() {
        return getInt(max);
    }

    public void setMax(int newMax) {
        setInt(max, newMax, null);
    }

    public static final Property max = newProperty(0, 100, null);

    public int getMin() {
        return getInt(min);
    }

    public void setMin(int newMin) {
        setInt(min, newMin, null);
    }

    public static final Property min = newProperty(0, 0, null);


    public BBrush getBackground() {
        return (BBrush) get(background);
    }

    public void setBackground(BBrush newBackground) {
        set(background, newBackground, null);
    }

    public static final Property background = newProperty(0, BBrush.makeRadialGradient(new BBrush.Stop[] {BBrush.stop(0, BColor.make("#00ff00")), BBrush.stop(100.0, BColor.red)}), null);


    public BOrientation getOrientation() {
        return (BOrientation) get(orientation);
    }

    public void setOrientation(BOrientation newOrientation) {
        set(orientation, newOrientation, null);
    }

    public static final Property orientation = newProperty(0, BOrientation.vertical, null);

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasBargraphWidget.class);

    /**
     * Defines the preferred size based on the orientation of the bargraph.
     * <p>
     * The method sets a preferred size of 20x200 pixels for vertical orientation
     * and 200x20 pixels for horizontal orientation. The preferred size is used by
     * layout managers to determine the appropriate size for the widget.
     * </p>
     */
    public void computePreferredSize() {
        // Only orientation decides the preferred size: 20x200 when vertical and 200x20 when
        // horizontal.
        if(getOrientation().equals(BOrientation.vertical))
            setPreferredSize(20, 200);
        else
            setPreferredSize(200, 20);
    }

    /**
     * Paint the widget.
     * @param graphics widget graphics
     */
    public void paintWidget(Graphics graphics) {
        // The gradient fills the whole widget first, and the white fill then masks the part beyond
        // the value, so the order of these two fills matters.
        graphics.setBrush(getBackground());
        graphics.fillRect(0,0,getWidth(), getHeight());

        graphics.setBrush(BColor.white);

        // Worked with the defaults, 75 in the range 0..100. Vertical at 200 high, white covers y
        // from 0 to 50, leaving the bottom 150 colored. Horizontal at 200 wide, white starts at x
        // = 150.
        if(getOrientation().equals(BOrientation.vertical))
            graphics.fillRect(0,0,getWidth(), calculateBarGraphVertical(getValue(), getMin(), getMax(), getHeight()));
        else
            graphics.fillRect(calculateBarGraphHorizontal(getValue(), getMin(), getMax(), getWidth()),0, getWidth(), getHeight());

        // The border is painted last so it sits over both fills.
        BBorder border = BBorder.make(2, 6, BBrush.makeSolid(BColor.lightGray));
        border.paint(graphics, 1, 1, getWidth() - 1, getHeight() - 1);
    }

    /**
     * Calculates the vertical position for drawing a bar graph based on value range.
     *
     * @param value The current value to be represented
     * @param min   The minimum value in the range
     * @param max   The maximum value in the range
     * @param total The total height available for drawing
     * @return The calculated y-position for drawing the bar
     */
    public double calculateBarGraphVertical(double value, double min, double max, double total) {
        // An equal or inverted range returns 0 before any division. The white mask then has no
        // height and the whole gradient shows. The int properties arrive as doubles, so the ratio
        // is not truncated: 75 / 100 gives 0.75.
        if (max <= min) return 0;

        // Clamp value to ensure it's within min-max range
        double currentValue = value;
        // Clamping keeps the result between 0 and total, so the mask never leaves the bar.
        if (currentValue > max) currentValue = max;
        if (currentValue < min) currentValue = min;

        // Normalize value to range 0-1
        // Calculate y-position (inverted since y=0 is at top)
        // Scale to total height
        return total - (((currentValue - min) / (max - min)) * total);
    }

    /**
     * Calculates the horizontal position for drawing a bar graph based on value range.
     *
     * @param value The current value to be represented
     * @param min   The minimum value in the range
     * @param max   The maximum value in the range
     * @param total The total width available for drawing
     * @return The calculated x-position for drawing the bar
     */
    public double calculateBarGraphHorizontal(double value, double min, double max, double total) {
        // An equal or inverted range returns 0, so the white mask starts at the left edge and
        // covers the whole bar.
        if (max <= min) return 0;

        // Clamp value to ensure it's within min-max range
        double currentValue = value;
        if (currentValue > max) currentValue = max;
        if (currentValue < min) currentValue = min;

        // Normalize value to range 0-1
        // Calculate x-position (left to right)
        // Scale to total width
        return ((currentValue - min) / (max - min)) * total;
    }

    @Override
    protected double getImageHeight() {
        // The bargraph draws no image, so it reports the widget's own size.
        return getHeight();
    }

    @Override
    protected double getImageWidth() {
        return getWidth();
    }
}
