/*
 * Renders the circuit breaker widget through the hx framework. write checks the license, then
 * renders the module's Handlebars template with the scoped id, the orientation text and the error
 * status, and registers the stylesheet and script. update emits an update_circuitbreaker call that
 * carries the current error status and orientation. It uses the same "circuit-breaker" scope, so
 * the id matches the rendered element.
 */
package com.branonor.graphic.hx.widgets.energy;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.energy.BOasCircuitBreakerWidget;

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
 * Registered as the hx agent for the circuit breaker widget type, so op.get() is cast to
 * BOasCircuitBreakerWidget in both methods.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasCircuitBreakerWidget"))
@NiagaraSingleton
public class BHxPxCircuitBreaker extends BHxPxWidget implements BIHxPxBaseWidget {

	public final static BHxPxCircuitBreaker INSTANCE = new BHxPxCircuitBreaker();

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BHxPxCircuitBreaker.class);

	@Override
	public void write(HxOp op) throws Exception {
		if(!OasGlLicenseUtils.isLicensed()){
			handleUnlicensed(op);
			return;
		}
		
		String id = op.scope("circuit-breaker");
		BOasCircuitBreakerWidget circuitBreaker = (BOasCircuitBreakerWidget) op.get();
		
		Handlebars hbs = new Handlebars();
		BIFile cbHbs = (BIFile) BOrd
				.make("module://oasGraphicLibrary/rc/widget/energy/circuitbreaker/OasCircuitBreaker.hbs").get();
		String hbsContent = BajaFileUtil.readString(cbHbs);

		Template template = hbs.compileInline(hbsContent);
		
		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		// The orientation enters the model as text through toString(Context.NULL), while the
		// status stays a boolean for the template.
		model.put("orientation", circuitBreaker.getOrientation().toString(Context.NULL));
		model.put("status", circuitBreaker.getErrorStatus());

		// Marks the output as dynamic, so later values are pushed by update instead of by writing
		// the template again.
		op.setDynamic();
		op.addStyleSheet(
				BOrd.make("module://oasGraphicLibrary/rc/widget/energy/circuitbreaker/OasCircuitBreaker.css"));
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/energy/circuitbreaker.js"));
		
		op.getWriter().write(template.apply(model));
	}
	
	@Override
	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
		// The script is registered on update as well, so the op that emits the
		// update_circuitbreaker call also lists the file that defines it.
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/energy/circuitbreaker.js"));
		
		String id = op.scope("circuit-breaker");
		BOasCircuitBreakerWidget circuitBreaker = (BOasCircuitBreakerWidget) op.get();

		BOasOrientation orientation = circuitBreaker.getOrientation();
		boolean errorStatus = circuitBreaker.getErrorStatus();

		HtmlWriter out = op.getHtmlWriter();
		
		// Booleans formatted with %s come out unquoted, for example update_circuitbreaker("id",
		// true, "..."), so the script gets a real boolean; the orientation is written through its
		// default toString and placed in double quotes.
		out.w(String.format("try{" +
				"update_circuitbreaker(\"%s\", %s, \"%s\");" +
				"} catch (err) {console.log(err);}%n", id, errorStatus, orientation));
		
	}
}
