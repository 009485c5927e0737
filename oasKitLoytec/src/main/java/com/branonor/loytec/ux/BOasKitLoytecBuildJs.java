package com.branonor.loytec.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * Registers this module's minified JavaScript bundle. The slider views pass this TYPE to JsInfo so
 * their scripts resolve from that bundle.
 */
@NiagaraType
@NiagaraSingleton
public class BOasKitLoytecBuildJs extends BJsBuild
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Singleton
  public static final BOasKitLoytecBuildJs INSTANCE = new BOasKitLoytecBuildJs();
  //endregion Singleton

  //region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasKitLoytecBuildJs.class);
  //endregion Type

  //region Constructor
  private static final String BUILD_MIN_JS = "module://oasKitLoytec/rc/oasKitLoytec.built.min.js";

  private BOasKitLoytecBuildJs() {
    // Build id "oasKitLoytec" with exactly one bundle ORD, BUILD_MIN_JS.
    super("oasKitLoytec", new BOrd[] { BOrd.make(BUILD_MIN_JS) });
  }
  //endregion Constructor

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
