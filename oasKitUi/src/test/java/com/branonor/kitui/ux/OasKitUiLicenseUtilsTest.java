/*
 * Checks that with no licence the UI kit swaps in the graphic library's unlicensed view but keeps
 * its own build type.
 */
package com.branonor.kitui.ux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.baja.web.js.JsInfo;

import org.junit.jupiter.api.Test;

class OasKitUiLicenseUtilsTest
{
  @Test
  void anUnlicensedStationGetsTheGraphicLibrarysUnlicensedView()
  {
    assertFalse(OasKitUiLicenseUtils.isLicensed());
    JsInfo info = OasKitUiLicenseUtils.getJsInfo("module://oasKitUi/rc/widgets/menu/OasMenu.js");
    assertEquals("module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.js", info.getJsOrd().toString());
    assertSame(BOasKitUiBuildJs.TYPE, info.getBuildType());
  }
}
