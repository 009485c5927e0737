/*
 * Supplies the breadcrumb JavaScript view as one shared singleton instance for compact form
 * factors. It hands the view's module ord to the license helper, which substitutes the unlicensed
 * placeholder view when the module's feature is not licensed.
 */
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
 * Breadcrumb view provided via java script.
 *
 */
@NiagaraType
@NiagaraSingleton
public class BOasBreadcrumbView
        extends BSingleton
        implements BIJavaScript, BIFormFactorCompact
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */

    // singleton instance
    public static final BOasBreadcrumbView INSTANCE = new BOasBreadcrumbView();

    /**
     * @see BOasBreadcrumbView#INSTANCE
     */
    private BOasBreadcrumbView() {}

    //region Type

    @Override
    public Type getType() { return TYPE; }

    /**
     * The registered type that getType returns for the shared INSTANCE.
     */
    public static final Type TYPE = Sys.loadType(BOasBreadcrumbView.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public JsInfo getJsInfo(Context cx)
    {

        // The context is ignored, and the license is checked again on every call. The chosen ord
        // is paired with the oasKitUi JavaScript build type.
        return OasKitUiLicenseUtils.getJsInfo(JS_ORD);
    }


    //- Private Variables - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private final static String JS_ORD = "module://oasKitUi/rc/widgets/layout/breadcrumb/OasBreadcrumb.js";

}
