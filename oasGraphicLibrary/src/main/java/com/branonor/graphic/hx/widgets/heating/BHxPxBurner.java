/*
 * Renders a burner widget in Hx browser views and keeps it current. write checks the license,
 * fills a Handlebars template with a scoped id, an orientation CSS class and a status class, then
 * links the burner stylesheet and script. update emits a JavaScript call that sends the error,
 * operation and enable flags and the orientation to that markup. Both methods scope the same
 * "burner" name, so update targets the element that write produced, and both pass the orientation
 * through convertOrientation.
 */
package com.branonor.graphic.hx.widgets.heating;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.heating.BOasBurnerWidget;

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

@NiagaraType(agent = @AgentOn(types = { "oasGraphicLibrary:OasBurnerWidget" }))
@NiagaraSingleton()
public class BHxPxBurner extends BHxPxWidget implements BIHxPxBaseWidget {
  public final static BHxPxBurner INSTANCE = new BHxPxBurner();
  @Override
  public Type getType() { return TYPE; }
  public final static Type TYPE = Sys.loadType(BHxPxBurner.class);
  
  @Override
  public void write(HxOp op) throws Exception {
    // Unlicensed stations get the placeholder from handleUnlicensed and none of the burner markup,
    // stylesheet or script.
    if(!OasGlLicenseUtils.isLicensed())
    {
      handleUnlicensed(op);
      return;
    }
    
    String id = op.scope("burner");        
    BOasBurnerWidget burner = (BOasBurnerWidget)op.get();   
    
    // The template is read from the module and compiled again on every write; nothing is cached
    // between calls.
    Handlebars hbs = new Handlebars();
    BIFile burnerHbs = (BIFile)BOrd.make("module://oasGraphicLibrary/rc/widget/heating/burner/OasBurner.hbs").get();
    String hbsContent = BajaFileUtil.readString(burnerHbs);
    Template template = hbs.compileInline(hbsContent);
    
    // The first status class depends only on the error flag: "burner-error" when it is set,
    // otherwise "burner-off". Operation mode and the enable flag reach the page only through
    // update.
    String status = "burner-off";
    if(burner.getErrorStatus()) status = "burner-error";
   
    Map<String, Object> model = new HashMap<>();    
    model.put("id", id);
    model.put("orientation", convertOrientation(burner.getOrientation()).getCssClass());
    model.put("status", status);
    
    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/heating/burner/OasBurner.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/heating/burner.js"));
    op.getWriter().write(template.apply(model));    
  }
  
  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    // The script is registered here as well, so update_burner is available to the call emitted
    // below.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/heating/burner.js"));
    String id = op.scope("burner");
    BOasBurnerWidget burner = (BOasBurnerWidget) op.get(); 
    
    boolean operationMode = burner.getOperationMode();
    boolean errorStatus = burner.getErrorStatus();
    boolean deviceEnabled = burner.getDeviceEnabled();
    BOasOrientation orientation = convertOrientation(burner.getOrientation());
    
    HtmlWriter out = op.getHtmlWriter();
    // Booleans print as bare JavaScript true/false literals, while id and orientation are quoted.
    // The try/catch logs a failing call to the browser console instead of letting it propagate.
    out.w(String.format("try { update_burner(\"%s\", %s, %s, %s, \"%s\");} catch (err) {console.log(err);}%n", id, errorStatus, operationMode, deviceEnabled, orientation));
  }
  
  // Maps the configured orientation ordinal to the orientation used for rendering
  private BOasOrientation convertOrientation(BOasOrientation orientation) {
    BOasOrientation o;
    // Each case turns the direction a quarter turn counterclockwise: RIGHT renders as up, UP as
    // left, LEFT as down and DOWN as right. Any other ordinal falls back to left.
    switch(orientation.getOrdinal())
    {
      case BOasOrientation.RIGHT: o = BOasOrientation.up; 
        break;
      case BOasOrientation.UP: o = BOasOrientation.left; 
        break;
      case BOasOrientation.LEFT: o = BOasOrientation.down; 
        break;
      case BOasOrientation.DOWN: o = BOasOrientation.right; 
        break;
      default: o = BOasOrientation.left;
    }    
    
    return o;
  }  
}
