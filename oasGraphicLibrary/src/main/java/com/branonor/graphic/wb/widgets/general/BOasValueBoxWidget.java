package com.branonor.graphic.wb.widgets.general;

import com.branonor.graphic.wb.widgets.base.BOasBaseWidget;
import com.tridium.ui.theme.LabelTheme;
import com.tridium.ui.theme.Theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.gx.BPoint;
import javax.baja.gx.Graphics;
import javax.baja.gx.Point;
import javax.baja.gx.RectGeom;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/**
 * Shows one string value centered in the padded area. With showIOStatus on, a 24 px strip on the
 * right is left out of the background, the border and the text area, and the IO status child is
 * drawn at the right edge.
 */
@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(name = "borderColor", type = "gx:Brush", defaultValue = "BBrush.makeSolid(BColor.make(\"transparent\"))"),
    @NiagaraProperty(name = "value", type = "baja:String", defaultValue = "--"),
    @NiagaraProperty(name = "font", type = "baja:Font", defaultValue = "BFont.make(\"Source Sans Pro\", 18, BFont.BOLD)"),
    @NiagaraProperty(name = "foreground", type = "gx:Brush", defaultValue = "BBrush.makeSolid(BColor.make(\"#636363\"))"),
    @NiagaraProperty(name = "background", type = "gx:Brush", defaultValue = "BBrush.makeSolid(BColor.make(\"#E9ECEF\"))"),
    @NiagaraProperty(name = "overrideStatus", type = "boolean", defaultValue = "false"),
    @NiagaraProperty(name = "showIOStatus", type = "boolean", defaultValue = "false"),
    @NiagaraProperty(name = "lockedStatus", type = "boolean", defaultValue = "false"),
    @NiagaraProperty(name = "iostatus", type = "oasGraphicLibrary:OasIoStatusWidget", defaultValue = "new BOasIoStatusWidget()")

})
public class BOasValueBoxWidget 
	extends BOasBaseWidget
{

//region Property "borderColor"

  /**
   * Slot for the {@code borderColor} property.
   * @see #getBorderColor
   * @see #setBorderColor
   */
  public static final Property borderColor = newProperty(0, BBrush.makeSolid(BColor.make("transparent")), null);

  /**
   * Get the {@code borderColor} property.
   * @see #borderColor
   */
  public BBrush getBorderColor() { return (BBrush)get(borderColor); }

  /**
   * Set the {@code borderColor} property.
   * @see #borderColor
   */
  public void setBorderColor(BBrush v) { set(borderColor, v, null); }

//endregion Property "borderColor"

//region Property "value"

  /**
   * Slot for the {@code value} property.
   * @see #getValue
   * @see #setValue
   */
  public static final Property value = newProperty(0, "--", null);

  /**
   * Get the {@code value} property.
   * @see #value
   */
  public String getValue() { return getString(value); }

  /**
   * Set the {@code value} property.
   * @see #value
   */
  public void setValue(String v) { setString(value, v, null); }

//endregion Property "value"

//region Property "font"

  /**
   * Slot for the {@code font} property.
   * @see #getFont
   * @see #setFont
   */
  public static final Property font = newProperty(0, BFont.make("Source Sans Pro" , 18.0, BFont.BOLD), null);

  /**
   * Get the {@code font} property.
   * @see #font
   */
  public BFont getFont() { return (BFont)get(font); }

  /**
   * Set the {@code font} property.
   * @see #font
   */
  public void setFont(BFont v) { set(font, v, null); }

//endregion Property "font"

//region Property "foreground"

  /**
   * Slot for the {@code foreground} property.
   * @see #getForeground
   * @see #setForeground
   */
  public static final Property foreground = newProperty(0, BBrush.makeSolid(BColor.make("#636363")), null);

  /**
   * Get the {@code foreground} property.
   * @see #foreground
   */
  public BBrush getForeground() { return (BBrush)get(foreground); }

  /**
   * Set the {@code foreground} property.
   * @see #foreground
   */
  public void setForeground(BBrush v) { set(foreground, v, null); }

//endregion Property "foreground"

//region Property "background"

  /**
   * Slot for the {@code background} property.
   * @see #getBackground
   * @see #setBackground
   */
  public static final Property background = newProperty(0, BBrush.makeSolid(BColor.make("#E9ECEF")), null);

  /**
   * Get the {@code background} property.
   * @see #background
   */
  public BBrush getBackground() { return (BBrush)get(background); }

  /**
   * Set the {@code background} property.
   * @see #background
   */
  public void setBackground(BBrush v) { set(background, v, null); }

//endregion Property "background"

//region Property "overrideStatus"

  /**
   * Slot for the {@code overrideStatus} property.
   * @see #getOverrideStatus
   * @see #setOverrideStatus
   */
  public static final Property overrideStatus = newProperty(0, false, null);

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

//endregion Property "overrideStatus"

//region Property "showIOStatus"

  /**
   * Slot for the {@code showIOStatus} property.
   * @see #getShowIOStatus
   * @see #setShowIOStatus
   */
  public static final Property showIOStatus = newProperty(0, false, null);

  /**
   * Get the {@code showIOStatus} property.
   * @see #showIOStatus
   */
  public boolean getShowIOStatus() { return getBoolean(showIOStatus); }

  /**
   * Set the {@code showIOStatus} property.
   * @see #showIOStatus
   */
  public void setShowIOStatus(boolean v) { setBoolean(showIOStatus, v, null); }

//endregion Property "showIOStatus"

//region Property "lockedStatus"

  /**
   * Slot for the {@code lockedStatus} property.
   * @see #getLockedStatus
   * @see #setLockedStatus
   */
  public static final Property lockedStatus = newProperty(0, false, null);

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

//endregion Property "lockedStatus"

//region Property "iostatus"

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

//endregion Property "iostatus"

//region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasValueBoxWidget.class);

//endregion Type

//region Fields

  private BInsets padding = BInsets.make(5, 2, 5, 2);
  // Filled by doLayout and read by paintWidget. Paint only draws the text where the last layout
  // put it.
  private ValueBoxLayout layout = new ValueBoxLayout();
  
  // Set by changed() when the value, showIOStatus or font changes, so the next paint lays out
  // synchronously before reading stale text bounds.
  private boolean forceLayout;

//endregion Fields

//region Constructors

  public BOasValueBoxWidget(String value) { this(value , null); }

  // A null argument leaves that property at its default, "--" or the declared font.
  private BOasValueBoxWidget(String value , BFont font)
  {
    if (value != null) setValue(value);
    if (font != null) setFont(font);
  }

  public BOasValueBoxWidget() {}

  //endregion Constructors


  //region Sizing

  public void computePreferredSize()
  {
    // Fixed size: the text is not measured here, so a long value can overflow the box.
    setPreferredSize(120, 30);
  }

  //endregion Sizing

  //region Lifecycle

  public void doLayout(BWidget[] children)
  {
    // Cleared here because this layout already covers the pending change, so paintWidget need not
    // lay out again.
    forceLayout = false;

    double width  = getWidth();
    double height = getHeight();
    
    BInsets insets = getPadding();
      
    width  -= insets.left + insets.right;
    height -= insets.top + insets.bottom;
 
    if(getShowIOStatus())
    {
      BPoint center = this.calcWidgetCenterPoint();     
      
        for (BWidget child : children)
        {
            if (child instanceof BOasIoStatusWidget)
            {
                updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y());
            }
        }
 
        // The IO status child is 25 px wide at getWidth() - 25. Removing 24 here matches the strip
        // that paintBackground and paintBorder skip.
        width -= 24.0;
    }
    // now let's get the drawing bounds:
    layout.showIOStatus  = getShowIOStatus();
    layout.computeBounds();
    // computeAlignment overwrites xOffset and yOffset, so the insets must be added after it, not
    // before.
    layout.computeAlignment(width, height);
    layout.xOffset += insets.left;
    layout.yOffset += insets.top;
  }

  @Override
  public void changed(Property prop, Context cx)
  {
      // Only these properties move the text.
      boolean movesText = prop.equals(value) || prop.equals(showIOStatus) || prop.equals(font);

      // While disabled every other change is dropped, and super.changed is not reached for it
      // either.
      if(!getEnabled() && !movesText)
      {
          return;
      }

      if (movesText)
      {
          this.forceLayout = true;

          // The flag lets the next paint run relayoutSync in case it comes before the queued
          // layout.
          relayout();
      }

      super.changed(prop, cx);
  }

  //endregion Lifecycle

  //region Accessors

  public BInsets getPadding()
  {
    return padding;
  }

  // Takes effect only at the next layout; nothing is relaid out here.
  public void setPadding(BInsets padding)
  {
    this.padding = padding;
  }

  // Returns the live layout object that paintWidget reads, not a snapshot.
  public ValueBoxLayout getLabelLayout()
  {
    return layout;
  }

  //endregion Accessors

  //region Painting

  @Override
  public void paintWidget(Graphics g)
  {
      if(forceLayout)
      {
          forceLayout = false;
          relayoutSync();
      }

    BFont f = this.getFont();
    // Same fallback as computeTextBounds, so the text is drawn in the font it was measured with.
    if (f.isNull()) f = theme().getTextFont(this);

    
    // Paint order is background, text, IO status, then border, so the border lies over everything
    // else.
    paintBackground(g, getBackground());
    
    String text = getValue();
    // Empty text draws nothing. Layout also gives it a zero size.
    if (text.length() > 0)
    {
      g.setBrush(getForeground());
      g.setFont(f);
      // textY is a baseline, so this passes the baseline plus the alignment offset to drawString.
      paintText(g , text , layout.textX + layout.xOffset , layout.textY + layout.yOffset );
    }
   
    BPoint center = this.calcWidgetCenterPoint();
    
    if (getShowIOStatus())
    {
        for (BWidget child : getChildWidgets())
        {
            if ((child instanceof BOasIoStatusWidget) && (child.isVisible()))
            {          
                // Repositions the child and pushes the current flags before each paint, so the
                // child is right even without a fresh layout.
                updateIoStatus((BOasIoStatusWidget)child, center.x(), center.y());
                paintChild(g, child);
            }
        }
    }
    paintBorder(g, getBorderColor());
  }
  
  private void updateIoStatus(BOasIoStatusWidget ioStatus, double x, double y)
  {
      calcIoStatusPosition( ioStatus, x, y, getImageHeight(), getImageWidth());

      ioStatus.setOverrideStatus(this.getOverrideStatus());
      ioStatus.setLockedStatus(this.getLockedStatus());
  }
  
  // Always a 25x25 square at the right edge, vertically centered on parentY. With width 120 and
  // parentY 15: x 95, y 2.5.
  public void calcIoStatusPosition(BWidget iostatus, double parentX, double parentY, double imgHeight, double imgWidth)
  {
        iostatus.setPreferredSize(25, 25);

        double childWidth  = iostatus.getPreferredWidth();
        double childHeight = iostatus.getPreferredHeight();
        double childX = getWidth() - 25.0;
        double childY = parentY - childHeight / 2;

        iostatus.setBounds(childX, childY, childWidth, childHeight);
  }
  
  private void paintBorder(Graphics g, BBrush color)
  {
    // Only the NULL brush skips the border. The default transparent solid brush is still painted.
    if(BBrush.NULL.equals(color))
    {
        return;
    }
    
    double borderWidth = getWidth();
    
    if (getShowIOStatus())
    {
       borderWidth = borderWidth - 24.0;
    }

    BBorder border = BBorder.make(2.4, 1, color);

    // Inset 1 px on each side. A 120x30 widget with IO status gets a 94x28 border.
    border.paint(g, 1, 1, borderWidth - 2, getHeight() - 2);
  }

  protected void paintBackground(Graphics g, BBrush background)
  {
    if(background.isNull()) return;

    g.setBrush(background);
    
    double fillWidth = getWidth();
    
    if (getShowIOStatus())
    {
       fillWidth = fillWidth - 24.0;
    }
    
    // With IO status a 120 px wide widget is filled only 96 px wide.
    g.fillRect(0, 0, fillWidth, getHeight());
  }

  // Hook for subclasses that draw text differently.
  protected void paintText(Graphics g , String text , double x , double y)
  {
    g.drawString(text , x , y);
  }

  //endregion Painting

  //region Private Methods

  public String getStyleSelector()
  {
    return "valuebox";
  }


  LabelTheme theme() { return Theme.label(); }

  // Input events are taken only when the widget has bindings.
  public boolean receiveInputEvents()
  {
    return hasBindings();
  }

  public String getDebugString()
  {
    return "\"" + getValue() + "\"; ";
  }

  //endregion Private Methods


  /* Inner Classes */
  public class ValueBoxLayout
  {
      /**
       * All positions here are relative to the content area until xOffset and yOffset are added.
       */
      BFont layoutFont = BFont.DEFAULT;
      double textX = 0, textY = 0, textWidth = 0, textHeight = 0;
      double aggregateWidth = 0, aggregateHeight = 0;

      double  xOffset =  0, yOffset =  0;
      boolean showIOStatus;
      
      double lineHeight = 0;
      boolean requiresMultipleLines;

      public static final String HARD_DELIM = "\n\r\f";

      public static final String ALL_DELIM = " \t" + HARD_DELIM;

      void computeAlignment(double width, double height)
      {
        // Centers the aggregate box. Content 92 wide and aggregate 16 gives 38. Text wider than
        // the area makes the offset negative.
        xOffset = (width  - aggregateWidth) / 2.0;
        yOffset = (height - aggregateHeight) / 2.0;
      }

      void computeBounds()
      {

          // This writes the outer layout field, which is the same object doLayout fills.
          layout.showIOStatus = getShowIOStatus();

          computeTextBounds();

          if (textWidth > 0)
          {
              computeCompoundLayout();
          }
          else
          {
              aggregateWidth  = textWidth;
              aggregateHeight = textHeight;
          }
      }

      private void computeTextBounds()
      {
          BFont f = getFont();
          if (f.isNull()) f = theme().getTextFont(BOasValueBoxWidget.this);
          // textY is the baseline, one line below the top: height 24 and descent 5 give 19.
          double fontHeight  = f.getHeight();
          double fontDescent = f.getDescent();

          this.lineHeight = fontHeight;
          this.layoutFont = f;

          String text = getValue();
          int len = text.length();
          // Empty text gives a zero size. textX and textY keep their old values, which is harmless
          // because nothing is drawn.
          if (len == 0)
          {
              textWidth  = 0;
              textHeight = 0;
              return;
          }

          this.textX = 0;
          this.textY = fontHeight - fontDescent;
          
          // Measured as a single line; textHeight is always one line height.
          this.textWidth = f.width(text);

          this.textHeight = lineHeight;
      }
      
      private void computeCompoundLayout()
      {
          if (showIOStatus)
          {
              // Together with the -24 in doLayout this centers the text left of the strip. Content
              // 116 and text 40 give xOffset (92 - 16) / 2 = 38 and textX -12, so x = 26 = (92 -
              // 40) / 2.
              this.aggregateWidth = textWidth - 24.0;
          }
          
          this.aggregateHeight = textHeight;
          
          this.textX += (this.aggregateWidth  - textWidth) / 2.0;
          // textHeight equals aggregateHeight here, so this adds 0.
          this.textY += (this.aggregateHeight - textHeight) / 2.0;
      }

      /**
       * Prints the current geometry to stdout for debugging.
       */
      void dump()
      {
        System.out.println("{");
        System.out.println("  text:  " + textX + "; " + textY + "; " + textWidth + "; " + textHeight);
        System.out.println("  aggr:  " + aggregateWidth + "; " + aggregateHeight);
        System.out.println("  off:   " + xOffset + "; " + yOffset);
        System.out.println("  lineHt:" + lineHeight);
        System.out.println("  font:  " + BLabel.font);
        System.out.println("}");
      }
      
      public RectGeom getTextGeom()
      {
          // The y is the baseline, not the top, and no alignment offsets are applied.
          return new RectGeom(this.textX, this.textY, this.textWidth, this.textHeight);
      }

      public Point getAlignmentOffsets()
      {
        return new Point(xOffset, yOffset);
      }

      public double getLineHeight()
      {
          return this.lineHeight;
      }

      public BFont getLayoutFont()
      {
          return this.layoutFont;
      }
  }
  
    // The image size is the whole widget bounds, used for the IO status position.
    @Override
    protected double getImageHeight()
    {
        return getHeight();
    }

    @Override
    protected double getImageWidth()
    {
        return getWidth();
    }
  
    
}
