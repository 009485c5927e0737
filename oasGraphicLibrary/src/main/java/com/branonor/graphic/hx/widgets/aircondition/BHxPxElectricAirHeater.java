/*
 * Produces the browser view of an electric air heater widget and pushes later state changes to it.
 * write stops at the licence check or else renders a Handlebars template with the scoped id, the
 * CSS class of the converted orientation and a three-way status, then registers the heater
 * stylesheet and script. update writes a guarded call to update_electricAirHeater with the same
 * scoped id, the two raw flags and the converted orientation. Because both paths use
 * op.scope("electricAirHeater") and convertOrientation, the rendered element and the update target
 * match.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasElectricAirHeaterWidget;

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
 * Makes this class the hx agent for the heater widget type.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasElectricAirHeaterWidget"))
@NiagaraSingleton
public class BHxPxElectricAirHeater extends BHxPxWidget implements BIHxPxBaseWidget {

public void write(HxOp op) throws Exception { 

    // An unlicensed station gets only the unlicensed output, and write returns before any asset is
    // registered.
    if(!OasGlLicenseUtils.isLicensed()) 
  {
    handleUnlicensed(op);
    return;
  }

  String id = op.scope("electricAirHeater");
  BOasElectricAirHeaterWidget electricAirHeater = (BOasElectricAirHeaterWidget) op.get();
  Handlebars hbs = new Handlebars();

  // The template file is read and compiled again on each write, with no caching between calls.
  BIFile electricAirHeaterHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricairheater/OasElectricAirHeater.hbs").get();
  String hbsContent = BajaFileUtil.readString(electricAirHeaterHbs);

  Template template = hbs.compileInline(hbsContent);

  Map<String, Object> model = new HashMap<>();
  model.put("id", id);
  // Rendering uses the converted orientation's CSS class; the raw widget orientation never reaches
  // the template.
  model.put("orientation", convertOrientation(electricAirHeater.getOrientation()).getCssClass());
  // getStatus reduces the two flags to a single class name for the template.
  model.put("status", getStatus(electricAirHeater.getErrorStatus(), electricAirHeater.getOperationMode()));

  op.setDynamic();
  op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricairheater/OasElectricAirHeater.css"));
  op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/electricAirHeater.js"));

  op.getWriter().write(template.apply(model));

  }

  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    // The script is registered here as in write, ahead of the call that uses its function.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/electricAirHeater.js"));
    String id = op.scope("electricAirHeater");

    BOasElectricAirHeaterWidget electricAirHeater = (BOasElectricAirHeaterWidget) op.get();
    BOasOrientation orientation = convertOrientation(electricAirHeater.getOrientation());
    boolean operationMode = electricAirHeater.getOperationMode();
    boolean errorStatus = electricAirHeater.getErrorStatus();
    HtmlWriter out = op.getHtmlWriter();

    // The flags go in as raw true/false literals rather than the getStatus string. For example, id
    // "h1" with errorStatus true and operationMode false yields update_electricAirHeater("h1",
    // true, false, ...). The orientation is the enum's default string form, and a failure in the
    // script is caught and logged to the console.
    out.w(String.format(
        ("try{update_electricAirHeater(\"%s\", %s, %s, \"%s\");}" +
            " catch (err) {console.log(err);}%n"), id, errorStatus, operationMode, orientation 
    ));

  }

  /**
   * The error flag is checked first, so an erroring heater shows "error-status" even while
   * operating; otherwise operationMode picks "on" or "off".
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


// Maps the widget orientation ordinal to the orientation used for rendering
private BOasOrientation convertOrientation(BOasOrientation orientation) {
  // RIGHT becomes up, UP right, LEFT down and DOWN left; an unmatched ordinal gives left, so a
  // value is always returned.
  BOasOrientation o;
  switch(orientation.getOrdinal()) {
   case BOasOrientation.RIGHT : 
     o = BOasOrientation.up;
     break;
  case BOasOrientation.UP : 
     o = BOasOrientation.right;
     break;
  case BOasOrientation.LEFT : 
     o = BOasOrientation.down;
     break;
  case BOasOrientation.DOWN : 
     o = BOasOrientation.left;
     break;
  default: 
     o = BOasOrientation.left;
  }

  return o;
}

  //region .Instance.
  public static final BHxPxElectricAirHeater INSTANCE = new BHxPxElectricAirHeater();

  /**
   * The type is loaded once per class and returned by getType.
   */
  public static final Type TYPE = Sys.loadType(BHxPxElectricAirHeater.class);

  @Override
  public Type getType() {
    return TYPE;
  }
  //endregion
}
