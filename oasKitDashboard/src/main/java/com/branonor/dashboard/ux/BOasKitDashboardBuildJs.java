/*
 * Registers the dashboard module's JavaScript build as a singleton named "oasKitDashboard" that
 * serves one minified file. The view classes pass its TYPE to JsInfo.make, so each view script
 * they return is resolved as part of this build.
 */
package com.branonor.dashboard.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
public class BOasKitDashboardBuildJs extends BJsBuild
{

////////////////////////////////////////////////////////////////
// Class
////////////////////////////////////////////////////////////////

  public static final BOasKitDashboardBuildJs INSTANCE = new BOasKitDashboardBuildJs();

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BOasKitDashboardBuildJs()
  {
    // The build lists exactly one resource, the minified bundle under the module's rc folder.
    super("oasKitDashboard",
      new BOrd[]{
        BOrd.make(BUILD_MIN_JS)
      }
    );
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOasKitDashboardBuildJs.class);

////////////////////////////////////////////////////////////////
// Class
////////////////////////////////////////////////////////////////
  private static final String BUILD_MIN_JS  = "module://"+"oasKitDashboard"+"/rc/oasKitDashboard.built.min.js";
}
