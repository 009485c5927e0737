package com.branonor.graphic.utils;

import com.branonor.graphic.ux.BOasGraphicLibraryBuildJs;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseManager;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.web.js.JsInfo;

/**
 * Every check asks the license manager again. Nothing is cached, so a license change takes effect
 * on the next call.
 */
public class OasGlLicenseUtils {
  private final static String OAS_VENDOR = "OAS Open AutomationSystems GmbH";  
  private final static String GRAPHIC_LIBRARY_FEATURE = "oasGraphicLibrary";
  private final static String PS_VENDOR = "ProSystems";
  private final static String SUPERVISOR_FEATURE = "oasSupervisorUtils";
  
  private OasGlLicenseUtils() { }
  
  /**
   * Check if the station has any license for this library installed
   * @return true if station is licensed with the library
   */
  public final static boolean isLicensed() {
    // Either the graphic library license or the supervisor license is enough.
    return isGraphicLibraryLicensed() || isSupervisorLicensed();
  }
  
  private final static boolean isGraphicLibraryLicensed() {
    try {
      LicenseManager licenseManager = Sys.getLicenseManager();
      // The returned feature is unused. Only whether FeatureNotLicensedException is thrown
      // matters. Other exceptions propagate to the caller.
      licenseManager.getFeature(OAS_VENDOR, GRAPHIC_LIBRARY_FEATURE);
    } catch(FeatureNotLicensedException fnle) {
      return false;
    }
    
    return true;
  }
  
  private final static boolean isSupervisorLicensed() {
    try {
      LicenseManager licenseManager = Sys.getLicenseManager();
      licenseManager.getFeature(PS_VENDOR, SUPERVISOR_FEATURE);
    } catch(FeatureNotLicensedException fnle) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Static function to dynamically check the license of the JS Ord and returns 
   * the appropriate URI
   * @param ord is the ord that we want to check
   * @return the same ord or another view if it is not licensed
   */
  public final static String checkLicenseAndGetView(String ord) {
    // When unlicensed, the given ord is ignored and the fixed unlicensed view is always returned.
    if (isLicensed())
      return ord;
    else
      return "module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.js";
  }
  
  
  /**
   * Get a JS info for the given JS file, or for the unlicensed view if not licensed.
   * @param ord is the Ord of the JS file
   * @return the JsInfo of our JS
   */
  public final static JsInfo getJsInfo(String ord) {
    // The JsInfo is built against the library's build JS type, whichever ord was chosen.
    return JsInfo.make(BOrd.make(checkLicenseAndGetView(ord)), BOasGraphicLibraryBuildJs.TYPE);
  }
}
