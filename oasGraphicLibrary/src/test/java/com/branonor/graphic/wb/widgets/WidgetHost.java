package com.branonor.graphic.wb.widgets;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import javax.baja.gx.Graphics;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** What the widget tests ask of the host: painting a widget, and its Hx agent found and run as the host does. */
public final class WidgetHost
{
  private WidgetHost() { }

  /** Sized to its preferred size and laid out as the host does, then painted by the given method. */
  public static List<String> paint(BWidget w, Consumer<Graphics> paintWidget)
  {
    w.setBounds(0, 0, w.getPreferredWidth(), w.getPreferredHeight());
    w.layout();
    Graphics g = new Graphics();
    paintWidget.accept(g);
    return g.getLines();
  }

  /** The widget's Hx agent, found as the host finds it. */
  public static BHxPxWidget agent(BWidget w)
  {
    for (Type t : Sys.getAgents(w.getType()))
      if (BHxPxWidget.class.isAssignableFrom(t.getTypeClass())) return (BHxPxWidget)t.getInstance();
    return null;
  }

  /** The widget's op on a page of the station. */
  public static HxOp op(BWidget w)
  {
    return new HxOp(Sys.getStation(), Sys.getStation().getOrdInSession().resolve(), null, null).makeChild(w, "widget");
  }

  /** The update of the widget's io status child after a change to the widget, which must also ask for a repaint. */
  public static String ioStatusAfter(BWidget w, Runnable change) throws Exception
  {
    int repaints = w.getRepaintCount();
    change.run();
    assertTrue(w.getRepaintCount() > repaints, "no repaint asked");
    return update((BWidget)w.get("iostatus"));
  }

  /** The script that the widget's Hx agent writes on update. */
  public static String update(BWidget w) throws Exception
  {
    HxOp op = op(w);
    agent(w).update((int)w.getWidth(), (int)w.getHeight(), true, op);
    return op.getHtmlWriter().toString().trim();
  }
}
