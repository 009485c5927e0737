package com.branonor.kitui.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * JavaScript build for the oasKitUi module
 *
 */

@NiagaraType
@NiagaraSingleton
public class BOasKitUiBuildJs extends BJsBuild {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    // singleton instance
    public static final BOasKitUiBuildJs INSTANCE = new BOasKitUiBuildJs();

    /**
     * @see BOasKitUiBuildJs#INSTANCE
     */
    private BOasKitUiBuildJs() { super("oasKitUi", new BOrd[]{BOrd.make(BUILD_MIN_JS)}); }

    //region Type
    @Override
    public Type getType() { return TYPE; }
    /**
     * The constructor reads BUILD_MIN_JS even though it is declared below. This works only because
     * it is a compile-time String constant; a computed value would still be null when INSTANCE is
     * built.
     */
    public static final Type TYPE = Sys.loadType(BOasKitUiBuildJs.class);
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Location of js build file
     */
    private static final String BUILD_MIN_JS = "module://oasKitUi/rc/oasKitUi.built.min.js";

}
