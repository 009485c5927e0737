/*
 * Declares the web view for oasGraphicLibrary:OasMeterWidget objects, whose drawing is done by a
 * JavaScript module; a private constructor and the public INSTANCE keep exactly one object, which
 * the framework queries for its Type and script info.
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
 * The agent entry picks the type served; the interfaces below mark the view as browser-only and of
 * compact form factor.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasMeterWidget"}
        )
)
@NiagaraSingleton
public class BOasMeterView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasMeterView INSTANCE = new BOasMeterView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Initialized after INSTANCE because of text order, which is harmless only while the constructor
  // does nothing.
  public static final Type TYPE = Sys.loadType(BOasMeterView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasMeterView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // No per-call choice is made here: the context is ignored and the fixed meter script path is
      // returned.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/energy/meter/OasMeter.js");
  }
}
