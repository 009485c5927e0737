/*
 * Offers a compact browser view for boolean control points. The agent annotation lists
 * BooleanPoint and BooleanWritable and requires read permission before the view is offered.
 * getJsInfo returns the JsInfo for the switch's JavaScript module, obtained from
 * OasGlLicenseUtils.
 */
package com.branonor.graphic.ux.widgets.roomcontrol;

import com.branonor.graphic.utils.OasGlLicenseUtils;

import javax.baja.nre.annotations.AgentOn;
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
 *  Switch biz for WebBrowser
 * 
 *
 */
@NiagaraType(
	agent = @AgentOn( 
			requiredPermissions = "r", 
			types = 
			{ 
				"control:BooleanPoint",
				"control:BooleanWritable"
			}
	)
)
@NiagaraSingleton
public class BOasRoomControlSwitchView 
	extends BSingleton 
	implements BIJavaScript, BIFormFactorCompact
{

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	public static final BOasRoomControlSwitchView INSTANCE = new BOasRoomControlSwitchView();
	public Type getType() { return TYPE; }
	// Loaded once when the class initialises; getType returns this same object on every call.
	public static final Type TYPE = Sys.loadType( BOasRoomControlSwitchView.class );
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	public JsInfo getJsInfo(Context context)
	{
		// Takes no account of the Context and returns the JsInfo for one fixed switch script path.
		return OasGlLicenseUtils.getJsInfo( "module://oasGraphicLibrary/rc/widget/roomcontrols/switch/OasRoomControlSwitch.js" );
	}
}
