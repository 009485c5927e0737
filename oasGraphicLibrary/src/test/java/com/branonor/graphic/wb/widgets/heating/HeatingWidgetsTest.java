/*
 * Checks three heating widgets through WidgetHost. Each test compares the image line painted after
 * layout with the script written on update, or, for the heating cartridge, the empty script that
 * its own licence check leaves.
 */
package com.branonor.graphic.wb.widgets.heating;

import static com.branonor.graphic.wb.widgets.WidgetHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branonor.graphic.components.enums.BOasOrientation;

import org.junit.jupiter.api.Test;

/** Each widget's paintWidget and its Hx agent's update, behind the licence check. */
class HeatingWidgetsTest
{
  private static final String IMAGE = "drawImage module://oasGraphicLibrary/rc/widget/heating/";

  @Test
  void burnerShowsDeviceEnabledOverOperation() throws Exception
  {
    BOasBurnerWidget w = new BOasBurnerWidget();
    w.setOperationMode(true);
    w.setDeviceEnabled(true);
    w.setOrientation(BOasOrientation.up);
    // With operation and device enabled both set, the enabled image is drawn. Both flags reach the
    // script as true.
    assertEquals(IMAGE + "burner/burner_enabled.svg rotate(270) at 97,-31 66x182", paint(w, w::paintWidget).get(0));
    assertEquals("try { update_burner(\"hx.widget.burner\", false, true, true, \"left\");} catch (err) {console.log(err);}", update(w));
    // Clearing device enabled brings back the operation image. paint lays the widget out again
    // before drawing.
    w.setDeviceEnabled(false);
    assertEquals(IMAGE + "burner/burner_operationmode.svg rotate(270) at 97,-31 66x182", paint(w, w::paintWidget).get(0));
  }

  @Test
  void butterflyValveTurnsAndPlacesItsMotor() throws Exception
  {
    BOasButterflyValveWidget w = new BOasButterflyValveWidget();
    w.setOrientation(BOasOrientation.right);
    // With no state set, the plain image is drawn, turned by 90 for right.
    assertEquals(IMAGE + "butterflyvalve/butterfly_valve.svg rotate(90) at 37,32.5 30x15", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_butterflyvalve(\"hx.widget.butterfly-valve\", \"right\");} catch (err) {console.log(err);}\n"
      + "try { var el = document.getElementById(\"hx.widget.motor\"); el.style.setProperty(\"left\", \"44.0px\");"
      + " el.style.setProperty(\"top\", \"16.5px\"); } catch (err) { console.log(err); }", update(w));
    // The override must make the valve ask for a repaint, and it reaches the valve's iostatus
    // child as false, true.
    assertEquals("try{update_iostatus(\"hx.widget.iostatus\", false, true);} catch (err) {console.log(err);}", ioStatusAfter(w, () -> w.setOverrideStatus(true)));
  }

  @Test
  void heatingCartridgeShowsErrorOverOperationAndLeavesItsUpdateToALicence() throws Exception
  {
    BOasHeatingCartridgeWidget w = new BOasHeatingCartridgeWidget();
    w.setErrorStatus(true);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.left);
    // Error wins over operation here too, and left gives rotate(270).
    assertEquals(IMAGE + "heatingcartridge/heating_cartridge_error.svg rotate(270) at 14,22 36x36", paint(w, w::paintWidget).get(0));
    // The cartridge's update checks the licence itself and writes nothing without one.
    assertEquals("", update(w));
  }
}
