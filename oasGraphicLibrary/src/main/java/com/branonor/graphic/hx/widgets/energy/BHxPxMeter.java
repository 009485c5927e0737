/*
 * Renders the meter widget, an element that shows the widget's letter, through the hx framework.
 * write checks the license, renders the module's Handlebars template with the scoped id and the
 * letter, and registers the stylesheet and script. update sends the letter again through an
 * update_meter call on the same "meter" scoped id. The class also reports that the meter has no
 * child widgets.
 */
package com.branonor.graphic.hx.widgets.energy;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.energy.BOasMeterWidget;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Registered as the hx agent for the meter widget type, which is why op.get() is cast to
 * BOasMeterWidget.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasMeterWidget"))
@NiagaraSingleton
public class BHxPxMeter extends BHxPxWidget implements BIHxPxBaseWidget {

	public final static BHxPxMeter INSTANCE = new BHxPxMeter();

	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BHxPxMeter.class);

	@Override
	public void write(HxOp op) throws Exception {
		if(!OasGlLicenseUtils.isLicensed()){
			handleUnlicensed(op);
			return;
		}
		
		String id = op.scope("meter");
		BOasMeterWidget meter = (BOasMeterWidget) op.get();

		Handlebars hbs = new Handlebars();
		BIFile meterHbs =
				(BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/energy/meter/OasMeter.hbs").get();

		String hbsContent = BajaFileUtil.readString(meterHbs);

		Template template = hbs.compileInline(hbsContent);


		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		// Here the letter goes into the model as it is; only update escapes it, because there it
		// is placed inside a JavaScript string.
		model.put("letter", meter.getLetter());

		op.setDynamic();
		op.addStyleSheet(
				BOrd.make("module://oasGraphicLibrary/rc/widget/energy/meter/OasMeter.css"));
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/energy/meter.js"));

		// Applies the model to the compiled template, so the keys above must match the names the
		// .hbs file reads.
		op.getWriter().write(template.apply(model));
	}

	@Override
	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
		// The script is registered again on update, so update_meter is listed for the op that
		// emits the call.
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/energy/meter.js"));

		String id = op.scope("meter");
		BOasMeterWidget meter = (BOasMeterWidget) op.get();

		HtmlWriter out = op.getHtmlWriter();
		// Both arguments are wrapped in single quotes here, unlike the double quotes the other
		// widgets use. The letter is escaped as a JS string literal.
		out.w(String.format("try { update_meter('%s', '%s'); } catch (err) {console.log(err);}",
				id, HxUtil.escapeJsStringLiteral(meter.getLetter())));
	}

	/**
	 * Returns an empty array for any widget and context, so the framework finds no children to
	 * render or update beneath the meter.
	 */
	@Override
	public BWidget[] getChildWidgets(BWidget widget, Context cx) {
		return new BWidget[0];
	}
}
