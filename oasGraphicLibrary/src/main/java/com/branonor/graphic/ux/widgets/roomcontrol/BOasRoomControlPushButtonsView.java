/*
 * Offers a compact browser view for numeric control points. The agent annotation makes it
 * available on NumericPoint and NumericWritable components, but only to users with read
 * permission. getJsInfo directs the browser to the push-button JavaScript module, resolved through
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
 *  Push Buttons biz for WebBrowser
 * 
 *
 */
@NiagaraType(
	agent = @AgentOn( 
			requiredPermissions = "r", 
			types = 
			{ 
				"control:NumericPoint",
				"control:NumericWritable"
			}
	)
)
@NiagaraSingleton
public class BOasRoomControlPushButtonsView
	extends BSingleton 
	implements BIJavaScript, BIFormFactorCompact
{

	public static final BOasRoomControlPushButtonsView INSTANCE = new BOasRoomControlPushButtonsView();
	public Type getType() { return TYPE; }
	// TYPE is assigned after INSTANCE, so it is null while the instance is being built; getType is
	// safe only after class initialisation.
	public static final Type TYPE = Sys.loadType(BOasRoomControlPushButtonsView.class);

	// Implements BIJavaScript.getJsInfo even without @Override, and ignores the Context.
	public JsInfo getJsInfo(Context context)
	{
		return OasGlLicenseUtils.getJsInfo( "module://oasGraphicLibrary/rc/widget/roomcontrols/pushbuttons/OasRoomControlPushButtons.js" );
	}
}
