/*
 * Checks six general widgets through WidgetHost: the lines each one paints after layout and the
 * script its Hx agent writes on update. The value box is the exception. Its update checks the
 * licence on its own and writes nothing, so its tests pin only painting, including a repaint done
 * without a new layout.
 */
package com.branonor.graphic.wb.widgets.general;

import static com.branonor.graphic.wb.widgets.WidgetHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branonor.graphic.components.enums.BOasLimiterType;
import com.branonor.graphic.components.enums.BOasMotorType;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.components.enums.BOasValveType;

import java.util.List;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.Graphics;

import org.junit.jupiter.api.Test;

/** Each widget's paintWidget and its Hx agent's update, behind the licence check. */
class GeneralWidgetsTest
{
  private static final String IMAGE = "drawImage module://oasGraphicLibrary/rc/";

  @Test
  void customLimiterShowsItsTextInItsColor() throws Exception
  {
    BOasGenericLimiterWidget w = new BOasGenericLimiterWidget();
    w.setDeviceType(BOasLimiterType.custom);
    w.setText("Max");
    w.setColor(BBrush.makeSolid(BColor.make("#ff0000")));
    List<String> lines = paint(w, w::paintWidget);
    // With the custom type, the second and third painted lines fill a 29 by 29 square at 1,1 in
    // the chosen color.
    assertEquals(List.of("setBrush #ff0000", "fillRect 1,1 29x29"), lines.subList(1, 3));
    // The text is the last line painted, at 1.5,20.
    assertEquals("drawString \"Max\" at 1.5,20", lines.get(lines.size() - 1));
    // The color reaches the script as its hex text, followed by the text itself.
    assertEquals("try{update_genericlimiter(\"hx.widget.generic-limiter\", \"#ff0000\", \"Max\")} catch (err) {console.log(err)}", update(w));
  }

  @Test
  void ioStatusShowsOnlyTheOverride() throws Exception
  {
    BOasIoStatusWidget w = new BOasIoStatusWidget();
    w.setOverrideStatus(true);
    // The whole paint list is compared, so with only override set the io status draws the hand
    // image and nothing else.
    assertEquals(List.of(IMAGE + "image/hand.svg at 12,12 16x16"), paint(w, w::paintWidget));
    assertEquals("try{update_iostatus(\"hx.widget.iostatus\", false, true);} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void magneticMotorShowsErrorOverOperationTurned() throws Exception
  {
    BOasMotorWidget w = new BOasMotorWidget();
    w.setMotorType(BOasMotorType.magnetic);
    w.setErrorStatus(true);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.left);
    // For the magnetic motor, error wins over operation, and left gives rotate(270) with left in
    // the script.
    assertEquals(IMAGE + "widget/general/motor/magnetic_error.svg rotate(270) at 12,12 16x16", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_motor(\"hx.widget.motor\", true, true, \"left\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void pumpShowsItRuns() throws Exception
  {
    BOasPumpWidget w = new BOasPumpWidget();
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.down);
    // The pump turns its up-based running image by 180 for down.
    assertEquals(IMAGE + "widget/general/pump/pump_up_on.svg rotate(180) at 12,25 30x30", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_pump(\"hx.widget.pump\", false, true, \"down\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void valueBoxShowsItsValueAndLeavesItsUpdateToALicence() throws Exception
  {
    BOasValueBoxWidget w = new BOasValueBoxWidget();
    w.setValue("21.5 °C");
    // The value is the fifth painted line, at 23,21.
    assertEquals("drawString \"21.5 °C\" at 23,21", paint(w, w::paintWidget).get(4));
    // The value box's update checks the licence itself and writes nothing without one.
    assertEquals("", update(w));
  }

  @Test
  void disabledValueBoxCentresAChangedValue()
  {
    BOasValueBoxWidget w = new BOasValueBoxWidget();
    // This call sizes and lays out the box once. The later paint is made directly, with no layout
    // in between.
    paint(w, w::paintWidget);
    w.setEnabled(false);
    w.setValue("21.5 °C");
    Graphics g = new Graphics();
    w.paintWidget(g);
    // The new value on the disabled box lands at 23,21, the same place as a value laid out by the
    // host, so the box places a changed value without another layout.
    assertEquals("drawString \"21.5 °C\" at 23,21", g.getLines().get(4));
  }

  @Test
  void twoWayValveShowsItsTypeAndPlacesItsMotor() throws Exception
  {
    BOasValveWidget w = new BOasValveWidget();
    w.setValveType(BOasValveType.valve2way);
    w.setOrientation(BOasOrientation.right);
    assertEquals(IMAGE + "widget/general/valve/valve2w.svg rotate(90) at 12,25 30x30", paint(w, w::paintWidget).get(0));
    // Right gives rotate(90) and right for the valve, and the motor moves to 19.0px and 20.2px.
    assertEquals("try{update_valve(\"hx.widget.valve\", \"valve2way\", \"right\");} catch (err) {console.log(err);}\n"
      + "try { var el = document.getElementById(\"hx.widget.motor\"); el.style.setProperty(\"left\", \"19.0px\");"
      + " el.style.setProperty(\"top\", \"20.2px\"); } catch (err) { console.log(err); }", update(w));
  }
}
