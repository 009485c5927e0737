/*
 * Provides the browser view for oasGraphicLibrary:OasFireDamperWidget. The agent annotation
 * registers this singleton for that type, and the implemented interfaces mark it as a web-only
 * JavaScript widget in the compact form factor.
 */
package com.branonor.graphic.ux.widgets.aircondition;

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

@NiagaraType(
        agent=@AgentOn(types= "oasGraphicLibrary:OasFireDamperWidget")
)
@NiagaraSingleton
public class BOasFireDamperView extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{
  @Override
  public Type getType() { return TYPE; }
  public static final BOasFireDamperView INSTANCE = new BOasFireDamperView();
  public static final Type TYPE = Sys.loadType(BOasFireDamperView.class);

  /**
   * Package-private, so outside this package the view is reached only through INSTANCE.
   */
  BOasFireDamperView() {}

  @Override
  public JsInfo getJsInfo(Context context) {
    // The context goes unused; the fire damper script path is handed to OasGlLicenseUtils, and the
    // JsInfo it builds is returned.
    return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/aircondition/firedamper/OasFireDamper.js");
  }
}
