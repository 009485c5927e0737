/*
 * Renders an electric air cooler widget as browser HTML and keeps it current through script calls.
 * write checks the licence, fills a Handlebars template from the widget's orientation and status,
 * and registers the stylesheet and script. update later emits a JavaScript call that carries the
 * raw error and operation flags and the converted orientation. Both methods pass the same name to
 * op.scope, so the update call addresses the id rendered into the template. Orientation goes
 * through convertOrientation on both paths, so the first render and later updates use the same
 * turned direction.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasElectricAirCoolerWidget;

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
 * Registers this class as the hx agent for the cooler widget type, so hx rendering of that widget
 * is handed to INSTANCE below.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasElectricAirCoolerWidget"))
@NiagaraSingleton
public class BHxPxElectricAirCooler extends BHxPxWidget implements BIHxPxBaseWidget {

  public void write(HxOp op) throws Exception {

    // Without a licence only the unlicensed output is written, and no template, stylesheet or
    // script is added.
    if(!OasGlLicenseUtils.isLicensed()) 
    {
      handleUnlicensed(op);
      return;
    } 
    
    String id = op.scope("electricAirCooler");

    BOasElectricAirCoolerWidget electricAirCooler = (BOasElectricAirCoolerWidget) op.get();

    Handlebars hbs = new Handlebars();

    // Nothing is cached: the .hbs file is read and compiled on every write call.
    BIFile electricAirCoolerHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricaircooler/OasElectricAirCooler.hbs").get();
    String hbsContent = BajaFileUtil.readString(electricAirCoolerHbs);

    Template template = hbs.compileInline(hbsContent);

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    // The template gets the CSS class of the converted orientation, not the widget's own value.
    model.put("orientation", convertOrientation(electricAirCooler.getOrientation()).getCssClass());
    model.put("status", getStatus(electricAirCooler.getErrorStatus(),electricAirCooler.getOperationMode()));

    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/electricaircooler/OasElectricAirCooler.css"));
    // update adds this same script before it emits its update_electricAirCooler call.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/electricAirCooler.js"));

    op.getWriter().write(template.apply(model));

  }

  /**
   * Error takes precedence over operation mode. With errorStatus true and operationMode true the
   * result is "error-status"; false and true gives "on"; both false gives "off".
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

  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/electricAirCooler.js"));
    String id = op.scope("electricAirCooler");
    BOasElectricAirCoolerWidget electricAirCooler = (BOasElectricAirCoolerWidget) op.get();
      BOasOrientation orientation = convertOrientation(electricAirCooler.getOrientation());
      boolean operationMode = electricAirCooler.getOperationMode();
      boolean errorStatus = electricAirCooler.getErrorStatus();
      HtmlWriter out = op.getHtmlWriter();

      // Booleans print as true or false, so they become script literals; for example, id "c1",
      // errorStatus false and operationMode true give update_electricAirCooler("c1", false, true,
      // ...). The orientation here is the enum's default string form, not the CSS class used in
      // write. A script error is caught and only logged, and %n ends each call with a line break.
      out.w(String.format(
          ("try{update_electricAirCooler(\"%s\", %s, %s, \"%s\");}" +
           " catch (err) {console.log(err);}%n"), id, errorStatus, operationMode, orientation 
      ));

  }

  // Maps the widget orientation ordinal to the orientation used for rendering
  private BOasOrientation convertOrientation(BOasOrientation orientation) {
    // RIGHT maps to up, UP to right, LEFT to down and DOWN to left; any other ordinal falls to
    // left, so the method never returns null.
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
  public static final BHxPxElectricAirCooler INSTANCE = new BHxPxElectricAirCooler();

 /**
  * getType returns this type, which is loaded once when the class initialises.
  */
 public static final Type TYPE = Sys.loadType(BHxPxElectricAirCooler.class);

  @Override
  public Type getType() {
    return TYPE;
  }
  //endregion
}
