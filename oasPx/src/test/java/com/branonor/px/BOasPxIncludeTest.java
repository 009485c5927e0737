/*
 * Checks the Px include's preferred size and the facets on its slots.
 */
package com.branonor.px;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.gx.BSize;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.Test;

class BOasPxIncludeTest
{
  /**
   * JUnit makes a new test instance for each test method, so each test gets a fresh include.
   */
  BOasPxInclude include = (BOasPxInclude)Sys.getType("oasPx:OasPxInclude").getInstance();

  @Test
  void thePreferredSizeIsTheOneItsPropertyHolds()
  {
    include.setPreferredSize(BSize.make(320, 240));
    include.layout();
    assertEquals(320, include.getPreferredWidth());
    assertEquals(240, include.getPreferredHeight());
  }

  @Test
  void aTooltipSlotIsMultiLineAndOthersHaveNoFacets()
  {
    include.add("tooltip", BString.make("Line 1\nLine 2"));
    assertEquals(BBoolean.TRUE, include.getSlotFacets(include.getSlot("tooltip")).get("multiLine"));
    // A frozen slot such as author has null facets. Only the added tooltip slot gets the multiLine
    // facet.
    assertTrue(include.getSlotFacets(BOasPxInclude.author).isNull());
  }
}
