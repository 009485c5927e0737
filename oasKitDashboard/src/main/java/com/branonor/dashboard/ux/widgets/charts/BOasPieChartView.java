/*
 * Supplies the browser-side pie chart view. The AgentOn annotation registers this singleton as the
 * preferred view for oasKitDashboard:OasPieChart components, shown to users with read permission.
 * getJsInfo passes a fixed script path to the license utility, which swaps in the unlicensed
 * placeholder when the feature is missing. The marker interfaces declare a maximised form factor
 * and collection support.
 */
package com.branonor.dashboard.ux.widgets.charts;

import com.branonor.dashboard.ux.OasKitDashboardLicenseUtils;
import com.tridium.web.BICollectionSupport;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * The preferred agent preference makes this view a default choice when a pie chart component is
 * opened.
 */
@NiagaraType (
  agent = @AgentOn
  (
    types = { "oasKitDashboard:OasPieChart", },
    requiredPermissions = "r",
    defaultAgent = AgentOn.Preference.PREFERRED
  )
)
@NiagaraSingleton
public class BOasPieChartView
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BICollectionSupport
{
  /**
   * Singleton instance
   */
  public static final BOasPieChartView INSTANCE = new BOasPieChartView();

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  /** no-arg constructor required for every Baja class */
  public BOasPieChartView()
  {
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOasPieChartView.class);

  public JsInfo getJsInfo(Context context)
  {
    // The license check runs on every request, so a license change affects the next view load.
    return OasKitDashboardLicenseUtils.getJsInfo("module://oasKitDashboard/rc/widgets/charts/piechart/OasPieChart.js");
  }

}
