/*
 * Gives Hx widget agents a shared fallback that renders a notice from a Handlebars template, with
 * its stylesheet, in place of the widget when it is not licensed.
 */
package com.branonor.graphic.hx.widgets;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType()
public interface BIHxPxBaseWidget
  extends BInterface
{
  Type TYPE = Sys.loadType(BIHxPxBaseWidget.class);
  
  /**
   * Logs a warning, fills the template's message slot from the lexicon and writes the rendered
   * HTML to the op's writer; callers return right after, so no widget markup follows the notice.
   */
  default void handleUnlicensed(HxOp op) throws IOException
  {
    System.out.println("WARNING: " + this.getType().getDisplayName(null) + " is not licensed");
    Lexicon lex = Lexicon.make("oasGraphicLibrary");
    
    Handlebars hbs = new Handlebars();
    BIFile unlicensedHbs = ( BIFile )BOrd.make("module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.hbs").get();
    String hbsContent = BajaFileUtil.readString(unlicensedHbs);
    Template template = hbs.compileInline(hbsContent);
    
    Map<String, Object> model = new HashMap<>();
    // The second argument is the fallback text used when the lexicon has no entry for the key.
    model.put("message", lex.get("Widget.license.missing", "unlicensed"));
    
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.css"));
    
    op.getWriter().write(template.apply(model));
  }
}
