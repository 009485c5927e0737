/*
 * Renders a fire damper widget to HTML and keeps its script state and motor position current.
 * write checks the licence, then fills the damper Handlebars template with a scoped id, the
 * converted orientation's CSS class and the raw error flag, and registers the stylesheet and
 * script. update emits a guarded update_firedamper call with the id, the error flag and the
 * converted orientation's text, then writes left/top styles for the embedded motor. The damper has
 * no operation mode here, only the error flag.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasFireDamperWidget;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.hx.PropertiesCollection;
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
 * Binds this class as the hx agent for the fire damper widget type.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasFireDamperWidget"))
@NiagaraSingleton
public class BHxPxFireDamper extends BHxPxWidget implements BIHxPxBaseWidget {

  public void write(HxOp op) throws Exception {

    // When unlicensed, only the unlicensed output is written and the template is never loaded.
    if(!OasGlLicenseUtils.isLicensed()) 
      {
        handleUnlicensed(op);
        return;
      } 

    String id = op.scope("fire-damper");

    BOasFireDamperWidget fireDamper = (BOasFireDamperWidget) op.get();

    Handlebars hbs = new Handlebars();

    // The template is read and compiled on every write call.
    BIFile fireDamperHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/firedamper/OasFireDamper.hbs").get();
    String hbsContent = BajaFileUtil.readString(fireDamperHbs);

    Template template = hbs.compileInline(hbsContent);

    boolean status = fireDamper.getErrorStatus();

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    model.put("orientation", convertOrientation(fireDamper.getOrientation()).getCssClass());
    // Unlike the other widgets, the template receives the boolean itself rather than a status
    // class name.
    model.put("errorStatus", status);

    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/firedamper/OasFireDamper.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/firedamper.js"));

    op.getWriter().write(template.apply(model));

  }

  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    // Registers the script whose update_firedamper function is called below, as write does.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/firedamper.js"));
    String id = op.scope("fire-damper");
    BOasFireDamperWidget fireDamper = (BOasFireDamperWidget) op.get();
    // The converted orientation is formatted with Context.NULL, matching the value write derives
    // its CSS class from.
    String orientation = convertOrientation(fireDamper.getOrientation()).toString(Context.NULL);
    boolean errorStatus = fireDamper.getErrorStatus();
    HtmlWriter out = op.getHtmlWriter();

    // Only two data arguments follow the id, for example update_firedamper("d1", true, ...), and
    // any script error is caught and logged.
    out.w(String.format(
      ("try{update_firedamper(\"%s\", %s, \"%s\");}" +
       " catch (err) {console.log(err);}%n"), id, errorStatus, orientation 
    ));
    
    // The motor sub-widget's position is pushed on every update, separately from the script call.
    BOasMotorWidget motor = fireDamper.getMotor();

    PropertiesCollection.Styles motorStyle = new PropertiesCollection.Styles();
    // Coordinates are suffixed with px, so X 12 and Y 30 become left 12px and top 30px.
    motorStyle.add("left", motor.getX() + "px");
    motorStyle.add("top",  motor.getY() + "px");
    
    // The styles target the element scoped as "motor", which is separate from the "fire-damper"
    // id.
    motorStyle.write(op.scope("motor"), op);
   
  }

  // Maps the widget orientation ordinal to the orientation used for rendering (ordinals 0 and 2 are swapped)
  private BOasOrientation convertOrientation(BOasOrientation orientation) {
    // RIGHT maps to down, UP to right, LEFT to up and DOWN to left; any unmatched ordinal gives
    // left.
    BOasOrientation o;
    switch(orientation.getOrdinal()) {
     case BOasOrientation.RIGHT : 
       o = BOasOrientation.down;
       break;
    case BOasOrientation.UP : 
       o = BOasOrientation.right;
       break;
    case BOasOrientation.LEFT : 
       o = BOasOrientation.up;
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
  public static final BHxPxFireDamper INSTANCE = new BHxPxFireDamper();

  /**
   * Loaded once for the class and returned by getType.
   */
  public static final Type TYPE = Sys.loadType(BHxPxFireDamper.class);

  @Override
  public Type getType() {
    return TYPE;
  }
  //endregion
}
