package com.branonor.loytec.ux.widgets.roomcontrol;

import com.branonor.loytec.ux.OasKitLoytecLicenseUtils;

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
 * BOasLoytecOverrideSliderView is the BIJavaScript of a slider view for a NumericWritable
 */
@NiagaraType(
  agent = {
    @AgentOn(types = { "control:NumericPoint", "control:NumericWritable" }, requiredPermissions = "r")
  }
)
@NiagaraSingleton
public class BOasLoytecOverrideSliderView extends BSingleton implements BIJavaScript, BIFormFactorCompact
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Singleton
  public static final BOasLoytecOverrideSliderView INSTANCE = new BOasLoytecOverrideSliderView();
  //endregion Singleton

  //region Type
  @Override
  public Type getType() { return TYPE; }
  // Assigned after INSTANCE is constructed, so getType() would return null if called from the
  // constructor.
  public static final Type TYPE = Sys.loadType(BOasLoytecOverrideSliderView.class);
  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public JsInfo getJsInfo(Context cx) {
    // The license check runs on each request, so granting or revoking the feature takes effect
    // without a restart. cx is ignored.
    return OasKitLoytecLicenseUtils.getJsInfo(JS_ORD);
  }

  // Loaded only when licensed. Otherwise the unlicensed view replaces it.
  private static final String JS_ORD = "module://oasKitLoytec/rc/widgets/roomcontrols/slider/override/OasLoytecOverrideSlider.js";
}
