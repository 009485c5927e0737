// Stand-in for the Niagara framework: the Hx agent of a kind of Px binding. Its op is a child of
// its widget's op. The host calls write with the page, update for each refresh, process for each
// request posted to the page and handle for each input event on the widget.
package javax.baja.hx.px.binding;

import javax.baja.hx.HxOp;
import javax.baja.sys.BSingleton;
import javax.baja.ui.event.BInputEvent;

public abstract class BHxPxBinding extends BSingleton
{
  public abstract void write(HxOp op) throws Exception;

  /** The binding itself writes nothing on update; subclasses add what they need. */
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception { }

  /** Handles a request posted to the page; false leaves it to others. */
  public abstract boolean process(HxOp op) throws Exception;

  /** Handles an input event on the binding's widget, writing its script to op.getHtmlWriter(). */
  public abstract void handle(BInputEvent event, HxOp op) throws Exception;
}
