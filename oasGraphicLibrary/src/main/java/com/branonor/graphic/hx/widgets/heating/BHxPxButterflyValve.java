/*
 * Renders a butterfly valve widget in Hx browser views. write checks the license, fills the valve
 * Handlebars template with a scoped id and the orientation's CSS class, and links the valve
 * stylesheet and script. update emits a script call with the orientation and then positions the
 * valve's motor child. Both methods build the id from the same "butterfly-valve" scope, which is
 * how the update call finds the markup that write produced.
 */
package com.branonor.graphic.hx.widgets.heating;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;
import com.branonor.graphic.wb.widgets.heating.BOasButterflyValveWidget;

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
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent = @AgentOn(types = { "oasGraphicLibrary:OasButterflyValveWidget" }))
@NiagaraSingleton()
public class BHxPxButterflyValve extends BHxPxWidget implements BIHxPxBaseWidget {
  public final static BHxPxButterflyValve INSTANCE = new BHxPxButterflyValve();
  @Override
  public Type getType() { return TYPE; }
  public final static Type TYPE = Sys.loadType(BHxPxButterflyValve.class);
  
  @Override
  public void write(HxOp op) throws Exception {
    // Without a license, only the unlicensed placeholder is written.
    if(!OasGlLicenseUtils.isLicensed())
    {
      handleUnlicensed(op);
      return;
    }
    String id = op.scope("butterfly-valve");
    BOasButterflyValveWidget butterflyValve = (BOasButterflyValveWidget)op.get();
    
    // The template is read and compiled again on each write.
    Handlebars hbs = new Handlebars();
    BIFile bfvHbs = (BIFile)BOrd.make("module://oasGraphicLibrary/rc/widget/heating/butterflyvalve/OasButterflyValve.hbs").get();
    String hbsContent = BajaFileUtil.readString(bfvHbs);
    
    Template template = hbs.compileInline(hbsContent);
    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    // Unlike the burner, the orientation is used as configured, with no remapping.
    model.put("orientation", butterflyValve.getOrientation().getCssClass());    
    
    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/heating/butterflyvalve/OasButterflyValve.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/heating/butterflyvalve.js"));
    op.getWriter().write(template.apply(model));
  }
  
  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    // The script is registered again in update so that update_butterflyvalve exists for the
    // emitted call.
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/heating/butterflyvalve.js"));
    String id = op.scope("butterfly-valve");
    BOasButterflyValveWidget butterflyValve = (BOasButterflyValveWidget) op.get();           
    BOasOrientation orientation = butterflyValve.getOrientation();
    HtmlWriter out = op.getHtmlWriter();
    
    // The id and orientation are emitted as quoted strings. A script error is caught and only
    // logged to the browser console.
    out.w(String.format("try{update_butterflyvalve(\"%s\", \"%s\");} catch (err) {console.log(err);}%n", id, orientation));
    
    // The motor's own x and y become pixel offsets on the element scoped "motor". For example,
    // x=12 and y=30 give left:12px and top:30px.
    BOasMotorWidget motor = butterflyValve.getMotor(); 
    PropertiesCollection.Styles motorStyle = new PropertiesCollection.Styles();
    motorStyle.add("left", motor.getX()+"px");
    motorStyle.add("top", motor.getY()+"px");
    motorStyle.write(op.scope("motor"), op);
  }

}
