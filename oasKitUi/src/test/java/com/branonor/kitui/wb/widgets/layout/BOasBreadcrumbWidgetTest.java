/*
 * Checks that the breadcrumb text stays empty when the shell has no active view, both with a
 * station and with none.
 */
package com.branonor.kitui.wb.widgets.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidgetApplication;

import com.tridium.workbench.shell.BNiagaraWbFrame;

import org.junit.jupiter.api.Test;

class BOasBreadcrumbWidgetTest
{
  @Test
  void withNoActiveOrdTheTextIsEmptyWithOrWithoutALocalStation()
  {
    BOasBreadcrumbWidget w = new BOasBreadcrumbWidget();
    BStation station = Sys.getStation();
    // A new frame starts with the null ord as its active ord.
    BWidgetApplication.get().setShells(new BNiagaraWbFrame());
    try
    {
      assertEquals("", w.getText());
      Sys.setStation(null);
      assertEquals("", w.getText());
    }
    finally
    {
      // Puts the station and shells back so later tests see them unchanged.
      Sys.setStation(station);
      BWidgetApplication.get().setShells();
    }
  }
}
