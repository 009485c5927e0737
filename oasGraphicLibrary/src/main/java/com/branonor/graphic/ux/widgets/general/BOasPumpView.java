/*
 * Attaches a JavaScript-drawn, web-only view to objects of type oasGraphicLibrary:OasPumpWidget;
 * one shared instance with no state answers getType and returns the pump script's JsInfo.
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
 * The listed type spec is what the view serves as an agent; changing the type's name elsewhere
 * requires updating it here.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasPumpWidget"}
        )
)
@NiagaraSingleton
public class BOasPumpView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasPumpView INSTANCE = new BOasPumpView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Resolved once per class load by Sys.loadType; INSTANCE is created earlier in text order, so
  // the constructor must not use this.
  public static final Type TYPE = Sys.loadType(BOasPumpView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasPumpView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // The result ignores the context, so every caller is sent to the same pump script in the
      // module's rc folder.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/pump/OasPump.js");
  }
}
