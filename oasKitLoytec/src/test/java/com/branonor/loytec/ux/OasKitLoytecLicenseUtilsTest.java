/*
 * Checks that with no licence the Loytec kit swaps in its own module's unlicensed view and keeps
 * its own build type.
 */
package com.branonor.loytec.ux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.file.BIFile;
import javax.baja.web.js.JsInfo;

import org.junit.jupiter.api.Test;

class OasKitLoytecLicenseUtilsTest
{
  @Test
  void anUnlicensedStationGetsThisModulesOwnUnlicensedView()
  {
    assertFalse(OasKitLoytecLicenseUtils.isLicensed());
    JsInfo info = OasKitLoytecLicenseUtils.getJsInfo("module://oasKitLoytec/rc/widgets/roomcontrols/slider/setpoint/OasLoytecSetpointSlider.js");
    assertEquals("module://oasKitLoytec/rc/widget/base/unlicensed/OasUnlicensed.js", info.getJsOrd().toString());
    assertSame(BOasKitLoytecBuildJs.TYPE, info.getBuildType());
    // The swapped ord must resolve to a file, so the placeholder must exist in this module.
    assertTrue(info.getJsOrd().get() instanceof BIFile);
  }
}
