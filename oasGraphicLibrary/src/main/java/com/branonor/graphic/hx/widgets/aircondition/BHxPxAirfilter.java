/*
 * Renders the air filter widget for Hx. write builds the initial markup from a Handlebars template
 * with a scoped id and an orientation CSS class, marks the op dynamic, and registers the
 * stylesheet and script. update then pushes the error status and orientation to the page through a
 * script call on the same scoped id. Both paths pass the configured orientation through
 * convertOrientation. Without a license, write renders the shared unlicensed notice from the
 * interface and nothing else.
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasAirfilterWidget;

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

@NiagaraType(
  agent = @AgentOn(
    types = "oasGraphicLibrary:OasAirfilterWidget"
  )
)
@NiagaraSingleton
public class BHxPxAirfilter 
extends BHxPxWidget
implements BIHxPxBaseWidget
{
  
  //region PX Insert
  
  public static final BHxPxAirfilter INSTANCE = new BHxPxAirfilter();

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxAirfilter.class);

  //endregion PX Insert
  
  public void write( HxOp op ) throws Exception
  {
    // The license check comes before any template or resource work, so an unlicensed widget adds
    // no airfilter stylesheet or script.
    if (!OasGlLicenseUtils.isLicensed())
    {
      handleUnlicensed(op);
      return;
    }
    
    // update computes the same scoped id, so its script call reaches the element written from this
    // template.
    String id = op.scope("airfilter");
    BOasAirfilterWidget airFilter = (BOasAirfilterWidget)op.get();
    
    Handlebars hbs = new Handlebars();
    BIFile airFilterHbs = ( BIFile )BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/airfilter/OasAirFilter.hbs").get();
    String hbsContent = BajaFileUtil.readString(airFilterHbs);
    Template template = hbs.compileInline(hbsContent);
    
    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    model.put("orientation", convertOrientation( airFilter.getOrientation() ).getCssClass() );
    
    op.setDynamic();
    op.addStyleSheet( BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/airfilter/OasAirFilter.css") );
    op.addJavaScript( BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/airfilter.js") );
    
    op.getWriter().write(template.apply(model));
  }

  public void update( int width, int height, boolean forceUpdate, HxOp op ) throws Exception
  {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/airfilter.js"));

    String id = op.scope( "airfilter" );
    BOasAirfilterWidget airfilter = (BOasAirfilterWidget) op.get();

    BOasOrientation orientation = convertOrientation( airfilter.getOrientation() );
    boolean errorStatus = airfilter.getErrorStatus();
    
    HtmlWriter out = op.getHtmlWriter();
    // errorStatus is written unquoted and becomes a JS true or false literal, while orientation is
    // quoted and uses the value's string form rather than the CSS class that write puts in the
    // model.
    out.w( String.format( "try{update_airfilter(\"%s\", %s, \"%s\");} catch (err) {console.log(err);}%n",
                          id, errorStatus, orientation ) );
  }

  // maps the configured orientation ordinal to the orientation used for rendering
  private BOasOrientation convertOrientation(BOasOrientation orientation)
  {
    BOasOrientation o;
    
    // Turns each direction a quarter turn clockwise: right becomes down, up becomes right, left
    // becomes up and down becomes left. Any other ordinal renders as left.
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
        o = BOasOrientation.left;
        break;
    }
    
    return o;
  }
}
