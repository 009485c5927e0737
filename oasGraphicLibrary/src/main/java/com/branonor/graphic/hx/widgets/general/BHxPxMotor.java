/*
 * Renders a motor widget through the hx framework. write checks the license, then picks an image
 * and an orientation from the motor type. It renders the module's Handlebars template with the
 * scoped id, the orientation text and the image name, and registers the stylesheet and script.
 * update emits an update_motor call with the error status, the operation mode and the orientation
 * for the same "motor" scoped id.
 */
package com.branonor.graphic.hx.widgets.general;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasMotorType;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registered as the hx agent for the motor widget type, which is why op.get() is cast to
 * BOasMotorWidget.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasMotorWidget"))
@NiagaraSingleton
public class BHxPxMotor extends BHxPxWidget implements BIHxPxBaseWidget {

	public final static BHxPxMotor INSTANCE = new BHxPxMotor();

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BHxPxMotor.class);

	@Override
	public void write(HxOp op) throws Exception {
		if(!OasGlLicenseUtils.isLicensed()){
			handleUnlicensed(op);
			return;
		}
		
		String id = op.scope("motor");
		BOasMotorWidget motor = (BOasMotorWidget) op.get();

		Handlebars hbs = new Handlebars();
		BIFile motorHbs = (BIFile) BOrd
				.make("module://oasGraphicLibrary/rc/widget/general/motor/OasMotor.hbs").get();
		String hbsContent = BajaFileUtil.readString(motorHbs);

		Template template = hbs.compileInline(hbsContent);

		// The defaults, electric_off.svg and orientation up, apply to every motor type except
		// magnetic, whatever the widget's orientation property holds; a magnetic motor swaps in
		// magnetic_off.svg and the widget's own orientation.
		String image = "electric_off.svg";
		BOasOrientation orientation = BOasOrientation.up;
		BOasMotorType motorType = motor.getMotorType();
		if (motorType.equals(BOasMotorType.magnetic)) {
			image = "magnetic_off.svg";
			orientation = motor.getOrientation();
		}

		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		model.put("orientation", orientation.toString(Context.NULL));
		// The "motor_type" key carries the chosen image file name, not the enum value.
		model.put("motor_type", image);

		op.setDynamic();
		op.addStyleSheet(
				BOrd.make("module://oasGraphicLibrary/rc/widget/general/motor/OasMotor.css"));
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/motor.js"));

		op.getWriter().write(template.apply(model));
	}

	@Override
	public boolean needsOverflowVisible(HxOp op) {
		return true;
	}


	@Override
	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/motor.js"));

		String id = op.scope("motor");
		BOasMotorWidget motor = (BOasMotorWidget) op.get();

		boolean operationMode = motor.getOperationMode();
		boolean errorStatus = motor.getErrorStatus();
		BOasOrientation orientation = motor.getOrientation();

		HtmlWriter out = op.getHtmlWriter();
		// The arguments go as id, error status, operation mode, orientation, which differs from
		// the order the locals are read in. update passes the widget's orientation for every motor
		// type, while write uses it only for magnetic motors. The booleans print unquoted, for
		// example update_motor("id", false, true, "...").
		out.w(String.format("try{" +
				"update_motor(\"%s\", %s, %s, \"%s\");" +
				"} catch (err) {console.log(err);}%n", id, errorStatus, operationMode, orientation));
	}

}
