/*
 * Draws a fixed 29 by 29 box filled with the color brush, outlined with a black 1.5-wide border,
 * centred in the widget, with bold black label text inside. paintWidget picks the label from
 * deviceType, lays out the box, and hands the text to printText. printText either centres one word
 * or stacks several words as lines. changed limits repaints to the properties that affect that
 * drawing, and the preferred size is the box plus one unit on each side.
 */
package com.branonor.graphic.wb.widgets.general;

import com.branonor.graphic.components.enums.BOasLimiterType;
import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.tridium.ui.theme.LabelTheme;
import com.tridium.ui.theme.Theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "deviceType",
        type = "oasGraphicLibrary:OasLimiterType",
        defaultValue = "BOasLimiterType.DEFAULT"
    ),
    @NiagaraProperty(
        name = "text",
        type = "String",
        defaultValue = ""
    ),
    @NiagaraProperty(
        name = "color",
        type = "gx:Brush",
        defaultValue = "BBrush.makeSolid(BColor.white)"
    )
})
public class BOasGenericLimiterWidget extends BOasBaseWidget
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
public static final Property deviceType = newProperty(0, BOasLimiterType.DEFAULT, null);
    public BOasLimiterType getDeviceType() { return (BOasLimiterType)get(deviceType); }
    public void setDeviceType(BOasLimiterType v) { set(deviceType, v, null); }

public static final Property text = newProperty(0, "", null);
    public String getText() { return getString(text); }
    public void setText(String v) { setString(text, v, null); }

public static final Property color = newProperty(0, BBrush.makeSolid(BColor.white), null);
    public BBrush getColor() { return (BBrush)get(color); }
    public void setColor(BBrush v) { set(color, v, null); }

public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE = Sys.loadType(BOasGenericLimiterWidget.class);
  // Box size in widget units. paintWidget and printText use its half, 14.5, as a literal, so
  // changing these sizes means changing those constants too.
  private final static double BOX_HEIGHT = 29D;
  private final static double BOX_WIDTH = 29D;
  private final static double BORDER_WIDTH = 1.5d;

  public void computePreferredSize()
  {
    // Adding 2 gives a preferred size of 31 by 31, leaving one unit spare on each side of the
    // 29-wide box.
    setPreferredSize(BOX_HEIGHT + 2d, BOX_WIDTH + 2d);
  }

  public void changed(Property prop, Context context)
  {
    // Text changes repaint only while the type is custom, because other types paint their own name
    // and ignore the text property.
    if (prop.equals(color) || prop.equals(deviceType) || (getDeviceType().equals(BOasLimiterType.custom)
        && prop.equals(text)))
    {
      repaint();
    }
  }
  
  public void paintWidget(Graphics g)
  {
    BOasLimiterType limiterType = getDeviceType();
    String showText = getText();
    // Every type except custom shows its own name; only custom draws the text property.
    if (limiterType.getOrdinal() != BOasLimiterType.CUSTOM)
    {
      showText = limiterType.toString();
    }
    
    BFont f = theme().getTextFont(this);
    f = BFont.make(f, BFont.BOLD);
    g.setFont(f);
    // Centres the box on the widget: with a widget 60 wide, boxX is 30 - 14.5 = 15.5, so the box
    // spans 15.5 to 44.5.
    double boxX = (getWidth() / 2D) - 14.5D;
    double boxY = (getHeight() / 2D) - 14.5D;
    g.setBrush(getColor());
    g.fillRect(boxX, boxY, BOX_HEIGHT, BOX_WIDTH); 

    // The border is painted after the fill so it lies on top of the box edges.
    BBorder border = BBorder.make(BORDER_WIDTH, 1, BBrush.makeSolid(BColor.black));
    border.paint(g, boxX, boxY, BOX_HEIGHT, BOX_WIDTH);

    // Text is always black, whatever the fill colour is.
    g.setBrush(BColor.black);
    printText(g, showText, f, boxX, boxY);
  }

  // A single word is centered in the box; several words are drawn one per line.
  private void printText(Graphics g, String text, BFont font, double boxX, double boxY)
  {
    double lineHeight = font.getHeight();
    double fontDescent = font.getDescent();
    double totalTextWidth = font.width(text);
    // Splits on each single whitespace character. Trailing whitespace adds no element, so "ab "
    // still counts as one word, while an empty string gives one empty element drawn with zero
    // width.
    String[] lines = text.split("\\s");
    if (lines.length < 2)
    {
      double textX = boxX + 14.5d - (totalTextWidth / 2D);
      // Sets the baseline so the line's height is centred on the box middle: boxY + 14.5 +
      // lineHeight/2 - descent.
      double textY = boxY + lineHeight - fontDescent + 14.5d - (lineHeight / 2D);
      g.drawString(text, textX, textY);
      return;
    }

    // For several words, the first baseline sits one line height minus 2 below the box top, and
    // each word is centred horizontally. Nothing here limits how many lines must fit inside the
    // box.
    double textY = boxY + lineHeight - 2d;
    for (String line : lines)
    {
      double textX = boxX + 14.5d - (font.width(line) / 2D);
      g.drawString(line, textX, textY);
      // Steps down by the line height less the descent and one more unit, packing lines tighter
      // than the font's full height.
      textY += lineHeight - (fontDescent + 1D);
    }
  }

  LabelTheme theme()
  {
    return Theme.label();
  }

  // Reports the whole widget size as the image size.
  protected double getImageHeight()
  {
    return this.getHeight();
  }

  protected double getImageWidth()
  {
    return this.getWidth();
  }
}
