/*
 * Connects objects of type oasGraphicLibrary:OasCircuitBreakerWidget to a JavaScript widget shown
 * only in web clients; the class holds no state and only gives the framework its Type and the
 * script's JsInfo.
 */
package com.branonor.graphic.ux.widgets.energy;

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
 * Registering as an agent on this exact type spec is what makes the view available for objects of
 * that type; the spec must match the type's registered name.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasCircuitBreakerWidget"}
        )
)
@NiagaraSingleton
public class BOasCircuitBreakerView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasCircuitBreakerView INSTANCE = new BOasCircuitBreakerView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Sys.loadType resolves this class's Type once, during class initialization, and getType just
  // hands back the stored value.
  public static final Type TYPE = Sys.loadType(BOasCircuitBreakerView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasCircuitBreakerView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // The module URI points into the module's rc folder, so moving or renaming
      // OasCircuitBreaker.js there means changing this literal.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/energy/circuitbreaker/OasCircuitBreaker.js");
  }
}
