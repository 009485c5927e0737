/*
 * Supplies the browser view for OasHeatingCartridgeWidget components as a stateless singleton,
 * offered as an agent on that type and limited to web and compact form factors. getJsInfo hands
 * OasGlLicenseUtils the path of the heating cartridge script and returns the JsInfo that comes
 * back.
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
 * Heating Cartridge View Widget
 * 
 *
 */
@NiagaraType(
	agent = @AgentOn( types = { "oasGraphicLibrary:OasHeatingCartridgeWidget" } )

)
@NiagaraSingleton
public class BOasHeatingCartridgeView extends BSingleton implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

	// Private, so code outside this class can reach an instance only through INSTANCE.
	private BOasHeatingCartridgeView()
	{
	}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	public static final BOasHeatingCartridgeView INSTANCE = new BOasHeatingCartridgeView();
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOasHeatingCartridgeView.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	@Override
	public JsInfo getJsInfo(Context context)
	{
		// The Context argument is ignored, so every request gets the JsInfo for this one fixed
		// script path.
		return OasGlLicenseUtils.getJsInfo( "module://oasGraphicLibrary/rc/widget/heating/heatingcartridge/OasHeatingCartridge.js" );
	}
}
