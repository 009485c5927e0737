/*
 * A singleton view agent offered on numeric points and writables to users with read permission,
 * supplying the browser-side double setpoint slider module. It also implements the compact form
 * factor and collection support interfaces. Module choice is delegated to the license utility, so
 * an unlicensed station gets the placeholder module instead, under the same build type.
 */
package com.branonor.loytec.ux.widgets.roomcontrol;

import com.branonor.loytec.ux.OasKitLoytecLicenseUtils;
import com.tridium.web.BICollectionSupport;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BOasLoytecDoubleSetpointSliderView is the BIJavaScript of a slider view for a NumericWritable
 */
@NiagaraType(
  agent = {
    @AgentOn(types = { "control:NumericPoint", "control:NumericWritable" }, requiredPermissions = "r")
  }
)
@NiagaraSingleton
public class BOasLoytecDoubleSetpointSliderView extends BSingleton implements BIJavaScript, BIFormFactorCompact, BICollectionSupport
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Singleton
  public static final BOasLoytecDoubleSetpointSliderView INSTANCE = new BOasLoytecDoubleSetpointSliderView();
  //endregion Singleton

  //region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasLoytecDoubleSetpointSliderView.class);
  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public JsInfo getJsInfo(Context cx) { 
     // The license lookup runs on each call, since nothing here caches its result.
     return OasKitLoytecLicenseUtils.getJsInfo(JS_ORD);
  }

  // Returned unchanged only when the license check passes.
  private static final String JS_ORD = "module://oasKitLoytec/rc/widgets/roomcontrols/slider/double_setpoint/OasLoytecDoubleSetpointSlider.js";

}
