/*
 * Provides the browser view for oasGraphicLibrary:OasRepairswitchWidget. The agent annotation
 * registers this singleton against that type, and the interfaces mark it a web-only JavaScript
 * widget in the compact form factor. Java supplies a public default constructor, since none is
 * declared.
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
        agent= @AgentOn(types = "oasGraphicLibrary:OasRepairswitchWidget")
)
@NiagaraSingleton
public class BOasRepSwitchView extends BSingleton
        implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{
  @Override
  public Type getType() { return TYPE; }
  public static final BOasRepSwitchView INSTANCE = new BOasRepSwitchView();
  public static final Type TYPE = Sys.loadType(BOasRepSwitchView.class);

  @Override
  public JsInfo getJsInfo(Context context) {
    // The context is not consulted; the repair switch script path is given to OasGlLicenseUtils,
    // and its JsInfo is passed back directly.
    return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/aircondition/repairswitch/OasRepSwitch.js");
  }
}
