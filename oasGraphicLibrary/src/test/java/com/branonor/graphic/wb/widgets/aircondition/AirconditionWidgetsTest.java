/*
 * Checks ten air-conditioning widgets through WidgetHost. For each widget, the test compares the
 * first line it paints after being sized and laid out, and the exact script its Hx agent writes on
 * update. A paint line holds the image chosen for the widget's state, the rotation for its
 * orientation, and the image's position and size. A script shows the direction word the agent
 * derives from the orientation. For widgets with a motor child, the script has a second statement
 * that moves the motor element by pixel offsets. All strings are compared whole, so any change to
 * an image path, a rounding or the order of script arguments breaks these tests.
 */
package com.branonor.graphic.wb.widgets.aircondition;

import static com.branonor.graphic.wb.widgets.WidgetHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branonor.graphic.components.enums.BOasFrequencyConverterType;
import com.branonor.graphic.components.enums.BOasOrientation;

import org.junit.jupiter.api.Test;

/** Each widget's paintWidget and its Hx agent's update, behind the licence check. */
class AirconditionWidgetsTest
{
  /**
   * Start of every expected image line: the module path of this folder's images. Each test appends
   * the file, the transform, the position and the size.
   */
  private static final String IMAGE = "drawImage module://oasGraphicLibrary/rc/widget/aircondition/";
  /**
   * These two parts wrap the pair of flags sent to the io status script. The locked and override
   * tests below show that the first flag follows the locked status and the second follows the
   * override status.
   */
  private static final String IO_STATUS = "try{update_iostatus(\"hx.widget.iostatus\", ", END = ");} catch (err) {console.log(err);}";

