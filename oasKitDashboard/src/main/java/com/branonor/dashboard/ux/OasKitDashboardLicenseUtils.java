/*
 * Chooses which JavaScript a view serves based on licensing. isLicensed asks the station's license
 * manager for a vendor feature, checkLicenseAndGetView returns the requested module path or a
 * fixed unlicensed placeholder, and getJsInfo wraps the chosen path with the dashboard build type.
 */
package com.branonor.dashboard.ux;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseManager;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.web.js.JsInfo;

public class OasKitDashboardLicenseUtils
{
  private OasKitDashboardLicenseUtils () { }
  /**
   * The license vendor name
   */
  private static final String VENDOR = "ProSystems";

  /**
   * The license feature name
   */
  private static final String FEATURE = "oasSupervisorUtils";

  public static final boolean isLicensed()
  {
    try
    {
      // Check to see if the feature is licensed
      LicenseManager lm = Sys.getLicenseManager();
      // The returned feature is not used; only whether the lookup throws decides the result.
      lm.getFeature(VENDOR, FEATURE);
      return true;
    }
    catch (FeatureNotLicensedException fnle)
    {
      // Vendor/feature not licensed
      return false;
    }
  }

  public static final String checkLicenseAndGetView (String view)
  {
    if (isLicensed())
    {
      return view;
    }
    else
    {
      // Every view maps to this same placeholder script when unlicensed, whatever path was
      // requested.
      return "module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.js";
    }
  }

  public static final JsInfo getJsInfo(String view)
  {
    // No result is cached, so the license is checked again on each call.
    return JsInfo.make(BOrd.make(checkLicenseAndGetView(view)), BOasKitDashboardBuildJs.TYPE);
  }
}
