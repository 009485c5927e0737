/*
 * Renders a heating cartridge widget in Hx browser views and keeps it current. write, when
 * licensed, fills the cartridge Handlebars template with a scoped id, the orientation's string
 * form and a status class from getCartridgeStatus, then links the stylesheet and script. update is
 * also license-gated and emits an update_cartridge call carrying the error and operation flags and
 * the orientation. Both methods use the "heating-cartridge" scope, so the call targets the element
 * that write produced.
 */
package com.branonor.graphic.hx.widgets.heating;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.heating.BOasHeatingCartridgeWidget;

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

@NiagaraType(agent = @AgentOn(types = { "oasGraphicLibrary:OasHeatingCartridgeWidget" }))
@NiagaraSingleton()
public class BHxPxHeatingCartridge extends BHxPxWidget implements BIHxPxBaseWidget {
  public final static BHxPxHeatingCartridge INSTANCE = new BHxPxHeatingCartridge();
  @Override
  public Type getType() { return TYPE; }
  public final static Type TYPE = Sys.loadType(BHxPxHeatingCartridge.class);
  
  // The error flag outranks operation. Error true with operation true gives "cartridge-error";
  // error false with operation true gives "cartridge-on"; both false gives "cartridge-off".
  private String getCartridgeStatus(boolean errorStatus, boolean operationMode)
  {
    if(errorStatus) return "cartridge-error";
    if(operationMode) return "cartridge-on";
    return "cartridge-off";
  }
  
  @Override
  public void write(HxOp op) throws Exception {
    if(!OasGlLicenseUtils.isLicensed())
    {
      // Unlicensed stations get the placeholder instead of the cartridge markup and assets.
      handleUnlicensed(op);
      return;
    }
    String id = op.scope("heating-cartridge");    
    
    // The template is read from the module and compiled fresh on every write.
    Handlebars hbs = new Handlebars();
    BIFile cartridgeHbs = (BIFile)BOrd.make("module://oasGraphicLibrary/rc/widget/heating/heatingcartridge/OasHeatingCartridge.hbs").get();
    String hbsContent = BajaFileUtil.readString(cartridgeHbs);    
    Template template = hbs.compileInline(hbsContent);
    
    BOasHeatingCartridgeWidget cartridge = (BOasHeatingCartridgeWidget)op.get();
    
    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    // The orientation text comes from toString with a null context rather than from a CSS class
    // lookup.
    model.put("orientation", cartridge.getOrientation().toString(Context.NULL));
    model.put("status", getCartridgeStatus(cartridge.getErrorStatus(), cartridge.getOperationMode()));
    
    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/heating/heatingcartridge/OasHeatingCartridge.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/heating/heatingCartridge.js"));
    op.getWriter().write(template.apply(model));    
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    // When unlicensed, write produced only the placeholder, so no update script is emitted here.
    if(!OasGlLicenseUtils.isLicensed()) return;
    
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/heating/heatingCartridge.js"));
    HtmlWriter out = op.getHtmlWriter();
    BOasHeatingCartridgeWidget cartridge = (BOasHeatingCartridgeWidget) op.get();
    String id = op.scope("heating-cartridge"); 
    
    BOasOrientation orientation = cartridge.getOrientation();
    boolean operationMode = cartridge.getOperationMode();
    boolean errorStatus = cartridge.getErrorStatus();
    
    // The flags print as bare true/false literals, while the id and orientation are quoted
    // strings. Script errors are caught and logged to the console.
    out.w(String.format("try{update_cartridge(\"%s\", %s, %s, \"%s\");} catch (err) {console.log(err);}%n", id, errorStatus, operationMode, orientation));
  }  
}
