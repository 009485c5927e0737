package com.branonor.graphic.wb.widgets.heating;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branonor.graphic.components.enums.BOasOrientation;

import java.util.List;
import java.util.function.Consumer;

import javax.baja.gx.Graphics;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

import org.junit.jupiter.api.Test;

/** Each widget's paintWidget and its Hx agent's update, behind the licence check. */
class HeatingWidgetsTest
{
  private static final String IMAGE = "drawImage module://oasGraphicLibrary/rc/widget/heating/";

  /** Sized to its preferred size and laid out as the host does, then painted by the given method. */
  static List<String> paint(BWidget w, Consumer<Graphics> paintWidget)
  {
    w.setBounds(0, 0, w.getPreferredWidth(), w.getPreferredHeight());
    w.layout();
    Graphics g = new Graphics();
    paintWidget.accept(g);
    return g.getLines();
  }

  /** The script that the widget's Hx agent, found as the host finds it, writes on update. */
  static String update(BWidget w) throws Exception
  {
    HxOp op = new HxOp(Sys.getStation(), Sys.getStation().getOrdInSession().resolve(), null, null).makeChild(w, "widget");
    for (Type t : Sys.getAgents(w.getType()))
      if (BHxPxWidget.class.isAssignableFrom(t.getTypeClass()))
        ((BHxPxWidget)t.getInstance()).update((int)w.getWidth(), (int)w.getHeight(), true, op);
    return op.getHtmlWriter().toString().trim();
  }

  @Test
  void burnerShowsDeviceEnabledOverOperation() throws Exception
  {
    BOasBurnerWidget w = new BOasBurnerWidget();
    w.setOperationMode(true);
    w.setDeviceEnabled(true);
    w.setOrientation(BOasOrientation.up);
    assertEquals(IMAGE + "burner/burner_operationmode.svg rotate(270) at 97,-31 66x182", paint(w, w::paintWidget).get(0));
    assertEquals("try { update_burner(\"hx.widget.burner\", false, true, true, \"left\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void butterflyValveTurnsAndPlacesItsMotor() throws Exception
  {
    BOasButterflyValveWidget w = new BOasButterflyValveWidget();
    w.setOrientation(BOasOrientation.right);
    assertEquals(IMAGE + "butterflyvalve/butterfly_valve.svg rotate(90) at 37,32.5 30x15", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_butterflyvalve(\"hx.widget.butterfly-valve\", \"right\");} catch (err) {console.log(err);}\n"
      + "try { var el = document.getElementById(\"hx.widget.motor\"); el.style.setProperty(\"left\", \"44.0px\");"
      + " el.style.setProperty(\"top\", \"16.5px\"); } catch (err) { console.log(err); }", update(w));
  }

  @Test
  void heatingCartridgeShowsErrorOverOperationAndLeavesItsUpdateToALicence() throws Exception
  {
    BOasHeatingCartridgeWidget w = new BOasHeatingCartridgeWidget();
    w.setErrorStatus(true);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.left);
    assertEquals(IMAGE + "heatingcartridge/heating_cartridge_error.svg rotate(270) at 14,22 36x36", paint(w, w::paintWidget).get(0));
    // The cartridge's update checks the licence itself and writes nothing without one.
    assertEquals("", update(w));
  }
}
