/*
 * Renders an electric steam humidifier widget to HTML and sends later state as JavaScript calls.
 * write returns early when unlicensed; otherwise it compiles the humidifier Handlebars template,
 * fills it with the scoped id, the converted orientation's CSS class and a status class, and
 * registers the stylesheet and script. update registers the same script and writes a guarded
 * update_electricSteamHumidifier call with the scoped id, the raw error and operation flags and
 * the converted orientation. Its own orientation mapping differs from the cooler and heater, so a
 * change there affects both write and update here.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasElectricSteamHumidifierWidget;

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
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Binds this class as the hx agent for the steam humidifier widget type.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasElectricSteamHumidifierWidget"))
@NiagaraSingleton
public class BHxPxElectricSteamHumidifier extends BHxPxWidget implements BIHxPxBaseWidget
{

  public void write(HxOp op) throws Exception { 

    // When unlicensed, only the unlicensed output is produced and nothing else is written.
    if(!OasGlLicenseUtils.isLicensed()) 
    {
      handleUnlicensed(op);
      return;
    }

    String id = op.scope("electricSteamHumidifier");
    BOasElectricSteamHumidifierWidget steamHumidifier = (BOasElectricSteamHumidifierWidget) op.get();
    Handlebars hbs = new Handlebars();

    // The template is loaded and compiled on each call, so the current file contents are used
    // every time.
    BIFile steamHumidifierHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricsteamhumidifier/OasElectricSteamHumidifier.hbs").get();
    String hbsContent = BajaFileUtil.readString(steamHumidifierHbs);

    Template template = hbs.compileInline(hbsContent);

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    // The template sees the CSS class of the mapped orientation, not the orientation set on the
    // widget.
    model.put("orientation", convertOrientation(steamHumidifier.getOrientation()).getCssClass());
    model.put("status", getStatus(steamHumidifier.getErrorStatus(), steamHumidifier.getOperationMode()));

    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricsteamhumidifier/OasElectricSteamHumidifier.css"));
    // This is the script whose function update calls; update registers it again itself.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/electricSteamHumidifier.js"));

    op.getWriter().write(template.apply(model));

  }

  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/electricSteamHumidifier.js"));
    String id = op.scope("electricSteamHumidifier");

    BOasElectricSteamHumidifierWidget steamHumidifier = (BOasElectricSteamHumidifierWidget) op.get();
    BOasOrientation orientation = convertOrientation(steamHumidifier.getOrientation());
    boolean operationMode = steamHumidifier.getOperationMode();
    boolean errorStatus = steamHumidifier.getErrorStatus();
    HtmlWriter out = op.getHtmlWriter();

    // Both flags are written as bare true/false literals; for instance, id "s1", errorStatus false
    // and operationMode false produce update_electricSteamHumidifier("s1", false, false, ...).
    // Orientation uses the enum's default string form rather than its CSS class. The try/catch
    // keeps a script error from stopping the rest of the page script, logging it instead.
    out.w(String.format(
        ("try{update_electricSteamHumidifier(\"%s\", %s, %s, \"%s\");}" +
            " catch (err) {console.log(err);}%n"), id, errorStatus, operationMode, orientation 
    ));

  }

  /**
   * Error overrides operation: true/any gives "error-status", false/true gives "on", false/false
   * gives "off".
   */
  private String getStatus(boolean errorStatus, boolean operationMode) {
    if(errorStatus) {
        return "error-status";
    }

    if(operationMode) {
        return "on";
    }

    return "off";
}


// Maps the widget orientation ordinal to the orientation used for rendering (ordinals 1 and 3 are swapped)
private BOasOrientation convertOrientation(BOasOrientation orientation) {
  // RIGHT maps to up, UP to left, LEFT to down and DOWN to right. Unlike the cooler and heater, an
  // unmatched ordinal defaults to down.
  BOasOrientation o;
  switch(orientation.getOrdinal()) {
   case BOasOrientation.RIGHT : 
     o = BOasOrientation.up;
     break;
  case BOasOrientation.UP : 
     o = BOasOrientation.left;
     break;
  case BOasOrientation.LEFT : 
     o = BOasOrientation.down;
     break;
  case BOasOrientation.DOWN : 
     o = BOasOrientation.right;
     break;
  default: 
     o = BOasOrientation.down;
  }

  return o;
}

  //region .Instance.
  public static final BHxPxElectricSteamHumidifier INSTANCE = new BHxPxElectricSteamHumidifier();

  /**
   * Loaded once for the class and returned by getType.
   */
  public static final Type TYPE = Sys.loadType(BHxPxElectricSteamHumidifier.class);

  @Override
  public Type getType() {
    return TYPE;
  }
  //endregion
}
