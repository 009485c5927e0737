/*
 * Checks that the pie chart's addEntry action adds a numeric status entry under an escaped slot
 * name, and that each entry reports and formats with the chart's own facets.
 */
package com.branonor.dashboard.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.Test;

class BOasPieChartTest
{
  @Test
  void addEntryAddsAStatusNumericPerNameThatReportsTheChartsFacets()
  {
    BOasPieChart chart = (BOasPieChart)Sys.getType("oasKitDashboard:OasPieChart").getInstance();
    Action addEntry = chart.getAction("addEntry");
    chart.invoke(addEntry, BString.make("  Hall 1/North "), null);
    chart.invoke(addEntry, BString.make("Boiler"), null);

    // The name is trimmed, then its space becomes $20 and its slash becomes $2f.
    Property hall = chart.getProperty("Hall$201$2fNorth");
    assertTrue(chart.get(hall) instanceof BStatusNumeric);
    assertTrue(chart.get("Boiler") instanceof BStatusNumeric);
    assertEquals(Flags.SUMMARY, chart.getFlags(hall));

    chart.setFacets(BFacets.make("precision", 2));
    // Each entry's slot facets are the chart's facets object itself, so setting the chart's facets
    // changes how every entry is formatted.
    assertSame(chart.getFacets(), chart.getSlotFacets(hall));
    // A new entry holds zero, shown with two decimals as 0.00.
    assertEquals("0.00", chart.get(hall).toString(chart.getSlotFacets(hall)));
  }
}
