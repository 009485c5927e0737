/*
 * Renders the frequency converter widget as HTML for the Hx web profile and refreshes it later
 * through a browser-side script. write checks the license and fills a Handlebars template, read
 * from the module, with an id, the orientation, the converter type and a status string. It also
 * registers the widget's stylesheet and script. update emits a JavaScript call to update_converter
 * with the current values, built from the same scope key "frequancyconverter" as write, so the
 * call names the element write rendered.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasFrequencyConverterWidget;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Hx agent rendering the frequency converter widget.
 */
@NiagaraType (
  agent = @AgentOn(types = { "oasGraphicLibrary:OasFrequencyConverterWidget" })
)
@NiagaraSingleton
public class BHxPxFrequencyConverter extends BHxPxWidget implements BIHxPxBaseWidget {
  public static final BHxPxFrequencyConverter INSTANCE = new BHxPxFrequencyConverter();

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHxPxFrequencyConverter.class);


  // Error takes precedence over operation mode. errorStatus true gives "error-status" even when
  // operationMode is also true, and only without an error does operationMode choose between "on"
  // and "off".
  private String getStatus(boolean errorStatus, boolean operationMode) {
    if (errorStatus) {
      return "error-status";
    }
    if (operationMode) {
      return "on";
    }
    return "off";
  }

  @Override
  public void write(HxOp op) throws Exception {
    // Without a license only the unlicensed output is written, and the method returns before any
    // template, stylesheet or script is added.
    if (!OasGlLicenseUtils.isLicensed()) {
      handleUnlicensed(op);
      return;
    }
    String id = op.scope("frequancyconverter");
    BOasFrequencyConverterWidget frequencyConverter = (BOasFrequencyConverterWidget) op.get();
    Handlebars hbs = new Handlebars();
    // The template file is resolved, read and compiled on every call, and nothing is kept between
    // calls.
    BIFile frequencyConverterHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/OasFrequencyConverter.hbs").get();
    String hbsContent = BajaFileUtil.readString(frequencyConverterHbs);
    Template template = hbs.compileInline(hbsContent);

    String converterType = frequencyConverter.getConverterType().toString();

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    model.put("orientation", frequencyConverter.getOrientation().toString(Context.NULL));
    model.put("converterType", converterType);
    // The template receives one derived status string rather than the two booleans, so the
    // precedence rule in getStatus decides what the markup shows.
    model.put("status", getStatus(frequencyConverter.getErrorStatus(), frequencyConverter.getOperationMode()));

    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/frequencyconverter/OasFrequencyConverter.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/frequencyConverter.js"));

    op.getWriter().write(template.apply(model));

  }


  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/frequencyConverter.js"));
    String id = op.scope("frequancyconverter");
    BOasFrequencyConverterWidget frequencyConverter = (BOasFrequencyConverterWidget) op.get();
    String converterType = frequencyConverter.getConverterType().toString();
    BOasOrientation orientation = frequencyConverter.getOrientation();
    boolean operationMode = frequencyConverter.getOperationMode();
    boolean errorStatus = frequencyConverter.getErrorStatus();

    HtmlWriter out = op.getHtmlWriter();
    // Booleans are formatted unquoted, so they arrive as JavaScript true or false, while the id,
    // converter type and orientation are quoted strings. The try/catch logs a failing call to the
    // browser console instead of letting it throw.
    out.w(String.format("try{update_converter(\"%s\", %s, %s, \"%s\", \"%s\" );} catch (err) {console.log(err);}%n",
      id, errorStatus, operationMode, converterType, orientation));
  }

}
