/*
 * Renders a fan widget as HTML and updates it through script calls. write checks the licence,
 * fills the fan Handlebars template with a scoped id, the orientation text and a fan-prefixed
 * status class, and registers the fan stylesheet and script. update registers that script and
 * emits a guarded update_fan call. Unlike the other air-condition widgets, the fan passes its
 * orientation through unchanged on both paths.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasFanWidget;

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
 * Makes this class the hx agent for the fan widget type.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasFanWidget"))
@NiagaraSingleton
public class BHxPxFan extends BHxPxWidget implements BIHxPxBaseWidget {

  public void write(HxOp op) throws Exception { 

    // Without a licence the fan renders only the unlicensed output.
    if(!OasGlLicenseUtils.isLicensed()) 
      {
        handleUnlicensed(op);
        return;
      }

    String id = op.scope("fan");
    BOasFanWidget fan = (BOasFanWidget) op.get();
    Handlebars hbs = new Handlebars();

    // The fan template is read from the module and compiled fresh on every write.
    BIFile fanHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/fan/OasFan.hbs").get();
    String hbsContent = BajaFileUtil.readString(fanHbs);

    Template template = hbs.compileInline(hbsContent);

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    // Orientation goes in as the widget's own value, formatted with Context.NULL, with no
    // conversion step.
    model.put("orientation", fan.getOrientation().toString(Context.NULL));
    model.put("status", getStatus(fan.getErrorStatus(),fan.getOperationMode()));

    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/fan/OasFan.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/fan.js"));

    op.getWriter().write(template.apply(model));

  }

  /**
   * Error takes precedence: errorStatus true yields "fan-error" whatever the mode; otherwise the
   * result is "fan-on" or "fan-off".
   */
  private String getStatus(boolean errorStatus, boolean operationMode) {
    if(errorStatus) {
        return "fan-error";
    }

    if(operationMode) {
        return "fan-on";
    }

    return "fan-off";
  }

  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    // The script is registered as in write, before the call to its update_fan function.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/fan.js"));
    String id = op.scope("fan");
    BOasFanWidget fan = (BOasFanWidget) op.get();
    BOasOrientation orientation = fan.getOrientation();
    boolean operationMode = fan.getOperationMode();
    boolean errorStatus = fan.getErrorStatus();
    HtmlWriter out = op.getHtmlWriter();

    // The orientation object is formatted through %s rather than toString(Context.NULL) as in
    // write. Flags appear as true/false literals, for example update_fan("f1", false, true, ...),
    // and a script error is only logged.
    out.w(String.format(
        ("try{update_fan(\"%s\", %s, %s, \"%s\");}" +
            " catch (err) {console.log(err);}%n"), id, errorStatus, operationMode, orientation 
    ));

  }

  //region .Instance.
  public static final BHxPxFan INSTANCE = new BHxPxFan();

  /**
   * Loaded once for the class; getType returns it.
   */
  public static final Type TYPE = Sys.loadType(BHxPxFan.class);

  @Override
  public Type getType() {
    return TYPE;
  }
  //endregion
}
