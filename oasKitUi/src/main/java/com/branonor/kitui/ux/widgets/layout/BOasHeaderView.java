package com.branonor.kitui.ux.widgets.layout;

import com.branonor.kitui.ux.OasKitUiLicenseUtils;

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
 * Header view provided via java script.
 *
 */
@NiagaraType
@NiagaraSingleton
public class BOasHeaderView
        extends BSingleton
        implements BIJavaScript, BIFormFactorCompact
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    // singleton instance
    public static final BOasHeaderView INSTANCE = new BOasHeaderView();

    /**
     * @see BOasHeaderView#INSTANCE
     */
    private BOasHeaderView() {}

    //region Type

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BOasHeaderView.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public JsInfo getJsInfo(Context cx)
    {

     // The context is ignored. Without the license feature the header script is replaced by the
     // unlicensed view from oasGraphicLibrary.
     return OasKitUiLicenseUtils.getJsInfo(JS_ORD);
    }
    //- Private Variables - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private final static String JS_ORD = "module://oasKitUi/rc/widgets/layout/header/OasHeader.js";

}
