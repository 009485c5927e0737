/*
 * Drives the Hx agent of the double popup binding with a numeric point on top and a boolean one
 * below. A left press writes one script that shows both parts. Events posted for a part's path act
 * only on that part's point. Update pushes both parts' values to the page that opened the popup
 * until the close event. The folder, page, agent and op builders come from the single popup test.
 */
package com.branonor.graphic.hx.bindings;

import static com.branonor.graphic.hx.bindings.BOasHxPxPopupBindingTest.ADMIN;
import static com.branonor.graphic.hx.bindings.BOasHxPxPopupBindingTest.out;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import com.branonor.graphic.wb.bindings.BOasDoublePopupBinding;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.binding.BHxPxBinding;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

import org.junit.jupiter.api.Test;

class BOasHxPxDoublePopupBindingTest
{
  /**
   * Field initializers run again for each test under JUnit's default lifecycle, so every test gets
   * its own points, page and binding.
   */
  BComponent points = BOasHxPxPopupBindingTest.buildPoints();
  BNumericWritable numeric = (BNumericWritable)points.get("Numeric");
  BBooleanWritable bool = (BBooleanWritable)points.get("Boolean");
  BOasDoublePopupBinding binding = new BOasDoublePopupBinding();
  BWidget page = BOasHxPxPopupBindingTest.page(binding);
  BHxPxBinding agent = BOasHxPxPopupBindingTest.agent(binding);

  /** The numeric point on top, the boolean one below. */
  BOasHxPxDoublePopupBindingTest()
  {
    binding.setOrd(BOrd.make("station:|slot:" + numeric.getSlotPath()));
    binding.setOrd2(BOrd.make("station:|slot:" + bool.getSlotPath()));
  }

  HxOp op()
  {
    return BOasHxPxPopupBindingTest.bindingOp(page, points, ADMIN, null);
  }

  void post(String part, String eventId, String field, String value) throws Exception
  {
    // The part suffix goes on the event path and on the scoped form field alike, e.g. part "-top"
    // posts to "/label/binding-top" with the field scoped from "slider-top"; a null field posts no
    // form value.
    HxOp op = BOasHxPxPopupBindingTest.bindingOp(page, points, ADMIN,
      BOasHxPxPopupBindingTest.event("/label/binding" + part, eventId, field == null ? null : op().scope(field + part), value));
    assertTrue(agent.process(op));
  }

  String open() throws Exception
  {
    HxOp op = op();
    // A press whose last argument is true opens the popup, and its script lands in the op's HTML
    // writer.
    agent.handle(new BMouseEvent(MouseEvent.MOUSE_PRESSED, 5, 5, true), op);
    return op.getHtmlWriter().toString();
  }

  @Test
  void leftPressOpensOnePopupWithBothPoints() throws Exception
  {
    String script = open();
    assertTrue(script.startsWith("try{show_double_popup('/label/binding', \"hx.label.binding.double-popup\", true, \""), script);
    assertTrue(script.contains("id=\\\"hx.label.binding.double-popup-top\\\"") && script.contains("21.5 °C")
      && script.contains("name=\\\"hx.label.binding.slider-top\\\""), script);
    assertTrue(script.contains("id=\\\"hx.label.binding.double-popup-bottom\\\"") && script.contains(">Off<")
      && script.contains("name=\\\"hx.label.binding.select-bottom\\\""), script);
    // The numeric part's model must come before the digital one, in the same order as top and
    // bottom.
    int top = script.indexOf("\"type\":\"numeric\""), bottom = script.indexOf("\"type\":\"digital\"");
    assertTrue(top > 0 && bottom > top, script);
  }

  @Test
  void eventsActOnThePointOfThePartTheirPathNames() throws Exception
  {
    post("-top", "oasPopupOverride", "slider", "30");
    assertEquals("30.0 °C {overridden}", out(numeric));
    assertEquals("Off", out(bool));

    // Overriding and releasing the bottom point leaves the top point's override of 30 in place.
    post("-bottom", "oasPopupOverride", "select", "true");
    assertEquals("On {overridden}", out(bool));
    post("-bottom", "oasPopupAuto", null, null);
    assertEquals("Off", out(bool));
    assertEquals("30.0 °C {overridden}", out(numeric));
  }

  @Test
  void updatePushesBothPartsUntilTheCloseEvent() throws Exception
  {
    open();
    HxOp op = op();
    agent.update(100, 40, false, op);
    assertEquals("try {update_popup_values(\"hx.label.binding.double-popup-top\", \"21.5 °C\", \"--\", {text: \"Auto\", style: \"status-auto\"})} catch (err) { console.log(err); }"
      + "try {update_popup_values(\"hx.label.binding.double-popup-bottom\", \"Off\", \"--\", {text: \"Auto\", style: \"status-auto\"})} catch (err) { console.log(err); }",
      op.getHtmlWriter().toString());

    // Another user's page gets no values of this popup.
    HxOp operator = BOasHxPxPopupBindingTest.bindingOp(page, points, BOasHxPxPopupBindingTest.OPERATOR, null);
    agent.update(100, 40, false, operator);
    assertEquals("", operator.getHtmlWriter().toString());

    // The close event is posted on the binding's own path with no part suffix, and after it the
    // next update writes nothing for either part.
    post("", "oasPopupClose", null, null);
    op = op();
    agent.update(100, 40, false, op);
    assertEquals("", op.getHtmlWriter().toString());
  }
}
