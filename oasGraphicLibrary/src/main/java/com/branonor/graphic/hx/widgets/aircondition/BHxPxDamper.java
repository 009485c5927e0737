/*
 * Renders the damper widget for Hx. write fills a Handlebars template with a scoped id, an
 * orientation CSS class, the open state and the damper type, marks the op dynamic and registers
 * its stylesheet and script. update pushes orientation and open state to the page through a script
 * call on the same scoped id, then moves the element scoped as "motor" to the motor's coordinates.
 * Without a license, write renders only the shared unlicensed notice.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasDamperWidget;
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
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
  agent = @AgentOn(
    types = "oasGraphicLibrary:OasDamperWidget"
  )
)
@NiagaraSingleton
public class BHxPxDamper 
extends BHxPxWidget
implements BIHxPxBaseWidget
{
  
  //region PX Insert
  
  public static final BHxPxDamper INSTANCE = new BHxPxDamper();

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxDamper.class);

  //endregion PX Insert
  
  public void write( HxOp op ) throws Exception
  {
    // Checked first, so an unlicensed damper loads no template, stylesheet or script.
    if (!OasGlLicenseUtils.isLicensed())
    {
      this.handleUnlicensed(op);
      return;
    }
    
    String id = op.scope("damper");
    BOasDamperWidget damper = (BOasDamperWidget) op.get();
    
    Handlebars hbs = new Handlebars();
    BIFile damperHbs = ( BIFile )BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/damper/OasDamper.hbs").get();
    String hbsContent = BajaFileUtil.readString(damperHbs);
    Template template = hbs.compileInline(hbsContent);

    // The type goes into the model in its string form, and the boolean open flag becomes the word
    // "open" or "closed" for the template.
    String damperType = damper.getDamperType().toString();
    String isOpen = "closed";
    if (damper.getIsOpen() )
    {
      isOpen = "open";
    }
    
    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    model.put("orientation", convertOrientation( damper.getOrientation() ).getCssClass() );
    model.put("isOpen", isOpen);
    model.put("type", damperType);
    
    op.setDynamic();
    op.addStyleSheet( BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/damper/OasDamper.css") );
    op.addJavaScript( BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/damper.js") );
    
    op.getWriter().write(template.apply(model));
  }

  public void update( int width, int height, boolean forceUpdate, HxOp op ) throws Exception
  {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/damper.js"));

    // Matches the id scoped in write, so the script call targets that markup.
    String id = op.scope("damper");
    BOasDamperWidget damper = ( BOasDamperWidget )op.get();
    BOasOrientation orientation = convertOrientation( damper.getOrientation() );
    boolean isDamperOpen = damper.getIsOpen();
    
    HtmlWriter out = op.getHtmlWriter();
    // Unlike update_airfilter, orientation comes before the state here; the orientation is a
    // quoted string and isDamperOpen an unquoted JS boolean.
    out.w( String.format( "try{update_damper(\"%s\", \"%s\", %s);} catch (err) {console.log(err);}%n",
                          id, orientation, isDamperOpen ) );
    
    BOasMotorWidget motor = damper.getMotor();
    
    PropertiesCollection.Styles motorStyle = new PropertiesCollection.Styles();
    motorStyle.add("left", motor.getX() + "px");
    motorStyle.add("top", motor.getY() + "px");
    // The styles are written against the scoped "motor" id in pixels, so a motor at x 12 and y 40
    // gets left 12px and top 40px.
    motorStyle.write(op.scope("motor"), op);
  }
  
  // maps the configured orientation ordinal to the orientation used for rendering
  private BOasOrientation convertOrientation(BOasOrientation orientation)
  {
    BOasOrientation o;
    
    // Turns each direction a quarter turn clockwise: right becomes down, up becomes right, left
    // becomes up and down becomes left. Any other ordinal renders as up.
    switch(orientation.getOrdinal()) 
    {
      case BOasOrientation.RIGHT:
        o = BOasOrientation.down;
        break;
      case BOasOrientation.UP:
        o = BOasOrientation.right;
        break;
      case BOasOrientation.LEFT:
        o = BOasOrientation.up;
        break;
      case BOasOrientation.DOWN:
        o = BOasOrientation.left;
        break;
      default:
        o = BOasOrientation.up;
        break;
    }
    
    return o;
  }
}
