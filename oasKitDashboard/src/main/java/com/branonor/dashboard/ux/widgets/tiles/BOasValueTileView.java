package com.branonor.dashboard.ux.widgets.tiles;

import com.branonor.dashboard.ux.OasKitDashboardLicenseUtils;

import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * The Baja view that contains the Javascript for the value tile
 */
@NiagaraType
@NiagaraSingleton
public class BOasValueTileView
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact
{
  /**
   * Singleton instance.
   */
  public static final BOasValueTileView INSTANCE = new BOasValueTileView();
  /**
   * Default constructor.
   */
  public BOasValueTileView()
  {
  }
  /**
   * Get the runtime type.
   */
  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BOasValueTileView.class);
  /**
   * Get the JS associated with Value Tile
   */
  public JsInfo getJsInfo(Context context)
  {
    // The license is checked on each call. BIFormFactorCompact marks this as a compact view,
    // unlike the charts, which use the max form factor.
    return OasKitDashboardLicenseUtils.getJsInfo("module://oasKitDashboard/rc/widgets/tiles/valuetile/OasValueTile.js");
  }
}
