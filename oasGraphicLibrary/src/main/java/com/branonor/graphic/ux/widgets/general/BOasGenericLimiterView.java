/*
 * Binds a JavaScript-rendered, web-only view to objects of type
 * oasGraphicLibrary:OasGenericLimiterWidget; the stateless singleton reports its Type and points
 * the framework at the limiter script through getJsInfo.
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
 * The type listed in the agent annotation decides which objects get this view; adding a further
 * spec to the array would offer the same view for that type too.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasGenericLimiterWidget"}
        )
)
@NiagaraSingleton
public class BOasGenericLimiterView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasGenericLimiterView INSTANCE = new BOasGenericLimiterView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // The Type is loaded once when the class initializes; getType returns this same object on every
  // call.
  public static final Type TYPE = Sys.loadType(BOasGenericLimiterView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasGenericLimiterView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // The path is a module: URI resolved inside the oasGraphicLibrary module, and the unused
      // context means the result is identical for every caller.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/genericlimiter/OasGenericLimiter.js");
  }
}
