/*
 * Supplies the browser view for OasButterflyValveWidget components as a stateless singleton
 * registered as an agent on that type. It is web-only and compact-capable, and getJsInfo answers
 * with the butterfly valve's JavaScript module, resolved through OasGlLicenseUtils.
 */
package com.branonor.graphic.ux.widgets.heating;

import com.branonor.graphic.utils.OasGlLicenseUtils;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIWebOnly;
import javax.baja.web.js.JsInfo;

/**
 * Butterfly Valve View Widget
 * 
 *
 */
@NiagaraType(
	agent = @AgentOn( types = { "oasGraphicLibrary:OasButterflyValveWidget" } )

)
@NiagaraSingleton
public class BOasButterflyValveView extends BSingleton implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

	private BOasButterflyValveView()
	{
	}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	public static final BOasButterflyValveView INSTANCE = new BOasButterflyValveView();
	public Type getType() { return TYPE; }
	// Static fields initialise in textual order, so TYPE is still null while INSTANCE is being
	// constructed; the constructor must not call getType.
	public static final Type TYPE = Sys.loadType(BOasButterflyValveView.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	@Override
	public JsInfo getJsInfo(Context context)
	{
		// A module ord into this module's rc folder; it must keep naming the script's packaged
		// location.
		return OasGlLicenseUtils.getJsInfo( "module://oasGraphicLibrary/rc/widget/heating/butterflyvalve/OasButterflyValve.js" );
	}
}
