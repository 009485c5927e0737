package com.branonor.kitui.wb.widgets.layout;

import com.tridium.ui.theme.LabelTheme;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.gx.Point;
import javax.baja.gx.RectGeom;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;

/**
 * BOasBreadcrumbWidget is a Workbench widget that shows the session relative
 * ord of the active view in a single line.
 *
 */
@NiagaraType
@NiagaraProperties({
    // When font is set to null, painting and measuring both fall back to the theme's label text
    // font.
    @NiagaraProperty(
        name = "background",
        type = "baja:Color",
        defaultValue = "BColor.make(\"#E9ECEF\")"
    ),
    @NiagaraProperty(
        name = "font",
        type = "baja:Font",
        defaultValue = "BFont.make(\"Source Sans Pro\", 12.0D, BFont.BOLD)"
    )
})
public class BOasBreadcrumbWidget
    extends BWidget
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//region Property "background"

  /**
   * Slot for the {@code background} property.
   * @see #getBackground
   * @see #setBackground
   */
  public static final Property background = newProperty(0, BColor.make("#E9ECEF"), null);

  /**
   * Get the {@code background} property.
   * @see #background
   */
  public BColor getBackground() { return (BColor)get(background); }

  /**
   * Set the {@code background} property.
   * @see #background
   */
  public void setBackground(BColor v) { set(background, v, null); }

//endregion Property "background"

//region Property "font"

  /**
   * Slot for the {@code font} property.
   * @see #getFont
   * @see #setFont
   */
  public static final Property font = newProperty(0, BFont.make("Source Sans Pro",12D,BFont.BOLD), null);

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

//region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasBreadcrumbWidget.class);

//endregion Type

//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//region Constructors

  public BOasBreadcrumbWidget()
  {
    // The field has no initializer, so the layout must be created here before doLayout or paint
    // runs.
    layout = new Layout();
  }

//endregion Constructors

