/*
 * Registers the web-only motor view for objects of type oasGraphicLibrary:OasMotorWidget; the
 * framework reaches the single instance, reads its Type, and loads the JavaScript module given by
 * getJsInfo.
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
 * The agent spec ties this view to exactly one type, in module:TypeName form; the interfaces below
 * limit it to browser clients and the compact form factor.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasMotorWidget"}
        )
)
@NiagaraSingleton
public class BOasMotorView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasMotorView INSTANCE = new BOasMotorView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Loaded during class initialization and shared by every getType call; it comes after INSTANCE
  // in initialization order.
  public static final Type TYPE = Sys.loadType(BOasMotorView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasMotorView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // This path must match where OasMotor.js sits under the module's rc folder; the context
      // plays no part in the result.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/motor/OasMotor.js");
  }
}
