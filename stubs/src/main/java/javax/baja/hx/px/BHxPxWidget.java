// Stand-in for the Niagara framework: the Hx agent that draws a kind of Px widget in a browser page.
// The host calls write once for the page and update for each op marked dynamic.
package javax.baja.hx.px;

import javax.baja.hx.HxOp;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

public abstract class BHxPxWidget extends BSingleton
{
  /** Writes the widget op.get() to op.getWriter(), with its stylesheets and scripts. */
  public abstract void write(HxOp op) throws Exception;

  /** Writes to op.getHtmlWriter() the script that brings the page up to date with the widget. */
  public abstract void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception;

  /** Handles a request posted to the page; false leaves it to others. */
  public boolean process(HxOp op) throws Exception { return false; }

  /** The child widgets that the host writes inside this widget, each in its own element. */
  public BWidget[] getChildWidgets(BWidget widget, Context cx) { return widget.getChildWidgets(); }

  /** Whether the widget draws outside its bounds, so its element must not clip. */
  public boolean needsOverflowVisible(HxOp op) { return false; }
}
