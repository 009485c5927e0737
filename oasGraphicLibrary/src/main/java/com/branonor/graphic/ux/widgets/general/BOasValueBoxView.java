/*
 * Provides the browser-only view for objects of type oasGraphicLibrary:OasValueBoxWidget; the
 * singleton carries no state and exists to report its Type and to tell the framework, via
 * getJsInfo, which JavaScript module draws the value box.
 */
package com.branonor.graphic.ux.widgets.general;

import com.branonor.graphic.utils.OasGlLicenseUtils;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIWebOnly;
import javax.baja.web.js.JsInfo;

/**
 * Registering on this type spec is what makes the view available for those objects; the spec must
 * name the type exactly as registered.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasValueBoxWidget"}
        )
)
@NiagaraSingleton
public class BOasValueBoxView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasValueBoxView INSTANCE = new BOasValueBoxView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // The class Type is loaded once during static initialization, after INSTANCE, and getType
  // returns it unchanged.
  public static final Type TYPE = Sys.loadType(BOasValueBoxView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasValueBoxView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // A fixed module: URI into the rc folder; renaming OasValueBox.js requires editing this
      // string, and the context has no effect.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/valuebox/OasValueBox.js");
  }
}
