/*
 * Renders the bar graph widget in the browser through the hx framework. write checks the license,
 * then compiles the module's Handlebars template and fills it with a scoped id, the fill value, a
 * background style and a vertical flag. It writes the resulting HTML and registers the stylesheet
 * and script. update works the fill value out again in the same way and emits a guarded
 * update_bargraph call, so the page changes without a full re-render. Both methods take the id
 * from the same "bargraph" scope, which ties each call to the element that was rendered.
 */
package com.branonor.graphic.hx.widgets.energy;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.energy.BOasBargraphWidget;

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
import javax.baja.ui.enums.BOrientation;

/**
 * Registered as the hx agent for the bar graph widget type, which is why op.get() is cast to
 * BOasBargraphWidget in both methods.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasBargraphWidget"))
@NiagaraSingleton
public class BHxPxBarGraph extends BHxPxWidget implements BIHxPxBaseWidget {

	public final static BHxPxBarGraph INSTANCE = new BHxPxBarGraph();

	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BHxPxBarGraph.class);

	@Override
	public void write(HxOp op) throws Exception {
		// When the license check fails, handleUnlicensed produces the output and the method
		// returns before any template, style or script is added.
		if(!OasGlLicenseUtils.isLicensed()){
			handleUnlicensed(op);
			return;
		}
		
		String id = op.scope("bargraph");
		BOasBargraphWidget bargraph = (BOasBargraphWidget) op.get();

		Handlebars hbs = new Handlebars();
		BIFile barGraphHbs = (BIFile) BOrd.make(
				"module://oasGraphicLibrary/rc/widget/energy/bargraph/OasBarGraph.hbs").get();
		String hbsContent = BajaFileUtil.readString(barGraphHbs);

		Template template = hbs.compileInline(hbsContent);

		PropertiesCollection background = new PropertiesCollection.Styles();
		// Fills the styles collection from the widget's background brush, with a green-to-red
		// radial gradient as the second brush; only the collection's "background" entry is read
		// below.
		HxUtil.makeBackground(bargraph.getBackground(),
				BBrush.makeRadialGradient(new BBrush.Stop[]{
					BBrush.stop(0.0, BColor.make("#00ff00")),
					BBrush.stop(100, BColor.red)
				}), background, op);

		double value;
		// The helper is picked by orientation and always given 100.0 as its last argument; update
		// makes the same choice so the first render and later refreshes agree.
		if (bargraph.getOrientation().equals(BOrientation.vertical)) {
			value = bargraph.calculateBarGraphVertical(bargraph.getValue(), bargraph.getMin(), bargraph.getMax(), 100.0);
		} else {
			value = bargraph.calculateBarGraphHorizontal(bargraph.getValue(), bargraph.getMin(), bargraph.getMax(), 100.0);
		}

		// The template is rendered against these keys, so renaming one also means changing the
		// .hbs file.
		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		model.put("value", value);
		model.put("background", background.get("background"));
		model.put("vertical", bargraph.getOrientation().equals(BOrientation.vertical));



		op.setDynamic();
		op.addStyleSheet(BOrd
				.make("module://oasGraphicLibrary/rc/widget/energy/bargraph/OasBarGraph.css"));
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/energy/bargraph.js"));

		op.getWriter().write(template.apply(model));

	}

	@Override
	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/energy/bargraph.js"));

		String id = op.scope("bargraph");
		BOasBargraphWidget bargraph = (BOasBargraphWidget) op.get();

		double min = bargraph.getMin();
		double max = bargraph.getMax();
		double value ;

		if (bargraph.getOrientation().equals(BOrientation.vertical)) {
			value = bargraph.calculateBarGraphVertical(bargraph.getValue(), min, max, 100.0);
		} else {
			value = bargraph.calculateBarGraphHorizontal(bargraph.getValue(), min, max, 100.0);
		}
		HtmlWriter out = op.getHtmlWriter();
		// The value is formatted with %s, so a double such as 42.5 is written as the bare number
		// 42.5, while id and orientation go inside double quotes; if the script call throws, the
		// error is logged to the console.
		out.w(String.format("try{" +
				"update_bargraph(\"%s\", %s, \"%s\");" +
				"} catch (err) {console.log(err);}%n", id, value, bargraph.getOrientation()));
	}
}
