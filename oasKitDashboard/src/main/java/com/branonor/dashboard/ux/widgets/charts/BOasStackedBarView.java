/*
 * Supplies the browser-side stacked bar chart view as a singleton with a maximised form factor and
 * collection support. getJsInfo hands a fixed stacked bar script path to the license utility,
 * which returns it unchanged when licensed and otherwise the shared unlicensed placeholder,
 * wrapped with the dashboard build type.
 */
package com.branonor.dashboard.ux.widgets.charts;

import com.branonor.dashboard.ux.OasKitDashboardLicenseUtils;
import com.tridium.web.BICollectionSupport;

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
 * Unlike the pie chart view, this annotation declares no agent, so it attaches the view to no
 * component type.
 */
@NiagaraType
@NiagaraSingleton
public class BOasStackedBarView
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax, BICollectionSupport
{
  /**
   * Singleton instance
   */
  public static final BOasStackedBarView INSTANCE = new BOasStackedBarView();

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  /** no-arg constructor required for every Baja class */
  public BOasStackedBarView()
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

  public static final Type TYPE = Sys.loadType(BOasStackedBarView.class);

  public JsInfo getJsInfo(Context context)
  {
    // Falls back to the unlicensed placeholder script when the license lookup fails.
    return OasKitDashboardLicenseUtils.getJsInfo("module://oasKitDashboard/rc/widgets/charts/stacked_bar/OasStackedBar.js");
  }

}
