/*
 * Renders the repair switch widget for the Hx web profile and keeps it current from the browser.
 * write fills a Handlebars template with an id, the orientation and the raw errorStatus boolean,
 * and registers the widget's stylesheet and script. update emits a call to update_repswitch with
 * the same id, the error status and the orientation. Both methods derive the id from the scope key
 * "rep-switch", so the update call names the element write rendered.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasRepairswitchWidget;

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

@NiagaraType (
  agent = @AgentOn(types = { "oasGraphicLibrary:OasRepairswitchWidget" })
)
@NiagaraSingleton
public class BHxPxRepairSwitch extends BHxPxWidget implements BIHxPxBaseWidget {
  public static final BHxPxRepairSwitch INSTANCE = new BHxPxRepairSwitch();

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHxPxRepairSwitch.class);

  @Override
  public void write(HxOp op) throws Exception {
    // When unlicensed, only the handleUnlicensed output is produced, and no template, stylesheet
    // or script is added.
    if (!OasGlLicenseUtils.isLicensed()) {
      handleUnlicensed(op);
      return;
    }
    String id = op.scope("rep-switch");
    BOasRepairswitchWidget repairSwitch = (BOasRepairswitchWidget) op.get();

    Handlebars hbs = new Handlebars();
    BIFile repairSwitchHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/repairswitch/OasRepSwitch.hbs").get();
    String hbsContent = BajaFileUtil.readString(repairSwitchHbs);

    Template template = hbs.compileInline(hbsContent);
    boolean status = repairSwitch.getErrorStatus();

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    model.put("orientation", repairSwitch.getOrientation().toString(Context.NULL));
    // Unlike the frequency converter, the template receives the error boolean itself rather than a
    // status string, so the markup for true or false is decided in the template.
    model.put("errorStatus", status);

    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/repairswitch/OasRepSwitch.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/repairswitch.js"));

    op.getWriter().write(template.apply(model));
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/repairswitch.js"));
    String id = op.scope("rep-switch");
    BOasRepairswitchWidget repairSwitch = (BOasRepairswitchWidget) op.get();

    BOasOrientation orientation = repairSwitch.getOrientation();
    boolean errorStatus = repairSwitch.getErrorStatus();

    HtmlWriter out = op.getHtmlWriter();
    // errorStatus is inserted unquoted as a JavaScript boolean, and orientation is quoted in its
    // toString form. The try/catch sends any script error to the console.
    out.w(String.format("try{update_repswitch(\"%s\", %s, \"%s\");} catch (err) {console.log(err);}%n",
      id, errorStatus, orientation));
  }
}
