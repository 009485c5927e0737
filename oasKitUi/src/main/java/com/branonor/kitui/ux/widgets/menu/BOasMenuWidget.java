package com.branonor.kitui.ux.widgets.menu;

import com.branonor.kitui.ux.OasKitUiLicenseUtils;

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
 * Manages the mapping of OasMenu JavaScript classes to OasMenuContainer objects
 * in the Station database.
 *
 */
@NiagaraType(
        agent = @AgentOn(
                types = "oasKitUi:OasMenuContainer",
                requiredPermissions = "ri"
        )
)

@NiagaraSingleton
public class BOasMenuWidget
        extends BSingleton
        implements BIJavaScript, BIFormFactorMax
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ */

    // singleton instance
    public static final BOasMenuWidget INSTANCE = new BOasMenuWidget();

    /**
     * @see BOasMenuWidget#INSTANCE
     */
    private BOasMenuWidget() {}

    //region Type

    @Override
    public Type getType() { return TYPE; }

    /**
     * As an agent on OasMenuContainer, this view is offered for menu containers only to users
     * holding the "ri" permissions.
     */
    public static final Type TYPE = Sys.loadType(BOasMenuWidget.class);

    //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


    /**
     * Return the JsInfo object for this view.
     */
    @Override
    public JsInfo getJsInfo(Context cx)
    {
        // The context is unused. When unlicensed, the menu script is swapped for the unlicensed
        // placeholder view before the JsInfo is made.
        return OasKitUiLicenseUtils.getJsInfo(JS_ORD);
    }


    //- Private Variables - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private final static String JS_ORD = "module://oasKitUi/rc/widgets/menu/OasMenu.js";

}
