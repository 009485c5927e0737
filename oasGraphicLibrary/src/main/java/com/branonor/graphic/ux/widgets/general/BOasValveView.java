/*
 * Maps objects of type oasGraphicLibrary:OasValveWidget to a web-only view drawn by a JavaScript
 * module; the shared stateless instance gives the framework its Type and, through getJsInfo, the
 * location of the valve script.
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
 * The agent annotation selects the one type served; the interfaces on the class restrict the view
 * to browser clients of compact form factor.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasValveWidget"}
        )
)
@NiagaraSingleton
public class BOasValveView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasValveView INSTANCE = new BOasValveView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Statics initialize in text order, putting this after INSTANCE; an empty constructor keeps that
  // order harmless.
  public static final Type TYPE = Sys.loadType(BOasValveView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasValveView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // Context is ignored, so every request yields the same valve script path, which must match
      // the file under the module's rc folder.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/valve/OasValve.js");
  }
}
