/*
 * Supplies the browser view for OasBurnerWidget components. It is a stateless singleton,
 * registered as an agent on that type and limited to web and compact form-factor use. Its one task
 * is to return the JsInfo for the burner's JavaScript module, which it obtains through
 * OasGlLicenseUtils.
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
 * Burner View Widget
 * 
 *
 */
@NiagaraType(
	agent = @AgentOn( types = { "oasGraphicLibrary:OasBurnerWidget" } )

)
@NiagaraSingleton
public class BOasBurnerView extends BSingleton implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

	// Takes no arguments and sets nothing; the INSTANCE field below is built through it.
	BOasBurnerView()
	{
	}

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	public static final BOasBurnerView INSTANCE = new BOasBurnerView();
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOasBurnerView.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	@Override
	public JsInfo getJsInfo(Context context)
	{
		// The Context is not consulted, so every request gets the same JsInfo, built from this
		// fixed module path to the burner script.
		return OasGlLicenseUtils.getJsInfo( "module://oasGraphicLibrary/rc/widget/heating/burner/OasBurner.js" );
	}
}