  @Test
  void airfilterShowsItsError() throws Exception
  {
    BOasAirfilterWidget w = new BOasAirfilterWidget();
    w.setErrorStatus(true);
    w.setOrientation(BOasOrientation.up);
    // Orientation up gives rotate(90) in the paint but the word right in the script, so the
    // direction word is not the orientation's own name. Each widget below fixes its own pairing.
    assertEquals(IMAGE + "airfilter/air_filter_error.svg rotate(90) at 5,15 50x20", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_airfilter(\"hx.widget.airfilter\", true, \"right\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void damperShowsItIsOpenAndPlacesItsMotor() throws Exception
  {
    BOasDamperWidget w = new BOasDamperWidget();
    w.setIsOpen(true);
    w.setOrientation(BOasOrientation.down);
    // For the damper, down gives rotate(270) and the word left, a different pairing from the air
    // filter's.
    assertEquals(IMAGE + "damper/damper_open.svg rotate(270) at 24.5,25 50x20", paint(w, w::paintWidget).get(0));
    // After the damper's own call, the agent writes a second statement that places the motor
    // element at 8.5px left and 27.0px top for this layout facing down.
    assertEquals("try{update_damper(\"hx.widget.damper\", \"left\", true);} catch (err) {console.log(err);}\n"
      + "try { var el = document.getElementById(\"hx.widget.motor\"); el.style.setProperty(\"left\", \"8.5px\");"
      + " el.style.setProperty(\"top\", \"27.0px\"); } catch (err) { console.log(err); }", update(w));
  }

  @Test
  void dampersAndVolumeCurrentControllerPassTheirFlagsToTheirIoStatus() throws Exception
  {
    BOasDamperWidget d = new BOasDamperWidget();
    // setLockedStatus must ask for a repaint and reach the iostatus child, which then reports
    // locked true and override false.
    assertEquals(IO_STATUS + "true, false" + END, ioStatusAfter(d, () -> d.setLockedStatus(true)));
    BOasFireDamperWidget f = new BOasFireDamperWidget();
    assertEquals(IO_STATUS + "true, false" + END, ioStatusAfter(f, () -> f.setLockedStatus(true)));
    BOasVolumeCurrentControllerWidget v = new BOasVolumeCurrentControllerWidget();
    // An override on the volume current controller lands on the second flag instead, giving false,
    // true.
    assertEquals(IO_STATUS + "false, true" + END, ioStatusAfter(v, () -> v.setOverrideStatus(true)));
  }

  @Test
  void electricAirCoolerShowsErrorOverOperation() throws Exception
  {
    BOasElectricAirCoolerWidget w = new BOasElectricAirCoolerWidget();
    w.setErrorStatus(true);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.up);
    // Error and operation are both set, yet the error image is drawn, so error wins the image
    // choice. The script still passes both flags as true.
    assertEquals(IMAGE + "electricaircooler/electricAirCoolerError.svg rotate(90) at -11.5,33.5 87x43", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_electricAirCooler(\"hx.widget.electricAirCooler\", true, true, \"right\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void electricAirHeaterShowsOperation() throws Exception
  {
    BOasElectricAirHeaterWidget w = new BOasElectricAirHeaterWidget();
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.left);
    assertEquals(IMAGE + "electricairheater/electricAirHeaterOperationMode.svg rotate(180) at 10.5,11.5 43x87", paint(w, w::paintWidget).get(0));
    // With only operation set the script reads false, true, which shows the error flag comes first
    // and the operation flag second. Here left is sent as down.
    assertEquals("try{update_electricAirHeater(\"hx.widget.electricAirHeater\", false, true, \"down\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void electricSteamHumidifierShowsErrorOverOperation() throws Exception
  {
    BOasElectricSteamHumidifierWidget w = new BOasElectricSteamHumidifierWidget();
    w.setErrorStatus(true);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.up);
    // For the humidifier, up gives rotate(270) and the word left, unlike the cooler's rotate(90)
    // and right.
    assertEquals(IMAGE + "electricsteamhumidifier/electricSteamHumidifierError.svg rotate(270) at -19.5,26.5 115x43", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_electricSteamHumidifier(\"hx.widget.electricSteamHumidifier\", true, true, \"left\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void fanShowsErrorOverOperation() throws Exception
  {
    BOasFanWidget w = new BOasFanWidget();
    w.setErrorStatus(true);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.left);
    // The fan keeps an up-based file name and turns it by 270 for left. Its script sends left
    // unchanged.
    assertEquals(IMAGE + "fan/fan_up_error.svg rotate(270) at 2,15 50x50", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_fan(\"hx.widget.fan\", true, true, \"left\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void fireDamperShowsItsErrorAndPlacesItsMotor() throws Exception
  {
    BOasFireDamperWidget w = new BOasFireDamperWidget();
    w.setErrorStatus(true);
    w.setOrientation(BOasOrientation.right);
    assertEquals(IMAGE + "firedamper/fire_damper_error.svg rotate(180) at 12,20 20x50", paint(w, w::paintWidget).get(0));
    // The fire damper uses its own element id and places its motor at 14.0px and 4.0px, facing
    // right but sent as down.
    assertEquals("try{update_firedamper(\"hx.widget.fire-damper\", true, \"down\");} catch (err) {console.log(err);}\n"
      + "try { var el = document.getElementById(\"hx.widget.motor\"); el.style.setProperty(\"left\", \"14.0px\");"
      + " el.style.setProperty(\"top\", \"4.0px\"); } catch (err) { console.log(err); }", update(w));
  }

  @Test
  void frequencyConverterShowsItsTypeRunning() throws Exception
  {
    BOasFrequencyConverterWidget w = new BOasFrequencyConverterWidget();
    w.setConverterType(BOasFrequencyConverterType.ec);
    w.setOperationMode(true);
    w.setOrientation(BOasOrientation.down);
    assertEquals(IMAGE + "frequencyconverter/ec-on.svg rotate(180) at 12,20 30x40", paint(w, w::paintWidget).get(0));
    // The ec converter type is sent in capitals as EC, between the operation flag and the
    // direction. The whole string must match, including its spacing before the closing bracket.
    assertEquals("try{update_converter(\"hx.widget.frequancyconverter\", false, true, \"EC\", \"down\" );} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void repairSwitchShowsItsErrorScaled() throws Exception
  {
    BOasRepairswitchWidget w = new BOasRepairswitchWidget();
    w.setErrorStatus(true);
    w.setOrientation(BOasOrientation.left);
    // In the repair switch's paint line, the scale transform comes before the rotation.
    assertEquals(IMAGE + "repairswitch/rep_switch_error.svg scale(1.2,1.2) rotate(270) at 11,33 48x24", paint(w, w::paintWidget).get(0));
    assertEquals("try{update_repswitch(\"hx.widget.rep-switch\", true, \"left\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void volumeCurrentControllerShowsItsErrorAndPlacesItsMotor() throws Exception
  {
    BOasVolumeCurrentControllerWidget w = new BOasVolumeCurrentControllerWidget();
    w.setErrorStatus(true);
    w.setOrientation(BOasOrientation.up);
    assertEquals(IMAGE + "volumecurrentcontroller/volumecurrentcontroller_error.svg rotate(270) at 27,23.5 30x63", paint(w, w::paintWidget).get(0));
    // The volume current controller writes to the vvs-container element and moves its motor to
    // 11.0px and 47.0px when facing up.
    assertEquals("try{update_volumeCurrentController(\"hx.widget.vvs-container\", true, \"left\");} catch (err) {console.log(err);}\n"
      + "try { var el = document.getElementById(\"hx.widget.motor\"); el.style.setProperty(\"left\", \"11.0px\");"
      + " el.style.setProperty(\"top\", \"47.0px\"); } catch (err) { console.log(err); }", update(w));
  }
}
