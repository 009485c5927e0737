/*
 * Checks that with no licence the dashboard's script lookup swaps in the graphic library's
 * unlicensed view but keeps the dashboard's own build type.
 */
package com.branonor.dashboard.ux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.baja.web.js.JsInfo;

import org.junit.jupiter.api.Test;

class OasKitDashboardLicenseUtilsTest
{
  @Test
  void anUnlicensedStationGetsTheUnlicensedViewWithTheDashboardBuild()
  {
    assertFalse(OasKitDashboardLicenseUtils.isLicensed());
    JsInfo info = OasKitDashboardLicenseUtils.getJsInfo("module://oasKitDashboard/rc/widgets/charts/piechart/OasPieChart.js");
    assertEquals("module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.js", info.getJsOrd().toString());
    assertSame(BOasKitDashboardBuildJs.TYPE, info.getBuildType());
  }
}
