/*
 * Checks three enums of the package against expected tags, ordinals and texts: each orientation's
 * ordinal, CSS class, rotation and axis, the limiter types' display tags, and the frequency
 * converter types, whose display tags are upper case while their tags are lower case.
 */
package com.branonor.graphic.components.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class OasEnumsTest
{
  @Test
  void orientationsMatchTagOrdinalCssClassAndRotation()
  {
    String[] tags = { "right", "up", "left", "down" };
    String[] rotations = { "rotate(90)", "rotate(0)", "rotate(270)", "rotate(180)" };
    // Index i is also the expected ordinal, so tags and rotations must stay in ordinal order; odd
    // ordinals are up and down, e.g. i = 3 "down" expects "rotate(180)" and isUpOrDown true.
    for (int i = 0; i < tags.length; i++)
    {
      BOasOrientation o = BOasOrientation.make(tags[i]);
      assertSame(o, BOasOrientation.make(i));
      assertEquals(i, o.getOrdinal());
      assertEquals("orientation-" + tags[i], o.getCssClass());
      assertEquals(rotations[i], o.getRotation().toString());
      assertEquals(i % 2 == 1, o.isUpOrDown());
      assertEquals(i % 2 == 0, o.isLeftOrRight());
    }
  }

  @Test
  void limiterTypesShowTheLexiconsTextAndCustomItsTag()
  {
    String[] shown = { "STL", "SM", "WM", "P min", "P max", "F", "T", "custom" };
    for (int i = 0; i < shown.length; i++)
      assertEquals(shown[i], BOasLimiterType.make(i).getDisplayTag(null));
    assertSame(BOasLimiterType.smoke, BOasLimiterType.make("smoke"));
  }

  @Test
  void frequencyConvertersShowUpperCaseButAreMadeFromLowerCaseTags()
  {
    assertEquals("FU", BOasFrequencyConverterType.make("fu").getDisplayTag(null));
    assertEquals("EC", BOasFrequencyConverterType.make(1).getDisplayTag(null));
    assertEquals("ec", BOasFrequencyConverterType.ec.getTag());
  }
}
