/*
 * Checks that without a license the graphic library reports itself unlicensed and a widget's
 * script ord is swapped for the unlicensed view's script, still under the graphic build type.
 */
package com.branonor.graphic.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branonor.graphic.ux.BOasGraphicLibraryBuildJs;

import javax.baja.file.BIFile;
import javax.baja.web.js.JsInfo;

import org.junit.jupiter.api.Test;

class OasGlLicenseUtilsTest
{
  @Test
  void anUnlicensedStationGetsTheUnlicensedViewWithTheGraphicBuild()
  {
    assertFalse(OasGlLicenseUtils.isLicensed());
    JsInfo info = OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/motor/OasMotor.js");
    assertEquals("module://oasGraphicLibrary/rc/widget/base/unlicensed/OasUnlicensed.js", info.getJsOrd().toString());
    assertSame(BOasGraphicLibraryBuildJs.TYPE, info.getBuildType());
    // Resolving the returned ord shows the unlicensed script exists as a file.
    assertTrue(info.getJsOrd().get() instanceof BIFile);
  }
}
