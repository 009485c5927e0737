/*
 * Tests the Workbench popup of the popup bindings. A left click on the widget, enter through exit,
 * prints the dialog and invokes the action chosen from lines fed to BDialog's input, on points in
 * a folder of this test's own. With no ord bound nothing prints, and the double binding repaints
 * the widget on its target's change only while started.
 */
package com.branonor.graphic.wb.bindings;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import com.branonor.graphic.components.enums.BOasPopupMode;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetApplication;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.user.BUser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PopupBindingDialogTest
{
  BComponent points = new BComponent();
  BNumericWritable numeric = new BNumericWritable();
  BBooleanWritable bool = new BBooleanWritable();
  BWidget widget = new BWidget();
  BNiagaraWbFrame frame = new BNiagaraWbFrame();
  ByteArrayOutputStream out = new ByteArrayOutputStream();
  /**
   * Kept so tearDown can put back the real output after each test captures printing into out.
   */
  PrintStream stdout = System.out;

  /** The station's points under a folder of this test's own, a Workbench frame and the printed output. */
  @BeforeEach
  void setUp()
  {
    Sys.getStation().add("WbPopupBindingTest?", points);
    numeric.invoke(BNumericWritable.set, BDouble.make(21.5));
    points.add("Numeric", numeric);
    points.add("Boolean", bool);
    // The frame is the only shell, so its user decides which actions the dialog offers.
    BWidgetApplication.get().setShells(frame);
    System.setOut(new PrintStream(out, true, UTF_8));
  }

  @AfterEach
  void tearDown()
  {
    System.setOut(stdout);
    BDialog.setInput(null);
    BWidgetApplication.get().setShells();
  }

  /** A left click on the widget, a dialog answered with the given lines; returns what it printed. */
  String click(String answers)
  {
    // Clearing the buffer makes the result this click's output alone.
    out.reset();
    // Lines are read in turn: the choice's number, then the value when the action takes one, e.g.
    // "1\n30\n" picks the first choice and enters 30.
    BDialog.setInput(new StringReader(answers));
    for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_EXITED })
      widget.fire(BWidget.mouseEvent, new BMouseEvent(id, 5, 5, true), null);
    return out.toString(UTF_8);
  }

  @Test
  void aClickOpensThePopupWithTheActionsTheUserMayInvoke()
  {
    BOasPopupBinding binding = new BOasPopupBinding();
    binding.setPopupMode(BOasPopupMode.Permission);
    widget.add("binding", binding);
    binding.started();
    frame.setUser(new BUser("operator", BPermissions.operator));
    // With no ord set yet, the click prints nothing.
    assertEquals("", click("1\n30\n"));

    binding.setOrd(numeric.getOrdInSession());
    String dialog = click("1\n30\n");
    assertTrue(dialog.startsWith("dialog \"Numeric\" modal\n  Value: 21.5\n  Operation mode: Auto\n  Feedback: --\n"), dialog);
    // An operator in Permission mode gets only Override, Auto and Set, numbered from 1, so answer
    // 1 with 30 overrides the numeric to 30.
    assertTrue(dialog.contains("  [1] Override\n  [2] Auto\n  [3] Set\n"), dialog);
    assertFalse(dialog.contains("Emergency"), dialog);
    assertEquals(30, ((BStatusNumeric)numeric.getOut()).getValue());
    assertTrue(numeric.getStatus().isOverridden());
  }

  @Test
  void aDoubleClickActsOnTheChosenTargetWhoseChangeRepaintsTheWidgetUntilTheBindingStops()
  {
    BOasDoublePopupBinding binding = new BOasDoublePopupBinding();
    binding.setOrd2(bool.getOrdInSession());
    binding.setFeedback2(bool.getOrdInSession());
    widget.add("binding", binding);
    binding.started();
    // With only the bottom target bound, the click prints nothing.
    assertEquals("", click("3\ntrue\n"));

    binding.setOrd(numeric.getOrdInSession());
    int repaints = widget.getRepaintCount();
    String dialog = click("3\ntrue\n");
    assertTrue(dialog.startsWith("dialog \"Operation\" modal\n  Numeric\n    Value: 21.5\n"), dialog);
    assertTrue(dialog.contains("  Boolean\n    Value: false\n    Operation mode: Auto\n    Feedback: false\n"), dialog);
    // The numeric's choices come first, so choice 3, the first one carrying the Boolean heading,
    // overrides the boolean with true.
    assertTrue(dialog.contains("  [3] Boolean: Override\n  [4] Boolean: Auto\n"), dialog);
    assertTrue(((BStatusBoolean)bool.getOut()).getValue());
    assertTrue(bool.getStatus().isOverridden());
    assertTrue(widget.getRepaintCount() > repaints);

    binding.stopped();
    repaints = widget.getRepaintCount();
    // While the binding is stopped, a change of the bound boolean leaves the repaint count
    // unchanged; once it is started again, the next change repaints.
    bool.invoke(BBooleanWritable.auto, null);
    assertEquals(repaints, widget.getRepaintCount());
    binding.started();
    bool.invoke(BBooleanWritable.active, null);
    assertTrue(widget.getRepaintCount() > repaints);
  }
}
