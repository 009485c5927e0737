/*
 * Renders a limiter widget that shows a coloured label through the hx framework. write checks the
 * license and turns the widget colour into a CSS background value, with white as the second brush.
 * It then picks the label text and renders the module's Handlebars template, registering the
 * stylesheet and script. update repeats the colour and text steps and emits an
 * update_genericlimiter call on the same "generic-limiter" scoped id. The label is the widget's
 * own text only when the device type is custom; for any other type it is the type's string form.
 */
package com.branonor.graphic.hx.widgets.general;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasLimiterType;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasGenericLimiterWidget;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasGenericLimiterWidget"))
@NiagaraSingleton
public class BHxPxGenericLimiter extends BHxPxWidget implements BIHxPxBaseWidget {

	public final static BHxPxGenericLimiter INSTANCE = new BHxPxGenericLimiter();

	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BHxPxGenericLimiter.class);

	@Override
	public void write(HxOp op) throws Exception {
		if(!OasGlLicenseUtils.isLicensed()){
			handleUnlicensed(op);
			return;
		}

		String id = op.scope("generic-limiter");

		BOasGenericLimiterWidget genericLimiter = (BOasGenericLimiterWidget) op.get();

		Handlebars hbs = new Handlebars();
		BIFile glHbs = (BIFile) BOrd
				.make("module://oasGraphicLibrary/rc/widget/general/genericlimiter/OasGenericLimiter.hbs").get();
		String hbsContent = BajaFileUtil.readString(glHbs);

		Template template = hbs.compileInline(hbsContent);

		PropertiesCollection backgroundStyle = new PropertiesCollection.Styles();
		// Only the collection's "background" entry is used afterwards; it becomes the colour value
		// in the model.
		HxUtil.makeBackground(genericLimiter.getColor(), BBrush.makeSolid(BColor.white), backgroundStyle, op);

		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		model.put("color", backgroundStyle.get("background"));
		// For example, device type custom with text "AB" gives letters "AB"; any other type gives
		// that type's toString, and the text property is then ignored.
		if (genericLimiter.getDeviceType().equals(BOasLimiterType.custom)) {
			// Escaped as a JavaScript string literal even though it goes into the template, the
			// same form update sends to the script.
			model.put("letters", HxUtil.escapeJsStringLiteral(genericLimiter.getText()));
		} else {
			model.put("letters", HxUtil.escapeJsStringLiteral(genericLimiter.getDeviceType().toString()));
		}

		op.setDynamic();
		op.addStyleSheet(
				BOrd.make("module://oasGraphicLibrary/rc/widget/general/genericlimiter/OasGenericLimiter.css"));
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/genericlimiter.js"));

		op.getWriter().write(template.apply(model));
	}

	@Override
	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/genericlimiter.js"));

		String id = op.scope("generic-limiter");

		BOasGenericLimiterWidget genericLimiter = (BOasGenericLimiterWidget) op.get();

		PropertiesCollection backgroundStyle = new PropertiesCollection.Styles();
		HxUtil.makeBackground(genericLimiter.getColor(), BBrush.makeSolid(BColor.white), backgroundStyle, op);

		String color = backgroundStyle.get("background");
		// The text is escaped here first and overwritten when the type is not custom, so whichever
		// branch runs, the value reaches the call escaped.
		String text = HxUtil.escapeJsStringLiteral(genericLimiter.getText());

		if (genericLimiter.getDeviceType() != BOasLimiterType.custom) {
			text = HxUtil.escapeJsStringLiteral(genericLimiter.getDeviceType().toString());
		}

		HtmlWriter out = op.getHtmlWriter();
		// All three arguments are double-quoted strings, for example update_genericlimiter("id",
		// "<colour>", "AB"); any error thrown by the call is caught and logged to the console.
		out.w(String.format("try{" +
				"update_genericlimiter(\"%s\", \"%s\", \"%s\")" +
				"} catch (err) {console.log(err)}%n", id, color, text));

	}

}
