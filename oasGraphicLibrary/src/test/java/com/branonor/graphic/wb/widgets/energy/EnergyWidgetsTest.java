/*
 * Checks three energy widgets through WidgetHost: the paint lines behind the licence check and the
 * script each Hx agent writes on update. The last test goes the other way, through paint and write
 * without a licence, and expects the shared unlicensed placeholder in both.
 */
package com.branonor.graphic.wb.widgets.energy;

import static com.branonor.graphic.wb.widgets.WidgetHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branonor.graphic.components.enums.BOasOrientation;

import java.util.List;

import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;

import org.junit.jupiter.api.Test;

/** Each widget's paintWidget and its Hx agent's update behind the licence check, and the unlicensed paint and write. */
class EnergyWidgetsTest
{
  @Test
  void barGraphPlacesItsBarBetweenMinAndMax() throws Exception
  {
    BOasBargraphWidget w = new BOasBargraphWidget();
    w.setMin(20);
    w.setMax(70);
    w.setValue(30);
    // 30 is a fifth of the way from 20 to 70, so white masks the top four fifths of the 200 high bar.
    assertEquals(List.of("setBrush #ffffff", "fillRect 0,0 20x160"), paint(w, w::paintWidget).subList(2, 4));
    // 80.0 is the masked share as a percentage: (70 - 30) / (70 - 20) * 100. This is the same four
    // fifths as the white rect in the paint.
    assertEquals("try{update_bargraph(\"hx.widget.bargraph\", 80.0, \"vertical\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void circuitBreakerShowsItsError() throws Exception
  {
    BOasCircuitBreakerWidget w = new BOasCircuitBreakerWidget();
    w.setErrorStatus(true);
    w.setOrientation(BOasOrientation.down);
    assertEquals("drawImage module://oasGraphicLibrary/rc/widget/energy/circuitbreaker/circuit_breaker_error.svg rotate(180) at 0,5 100x160",
      paint(w, w::paintWidget).get(0));
    assertEquals("try{update_circuitbreaker(\"hx.widget.circuit-breaker\", true, \"down\");} catch (err) {console.log(err);}", update(w));
  }

  @Test
  void meterShowsItsLetter() throws Exception
  {
    BOasMeterWidget w = new BOasMeterWidget();
    w.setLetter("W");
    List<String> lines = paint(w, w::paintWidget);
    assertEquals("drawImage module://oasGraphicLibrary/rc/widget/energy/meter/generic_meter.svg scale(1.03,0.78) at 0,0 60.77x24.96", lines.get(0));
    // The letter is the fifth painted line, drawn at 33,22 over the meter image scaled by 1.03 and
    // 0.78.
    assertEquals("drawString \"W\" at 33,22", lines.get(4));
    assertEquals("try { update_meter('hx.widget.meter', 'W'); } catch (err) {console.log(err);}", update(w));
    // A quote and a backslash in the letter each get a backslash in front, so the single-quoted
    // script string stays whole.
    w.setLetter("O'N\\");
    assertEquals("try { update_meter('hx.widget.meter', 'O\\'N\\\\'); } catch (err) {console.log(err);}", update(w));
  }

  @Test
  void unlicensedPaintAndWriteShowTheLexiconWarning() throws Exception
  {
    BOasBargraphWidget w = new BOasBargraphWidget();
    // Unlike paintWidget, paint goes through the licence check. Without a licence it draws only a
    // warning sign scaled by two and the word Unlicensed, wrapped in push and pop.
    assertEquals(List.of("drawImage module://oasGraphicLibrary/rc/image/warning_sign/warning_red.svg scale(2,2) at 10,100 32x32",
      "push", "setBrush #000000", "setFont Source Sans Pro 11", "drawString \"Unlicensed\" at -1,145", "pop"), paint(w, w::paint));
    HxOp op = op(w);
    // Without a licence, write outputs only the placeholder div and registers the placeholder's
    // style sheet on the op.
    agent(w).write(op);
    assertEquals("<div class=\"oas-unlicensed\">Unlicensed</div>", op.getWriter().toString().trim());
    assertEquals(List.of(BOrd.make("module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.css")), op.getStyleSheets());
  }
}
