/*
 * Offers a compact browser view for numeric control points. It is available on NumericPoint and
 * NumericWritable components to users holding read permission. Its single method returns the
 * JsInfo for the slider's JavaScript module, obtained through OasGlLicenseUtils.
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
 *  OasRoomControlSlider View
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
public class BOasRoomControlSliderView
	extends BSingleton
	implements BIJavaScript, BIFormFactorCompact
{

	// No constructor is declared, so Java supplies a public no-argument one.
	public static final BOasRoomControlSliderView INSTANCE = new BOasRoomControlSliderView();
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOasRoomControlSliderView.class);

	@Override
	public JsInfo getJsInfo(Context context)
	{
		// The same JsInfo is returned whatever the Context, because the path is fixed.
		return OasGlLicenseUtils.getJsInfo( "module://oasGraphicLibrary/rc/widget/roomcontrols/slider/OasRoomControlSlider.js" );
	}
}
