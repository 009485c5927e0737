/*
 * Tests the Hx agent of the popup binding against a fresh folder of numeric, boolean and enum
 * writable points. A left press writes the script that opens the popup for the point's kind.
 * Posted events override, release, set or emergency-override the point. Update pushes values until
 * that user's close event, and requests for another path or of another content type are left
 * alone. The static helpers build the points, page, agent and ops, and the double popup test
 * reuses them.
 */
package com.branonor.graphic.hx.bindings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Map;

import com.branonor.graphic.components.enums.BOasPopupMode;
import com.branonor.graphic.wb.bindings.BOasPopupBinding;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.binding.BHxPxBinding;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class BOasHxPxPopupBindingTest
{
  /**
   * The permission popup mode tells these two users apart by their permissions.
   */
  static final BUser ADMIN = new BUser("admin", BPermissions.all);
  static final BUser OPERATOR = new BUser("operator", BPermissions.operator);

  BComponent points = buildPoints();
  BNumericWritable numeric = (BNumericWritable)points.get("Numeric");
  BBooleanWritable bool = (BBooleanWritable)points.get("Boolean");
  BEnumWritable enumPoint = (BEnumWritable)points.get("Enum");
  BOasPopupBinding binding = new BOasPopupBinding();
  BWidget page = page(binding);
  BHxPxBinding agent = agent(binding);

  /** A numeric, a boolean and an enum writable point in a new folder of the station for each test. */
  static BComponent buildPoints()
  {
    BComponent points = new BComponent();
    // The folder sits under the station so ords of the form "station:|slot:" resolve its points.
    Sys.getStation().add("HxPopupBindingTest?", points);
    BNumericWritable numeric = new BNumericWritable();
    // Units and precision shape the out texts the tests compare, e.g. 30 written shows as "30.0
    // °C".
    numeric.setFacets(BFacets.make(new String[] { "units", "precision", "min", "max" },
      new BObject[] { BString.make("°C"), BInteger.make(1), BDouble.make(0), BDouble.make(40) }));
    // 21.5 is what out shows with no override, and what auto falls back to.
    numeric.invoke(BNumericWritable.set, BDouble.make(21.5));
    points.add("Numeric", numeric);
    BBooleanWritable bool = new BBooleanWritable();
    // These texts give "On" and "Off" in out texts and in the digital popup's choices.
    bool.setFacets(BFacets.make(new String[] { "trueText", "falseText" }, new BObject[] { BString.make("On"), BString.make("Off") }));
    points.add("Boolean", bool);
    BEnumWritable enumPoint = new BEnumWritable();
    BEnumRange range = BEnumRange.make(new String[] { "Auto", "Heat", "Cool" });
    enumPoint.setFacets(BFacets.make("range", range));
    // The enum starts at ordinal 0, "Auto", which the enum popup reports as selected.
    enumPoint.invoke(BEnumWritable.set, range.get(0));
    points.add("Enum", enumPoint);
    return points;
  }

  /** A page with a label that the binding is bound to. */
  static BWidget page(BComponent binding)
  {
    BWidget page = new BWidget();
    BLabel label = new BLabel("Pump");
    page.add("label", label);
    label.add("binding", binding);
    return page;
  }

  /** The binding's Hx agent, as the host finds it in the registry. */
  static BHxPxBinding agent(BComponent binding)
  {
    // Returns the first registered agent of the binding's type whose instance is an Hx px binding,
    // and fails the test when there is none.
    for (Type t : Sys.getAgents(binding.getType()))
      if (t.getInstance() instanceof BHxPxBinding) return (BHxPxBinding)t.getInstance();
    throw new AssertionError("no Hx agent for " + binding.getType());
  }

  /** The binding's op on a fresh page op: page op, label op, binding op. */
  static HxOp bindingOp(BWidget page, BComponent points, BUser user, HttpServletRequest request)
  {
    OrdTarget target = new OrdTarget(BOrd.make("station:|slot:" + points.getSlotPath() + "|view:hx"), points, null);
    // Child ops named label and binding give the binding op the path "/label/binding" that events
    // must name, and the scope seen in ids such as "hx.label.binding.popup".
    HxOp label = new HxOp(page, target, request, user).makeChild(page.get("label"), "label");
    return label.makeChild(((BComponent)label.get()).get("binding"), "binding");
  }

  /** A popup event posted for the path, with the form field (named by the binding op's scope) when one is given. */
  static HttpServletRequest event(String path, String eventId, String field, String value)
  {
    // The path and event id travel as headers; the form holds at most the one field.
    return HxOp.makeRequest("application/x-niagara-hx-event", Map.of("x-niagara-hx-path", path, "x-niagara-hx-eventId", eventId),
      field == null ? Map.of() : Map.of(field, value));
  }

  static String out(BControlPoint point)
  {
    // Formats out with the point's facets, giving texts such as "30.0 °C {overridden}".
    return point.getOut().toString(point.getFacets());
  }

  HxOp op(BUser user, HttpServletRequest request)
  {
    return bindingOp(page, points, user, request);
  }

  String open(BComponent point, BUser user) throws Exception
  {
    // Rebinding the ord before each op lets one binding serve all three points within a test.
    binding.setOrd(BOrd.make("station:|slot:" + point.getSlotPath()));
    HxOp op = op(user, null);
    agent.handle(new BMouseEvent(MouseEvent.MOUSE_PRESSED, 5, 5, true), op);
    return op.getHtmlWriter().toString();
  }

  String update(BUser user) throws Exception
  {
    HxOp op = op(user, null);
    agent.update(100, 40, false, op);
    return op.getHtmlWriter().toString();
  }

  void post(BComponent point, String eventId, String field, String value) throws Exception
  {
    binding.setOrd(BOrd.make("station:|slot:" + point.getSlotPath()));
    // The field name is scoped by a separate op, e.g. "slider" becomes "hx.label.binding.slider";
    // the event itself runs as the admin and must be processed.
    assertTrue(agent.process(op(ADMIN, event("/label/binding", eventId, field == null ? null : op(null, null).scope(field), value))));
  }

  @Test
  void leftPressOpensThePopupWithThePointsValues() throws Exception
  {
    String script = open(numeric, ADMIN);
    assertTrue(script.startsWith("try{show_numeric_popup('/label/binding', \"hx.label.binding.popup\", true, \""), script);
    assertTrue(script.contains("21.5 °C") && script.contains("name=\\\"hx.label.binding.slider\\\""), script);
    // The units are the script's last argument; after the facets are replaced by precision alone,
    // it ends with an empty string.
    assertTrue(script.endsWith(", \"°C\");} catch (err) {console.log(err);}" + System.lineSeparator()), script);

    script = open(bool, ADMIN);
    assertTrue(script.startsWith("try{show_digital_popup("), script);
    assertTrue(script.contains("\"true\":\"On\"") && script.contains("\"false\":\"Off\"") && script.contains("\"selected\":false"), script);

    script = open(enumPoint, ADMIN);
    assertTrue(script.startsWith("try{show_enum_popup("), script);
    // Enum choices are keyed by ordinal, and the selected value is the current ordinal 0.
    assertTrue(script.contains("\"2\":\"Cool\"") && script.contains("\"selected\":0"), script);

    HxOp op = op(ADMIN, null);
    // A press whose last argument is false writes no script.
    agent.handle(new BMouseEvent(MouseEvent.MOUSE_PRESSED, 5, 5, false), op);
    assertEquals("", op.getHtmlWriter().toString());

    numeric.setFacets(BFacets.make("precision", 1));
    script = open(numeric, ADMIN);
    assertTrue(script.endsWith(", \"\");} catch (err) {console.log(err);}" + System.lineSeparator()), script);
  }

  @Test
  void overrideTakesTheSliderOrTheSelectedState() throws Exception
  {
    post(numeric, "oasPopupOverride", "slider", "30");
    assertEquals("30.0 °C {overridden}", out(numeric));

    post(bool, "oasPopupOverride", "select", "true");
    assertEquals("On {overridden}", out(bool));
    post(bool, "oasPopupOverride", "select", "false");
    assertEquals("Off {overridden}", out(bool));

    post(enumPoint, "oasPopupOverride", "select", "2");
    assertEquals("Cool {overridden}", out(enumPoint));
    // Ordinal 3 lies outside the range of three, so the override of "Cool" stays; set with 7
    // likewise keeps "Heat".
    post(enumPoint, "oasPopupOverride", "select", "3");
    assertEquals("Cool {overridden}", out(enumPoint));
  }

  @Test
  void autoReleasesTheOverride() throws Exception
  {
    post(numeric, "oasPopupOverride", "slider", "30");
    post(numeric, "oasPopupAuto", null, null);
    assertEquals("21.5 °C", out(numeric));
  }

  @Test
  void setWritesTheValueBelowAnyOverride() throws Exception
  {
    // Set leaves the status without override, so out shows no "{overridden}".
    post(numeric, "oasPopupSet", "slider", "25");
    assertEquals("25.0 °C", out(numeric));
    post(bool, "oasPopupSet", "select", "true");
    assertEquals("On", out(bool));
    post(enumPoint, "oasPopupSet", "select", "1");
    assertEquals("Heat", out(enumPoint));
    post(enumPoint, "oasPopupSet", "select", "7");
    assertEquals("Heat", out(enumPoint));
  }

  @Test
  void emergencyOverrideWinsOverAnOverride() throws Exception
  {
    post(numeric, "oasPopupOverride", "slider", "30");
    // Out shows the later emergency value 5, while the override of 30 stays underneath, as the
    // next test shows.
    post(numeric, "oasPopupEmergencyOverride", "slider", "5");
    assertEquals("5.0 °C {overridden}", out(numeric));

    post(bool, "oasPopupOverride", "select", "false");
    post(bool, "oasPopupEmergencyOverride", "select", "true");
    assertEquals("On {overridden}", out(bool));

    post(enumPoint, "oasPopupEmergencyOverride", "select", "2");
    assertEquals("Cool {overridden}", out(enumPoint));
  }

  @Test
  void emergencyAutoFallsBackToTheOverride() throws Exception
  {
    post(numeric, "oasPopupOverride", "slider", "30");
    post(numeric, "oasPopupEmergencyOverride", "slider", "5");
    // Releasing only the emergency level brings back the override of 30, not the set 21.5.
    post(numeric, "oasPopupEmergencyAuto", null, null);
    assertEquals("30.0 °C {overridden}", out(numeric));
  }

  @Test
  void updatePushesThePointsValuesUntilTheCloseEvent() throws Exception
  {
    open(numeric, ADMIN);
    post(numeric, "oasPopupOverride", "slider", "30");
    // The update carries the popup id, the out text, the feedback text "--", and the status text
    // and style, here Manual for the overridden point.
    assertEquals("try { update_popup_values(\"hx.label.binding.popup\", \"30.0 °C\", \"--\", { text: \"Manual\", style: \"status-manual\"}) } catch (err) { console.log(err); }",
      update(ADMIN));

    // Each user's popup is open and closed alone.
    open(numeric, OPERATOR);
    // Posted directly because post always runs as the admin.
    assertTrue(agent.process(op(OPERATOR, event("/label/binding", "oasPopupClose", null, null))));
    assertEquals("", update(OPERATOR));
    assertTrue(update(ADMIN).startsWith("try { update_popup_values("));

    post(numeric, "oasPopupClose", null, null);
    assertEquals("", update(ADMIN));
  }

  @Test
  void requestsForAnotherPathOrNotEventsAreLeftAlone() throws Exception
  {
    binding.setOrd(BOrd.make("station:|slot:" + numeric.getSlotPath()));
    // A path naming another label and a request that is not of the Hx event content type both
    // return false, and the point keeps 21.5.
    assertFalse(agent.process(op(ADMIN, event("/label2/binding", "oasPopupOverride", "hx.label.binding.slider", "30"))));
    assertFalse(agent.process(op(ADMIN, HxOp.makeRequest("text/plain", Map.of("x-niagara-hx-path", "/label/binding"), Map.of()))));
    assertEquals("21.5 °C", out(numeric));
  }

  @Test
  void permissionModeGivesAnOperatorNoEmergencyButtons() throws Exception
  {
    // The checks go by the event ids embedded in each script: the operator's has override, auto
    // and set but no emergency ones, while the admin's has both emergency ids.
    binding.setPopupMode(BOasPopupMode.Permission);
    for (BComponent point : new BComponent[] { numeric, bool })
    {
      String script = open(point, OPERATOR);
      assertTrue(script.contains("oasPopupOverride") && script.contains("oasPopupAuto") && script.contains("oasPopupSet"), script);
      assertFalse(script.contains("oasPopupEmergency"), script);
    }
    String script = open(numeric, ADMIN);
    assertTrue(script.contains("oasPopupEmergencyOverride") && script.contains("oasPopupEmergencyAuto"), script);
  }
}
