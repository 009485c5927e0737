/*
 * Picks which JavaScript module a view should load, based on whether a vendor feature is licensed.
 * isLicensed feeds checkLicenseAndGetView, which returns the caller's ord or a fixed unlicensed
 * placeholder module. getJsInfo wraps that choice with the kit's build type for the web framework.
 */
package com.branonor.loytec.ux;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseManager;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.web.js.JsInfo;

public class OasKitLoytecLicenseUtils {

  private OasKitLoytecLicenseUtils() {
    //private empty constructor
  }

  public static final boolean isLicensed(){
    try {
      LicenseManager licenseManager = Sys.getLicenseManager();
      // The returned feature is ignored; only whether this call throws decides the result.
      licenseManager.getFeature(VENDOR, FEATURE);
      return true;
    } catch (FeatureNotLicensedException fnle) {
      return false;
    }
  }

  public static final String checkLicenseAndGetView(String ord){
    if (isLicensed()) {
      return ord;
    }
    return "module://oasKitLoytec/rc/widget/base/unlicensed/OasUnlicensed.js";
  }

  public static final JsInfo getJsInfo(String ord){
    return JsInfo.make(BOrd.make(checkLicenseAndGetView(ord)), BOasKitLoytecBuildJs.TYPE);
  }

  private static final String VENDOR = "ProSystems";
  private static final String FEATURE = "oasSupervisorUtils";

}
