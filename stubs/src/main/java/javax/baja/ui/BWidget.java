// Stand-in for the Niagara framework: a component that draws itself. It has bounds, a preferred
// size, a layout of its child widgets (the property values that are widgets), and a mouse event
// topic that the host fires: widget.fire(BWidget.mouseEvent, event, null).
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.Graphics;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Topic;

public class BWidget extends BComponent
{
  public static final Property layout = newProperty(0, BLayout.NULL, null);
  public static final Topic mouseEvent = newTopic(0, null);

  public BWidget() { }

////////////////////////////////////////////////////////////////
// Bounds and preferred size
////////////////////////////////////////////////////////////////

  public void setBounds(double x, double y, double w, double h) { this.x = x; this.y = y; this.w = w; this.h = h; }
  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return w; }
  public double getHeight() { return h; }

  /** Sets the preferred size through setPreferredSize; the default keeps the current one. */
  public void computePreferredSize() { }

  public void setPreferredSize(double w, double h) { prefW = w; prefH = h; prefValid = true; }

  /** The preferred size last set; computed first when none is set since the last layout. */
  public double getPreferredWidth() { if (!prefValid) computePreferredSize(); return prefW; }
  public double getPreferredHeight() { if (!prefValid) computePreferredSize(); return prefH; }

////////////////////////////////////////////////////////////////
// Layout
////////////////////////////////////////////////////////////////

  public BLayout getLayout() { return (BLayout)get(layout); }
  public void setLayout(BLayout l) { set(layout, l, null); }

  /** Places the children within the bounds; the default leaves them where they are. */
  public void doLayout(BWidget[] kids) { }

  /** Computes the preferred size, lays out the children, then lays out each child's own children. */
  public void layout()
  {
    prefValid = false;
    computePreferredSize();
    BWidget[] kids = getChildWidgets();
    doLayout(kids);
    for (BWidget kid : kids) kid.layout();
  }

  public void relayout() { layout(); }
  public void relayoutSync() { layout(); }

  /** The values of this widget's properties that are widgets, visible or not. */
  public BWidget[] getChildWidgets()
  {
    List<BWidget> kids = new ArrayList<>();
    for (Property p : getProperties())
    {
      BValue v = get(p);
      if (v instanceof BWidget) kids.add((BWidget)v);
    }
    return kids.toArray(new BWidget[0]);
  }

////////////////////////////////////////////////////////////////
// Painting
////////////////////////////////////////////////////////////////

  /** Asks for a repaint; the host reads how many were asked with getRepaintCount(). */
  public void repaint() { repaints++; }
  public int getRepaintCount() { return repaints; }

  /** Paints the visible children. */
  public void paint(Graphics g)
  {
    for (BWidget kid : getChildWidgets()) if (kid.isVisible()) paintChild(g, kid);
  }

  /** Paints a child in its own coordinates: translated to its bounds, then restored. */
  public void paintChild(Graphics g, BWidget child)
  {
    g.push();
    g.translate(child.getX(), child.getY());
    child.paint(g);
    g.pop();
  }

////////////////////////////////////////////////////////////////
// State
////////////////////////////////////////////////////////////

  public boolean isVisible() { return visible; }
  public void setVisible(boolean v) { visible = v; }
  public boolean getEnabled() { return enabled; }
  public void setEnabled(boolean v) { enabled = v; }

  /** Whether a binding is among this widget's property values. */
  public boolean hasBindings()
  {
    for (Property p : getProperties()) if (get(p) instanceof BBinding) return true;
    return false;
  }

  /** Sets the cursor shown over this widget and returns the one shown before. */
  public MouseCursor setMouseCursor(MouseCursor c) { MouseCursor old = cursor; cursor = c; return old; }
  public MouseCursor getMouseCursor() { return cursor; }

  public BWidgetApplication getApplication() { return BWidgetApplication.get(); }

  private double x, y, w, h;
  private double prefW, prefH;
  private boolean prefValid;
  private boolean visible = true;
  private boolean enabled = true;
  private int repaints;
  private MouseCursor cursor = MouseCursor.normal;
}
