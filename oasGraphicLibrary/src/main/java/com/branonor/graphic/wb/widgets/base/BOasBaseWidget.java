package com.branonor.graphic.wb.widgets.base;

import com.branonor.graphic.utils.OasGlLicenseUtils;

import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BPoint;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;

/**
 * A Base Widget.
 *
 * @see getImage
 */
@NiagaraType
public abstract class BOasBaseWidget extends BWidget {

    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BOasBaseWidget.class);

    protected Lexicon lex = Lexicon.make("oasGraphicLibrary");

    /**
     * Paint the warning image and the unlicensed text.
     *
     * @param g widget graphics
     */
    private void handleUnlicensed(Graphics g) {
        BPoint point = calcWidgetCenterPoint();
        // The image's top-left corner is placed at the center point; the image is not centered on
        // it. getImage can be overridden, so a subclass that overrides it draws its own image here
        // instead of the warning sign.
        paintImage(g, getImage(), point);
        // push and pop keep the brush and font set here from reaching later painting.
        g.push();
        g.setBrush(BColor.black);
        g.setFont(BFont.make("Source Sans Pro", 11));
        // The text falls back to "unlicensed" when the lexicon has no entry for the key. It is
        // drawn 11 px left of and 45 px below the center point.
        g.drawString(lex.get("Widget.license.missing","unlicensed"), point.x() - 11, point.y() + 45);
        g.pop();
    }

    /**
     * Ensure that the module is licensed.
     * If yes paint originally.
     * If no paint <b>unlicensed</b>
     * @param g widget graphics
     */
    public final void paint(Graphics g) {
        // Ensure that module is licensed
        if(!OasGlLicenseUtils.isLicensed())
            handleUnlicensed(g);
        else
            paintWidget(g);
    }

    /**
     * Paint Widget.
     * @param g widget graphics
     */
    protected abstract void paintWidget(Graphics g);

    /**
     * Paint image.
     * @param g widget graphics
     */
    public void paintImage(Graphics g, BImage image, BPoint p){
        g.drawImage(image, p.x(), p.y());
    }

    /**
     * Paint image.
     * @param g widget graphics
     */
    public void paintImage(Graphics g, BImage image, double x, double y){
        g.drawImage(image, x, y);
    }

    /**
     * Get the default warning image.
     * @return the warning image scaled by two.
     */
    protected BImage getImage(){
        BImage warning =  BImage.make(BOrd.make("module://oasGraphicLibrary/rc/image/warning_sign/warning_red.svg"));
        // Doubles both dimensions of the warning SVG.
        return warning.transform(BTransform.makeScale(2,2));
    }

    /**
     *
     * @return image height
     */
    protected abstract double getImageHeight();

    /**
     *
     * @return image width
     */
    protected abstract double getImageWidth();

    /**
     * Calculates the center point of the widget, adjusted by any offsets.
     *
     * @return The center point coordinates of the widget as a BPoint object
     */
    public BPoint calcWidgetCenterPoint(){
        // Worked: a width of 110 with an X offset of -13 gives x = 42. The offsets move the
        // drawing center without changing the widget's bounds.
        double x = getWidth()/2 + getOffsetX();
        double y = getHeight()/2 + getOffsetY();
        return BPoint.make(x, y);
    }

    /**
     * Get X offset.
     * @return value
     */
    protected double getOffsetX(){
        return 0;
    }

    /**
     * Get Y offset.
     * @return value
     */
    protected double getOffsetY(){
        return 0;
    }
}
