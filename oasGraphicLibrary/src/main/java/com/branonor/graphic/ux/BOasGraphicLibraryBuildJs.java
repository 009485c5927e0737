/*
 * Declares the JavaScript build named oasGraphicLibrary as one shared instance whose only resource
 * is the minified bundle. The bindings and converter type extensions pass its TYPE to name this
 * build.
 */
package com.branonor.graphic.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * This is the build for "oasGraphicLibrary"
 *
 */
@NiagaraType
@NiagaraSingleton
public class BOasGraphicLibraryBuildJs
    extends BJsBuild
{
   private BOasGraphicLibraryBuildJs()
   {
      super("oasGraphicLibrary", new BOrd[] { BOrd.make(BUILD_MIN_JS) });
   }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final BOasGraphicLibraryBuildJs INSTANCE = new BOasGraphicLibraryBuildJs();
  public static final Type TYPE = Sys.loadType(BOasGraphicLibraryBuildJs.class);

  /**
   * This is a compile-time constant, so the constructor can read it while INSTANCE is being built,
   * even though it is declared after INSTANCE.
   */
  private static final String BUILD_MIN_JS = "module://oasGraphicLibrary/rc/oasGraphicLibrary.built.min.js";
}