//region Overrides

  public void computePreferredSize()
  {
    // The preferred size is fixed at 1000 x 90 whatever the text length.
    setPreferredSize(1000, 90);
  }

  public void doLayout(BWidget[] kids)
  {
    double w = getWidth();
    double h = getHeight();
    BInsets padding = getPadding();
    // With the default padding (top 10, right 16, bottom 10, left 16), a 1000 x 90 widget leaves
    // 968 x 70.
    w -= padding.left + padding.right;
    h -= padding.top + padding.bottom;

    // Bounds come first because computeAlignment reads the aggregate size aw/ah.
    layout.computeBounds();
    layout.computeAlignment(w, h);

    // The offsets are relative to the padded area. For example, text 200 wide gives xo 768, plus
    // 16 left padding makes 784.
    layout.xo += padding.left;
    layout.yo += padding.top;
  }

  LabelTheme theme() { return Theme.label(); }

  public String getText()
  {

    String text;
    BOrd target;
    BOrd ord = BOrd.NULL;

    // The first Workbench frame with a non-null active ord wins.
    for(BWidgetShell shell : getApplication().getShells())
    {
      if (shell instanceof BNiagaraWbFrame)
      {
        BNiagaraWbFrame wbFrame = (BNiagaraWbFrame)shell;
        ord = wbFrame.getActiveOrd();
        if(!ord.isNull())
        {
          break;
        }
      }
    }

    // The view query is stripped and the ord is made session-relative. getSubOrd(1) then drops the
    // leading query. With no active ord the target stays null.
    target = ord.isNull() ? ord : ord.resolve().getOrdWithoutViewQuery().relativizeToSession();
    target = target.getSubOrd(1);

    SlotPath path = new SlotPath(target.toString());

    String pathString = "";
    for(int i = 0; i < path.depth(); ++i)
    {
      String n = path.nameAt(i);

      if(i==1){
        pathString = n;
      }else {
        pathString += "/" + n;
      }

      if(Sys.getStation() != null) {
        BOrd.make(Sys.getStation().getOrdInSession(), pathString);
      }
    }

    // A null target gives empty text, which the layout measures as zero size.
    if(target.isNull()) {
      text = "";
    } else {
      text = target.toString();
    }

    return text;
  }

  //endregion Overrides

  public void paint(Graphics g)
  {

    BFont font = getFont();
    // This is the same fallback as computeTextBounds, so measurement and drawing use one font.
    if(font.isNull())
    {
      font = theme().getTextFont(this);
    }
    g.setFont(font);

    // The background is painted first so the text is drawn over it.
    paintBackground(g, getBackground());

  g.setBrush(BColor.black);

    // The text is fetched again here. It can differ from what doLayout measured if the active view
    // changed in between.
    String text = getText();

    // tx is 0 and ty is the baseline, so the offsets place the baseline inside the padded area.
    paintText(g, text, layout.tx + layout.xo, layout.ty + layout.yo);
  }
  /**
   * Draw the text starting at the coordinates (x,y).
   *
   * @param g The Graphics context for painting.
   * @param x The left X coordinate of the text.
   * @param y The baseline Y coordinate of the text.
   */
  protected void paintText(Graphics g, String text, double x, double y)
  {
    g.drawString(text, x, y);
  }


  /**
   * Paint the label's background before the text is rendered.
   *
   * @param g The Graphics context for painting.
   * @param brush The color of the background.
   */
  protected void paintBackground(Graphics g, BColor brush)
  {
    // A null color leaves the area unfilled.
    if (brush.isNull())
    {
      return;
    }
    g.setBrush(brush);
    g.fillRect(0, 0, getWidth(), getHeight());
  }

  private BInsets padding = BInsets.make(10, 16.0f, 10, 16.0f);
  private Layout layout;

  public BInsets getPadding() {
    return padding;
  }

  public class Layout {

    /**
     * With width 968 and aw 200, xo is 768. With height 70 and ah 16, yo is 27.
     */
    void computeAlignment(double width, double height)
    {
      // right aligned, vertically centered
      xo = width - aw;
      yo = (height - ah)/2;
    }

    void computeBounds()
    {
      // first compute text bounds
      computeTextBounds();
      // iw is never assigned in this class, so it stays 0. The aggregate size therefore equals the
      // text size on both branches.
      if (tw > 0 && iw > 0)
      {
        computeCompoundLayout();
      }
      else
      {
        aw = Math.max(tw, iw);
        ah = Math.max(th, ih);
      }
    }

    private void computeTextBounds()
    {
      BFont font = getFont();
      if(font.isNull())
      {
        font = theme().getTextFont(BOasBreadcrumbWidget.this);
      }

      double fontHeight = font.getHeight();
      double fontDescent = font.getDescent();

      lineHeight = fontHeight;
      layoutFont = font;

      String text = getText();
      if (text.isEmpty())
      {
        // Empty text yields zero size. tx and ty keep their previous values.
        tw = th = 0;
        return;
      }

      tx = 0;
      // ty is the baseline: a font height of 16 with descent 4 gives 12.
      ty = fontHeight - fontDescent;
      tw = font.width(text);
      th = lineHeight;
    }

    private void computeCompoundLayout() {
      aw = Math.max(tw, iw);
      ah = Math.max(th, ih);
    }

    void dump()
    {
      // This is debug output to standard out.
      System.out.println("  text:  " + tx + "," + ty + "," + tw + "," + th);
      System.out.println("  image: " + ix + "," + iy + "," + iw + "," + ih);
      System.out.println("  aggr:  " + aw + "," + ah);
      System.out.println("  off:   " + xo + "," + yo);
      System.out.println("  lineHt:" + lineHeight);
      System.out.println("  font:  " + BLabel.font);
    }
    // Access
    public RectGeom getTextGeom()  { return new RectGeom(tx, ty, tw, th); }
    public RectGeom getImageGeom() { return new RectGeom(ix, iy, iw, ih); }
    public Point getAlignmentOffsets() { return new Point(xo, yo); }
    public double getLineHeight() { return lineHeight; }
    public BFont getLayoutFont() { return layoutFont; }

    // State
    BFont layoutFont = BFont.DEFAULT;
    boolean valid;
    double tx, ty, tw, th;
    double ix, iy, iw, ih;
    double aw, ah;
    double xo = 0, yo = 0;
    boolean ipaint, iloaded;
    double lineHeight;
    String[] lines = null;
    double[] widths = null;
  }
}
