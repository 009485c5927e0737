package example;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import com.tridium.workbench.shell.BNiagaraWbFrame;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetApplication;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.BFormat;

/**
 * wbpopup [double] kind [kind2] mode [admin|operator]: in Workbench (a frame whose session user is
 * admin, or operator), a pump widget bound by the popup binding to the station's point (double: by
 * the double popup binding to two points) gets a left click: enter, press, release and exit. It
 * prints the cursor after each, the dialog the click opens (answered from standard input: the
 * choice's number, then the value when the action takes one) and the points before and after.
 */
final class WbPopup
{
  static void run(List<String> args)
  {
    boolean dbl = args.get(0).equals("double");
    List<String> a = new ArrayList<>(args.subList(dbl ? 1 : 0, args.size()));
    BComponent top = Main.point(a.remove(0)), bottom = dbl ? Main.point(a.remove(0)) : null;
    String mode = a.remove(0);

    BNiagaraWbFrame frame = new BNiagaraWbFrame();
    frame.setUser(!a.isEmpty() && a.get(0).equals("operator") ? Main.OPERATOR : Main.ADMIN);
    BWidgetApplication.get().setShells(frame);
    BWidget w = (BWidget)Main.make("oasGraphicLibrary:OasPumpWidget");
    BBinding binding = (BBinding)Main.make(dbl ? "oasGraphicLibrary:OasDoublePopupBinding" : "oasGraphicLibrary:OasPopupBinding");
    List<String> slots = new ArrayList<>(List.of("ord=" + top.getOrdInSession(), "feedback=" + top.getOrdInSession(), "popupMode=" + mode));
    if (dbl) slots.addAll(List.of("ord2=" + bottom.getOrdInSession(), "feedback2=" + bottom.getOrdInSession(), "popupMode2=" + mode));
    Main.setSlots(binding, slots);
    w.add("binding", binding);
    Sys.getStation().add("widget", w);
    binding.started();

    print("before", top, bottom);
    String[] names = { "enter", "press", "release", "exit" };
    int[] ids = { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_EXITED };
    for (int i = 0; i < ids.length; i++)
    {
      System.out.println("== " + names[i]);
      w.fire(BWidget.mouseEvent, new BMouseEvent(ids[i], 5, 5, i == 1 || i == 2), null);
      System.out.println("cursor: " + w.getMouseCursor());
    }
    print("after", top, bottom);
  }

  private static void print(String when, BComponent... points)
  {
    for (BComponent p : points) if (p != null) System.out.println("== " + when + ": " + p.getName() + ".out = " + BFormat.format("%out%", p));
  }
}
