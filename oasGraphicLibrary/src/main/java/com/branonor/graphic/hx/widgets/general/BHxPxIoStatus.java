/*
 * Renders an I/O status indicator through the hx framework, showing an override flag and a locked
 * flag. write checks the license, renders the module's Handlebars template with the scoped id and
 * both flags, and registers the stylesheet and script. update emits an update_iostatus call with
 * the current flags for the same "iostatus" scoped id, which matches the element written by write.
 */
package com.branonor.graphic.hx.widgets.general;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasIoStatusWidget;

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
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registered as the hx agent for the I/O status widget type, so op.get() is cast to
 * BOasIoStatusWidget in both methods.
 */
@NiagaraType(agent = @AgentOn(types = "oasGraphicLibrary:OasIoStatusWidget"))
@NiagaraSingleton
public class BHxPxIoStatus extends BHxPxWidget implements BIHxPxBaseWidget {

	public final static BHxPxIoStatus INSTANCE = new BHxPxIoStatus();

	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BHxPxIoStatus.class);

	@Override
	public void write(HxOp op) throws Exception {
		if(!OasGlLicenseUtils.isLicensed()){
			handleUnlicensed(op);
			return;
		}

		String id = op.scope("iostatus");
		BOasIoStatusWidget ioStatus = (BOasIoStatusWidget) op.get();

		Handlebars hbs = new Handlebars();
		BIFile ioStatusHbs = (BIFile) BOrd
				.make("module://oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus.hbs").get();
		String hbsContent = BajaFileUtil.readString(ioStatusHbs);

		Template template = hbs.compileInline(hbsContent);

		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		// These keys contain hyphens and must match the names in the .hbs file exactly.
		model.put("override-status", ioStatus.getOverrideStatus());
		model.put("locked-status", ioStatus.getLockedStatus());


		op.setDynamic();
		op.addStyleSheet(
				BOrd.make("module://oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus.css"));
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/iostatus.js"));

		op.getWriter().write(template.apply(model));

	}

	@Override
	public boolean needsOverflowVisible(HxOp op) {
		return true;
	}

	@Override
	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
		// The script is registered on update too, so update_iostatus is listed for the op that
		// emits the call.
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/iostatus.js"));

		String id = op.scope("iostatus");
		BOasIoStatusWidget ioStatus = (BOasIoStatusWidget) op.get();

		boolean lockedStatus = ioStatus.getLockedStatus();
		boolean overrideStatus = ioStatus.getOverrideStatus();

		HtmlWriter out = op.getHtmlWriter();

		// The arguments go in the order id, locked, override, the reverse of the model order in
		// write; the booleans print unquoted, for example update_iostatus("id", false, true).
		out.w(String.format("try{" +
				"update_iostatus(\"%s\", %s, %s);" +
				"} catch (err) {console.log(err);}%n", id, lockedStatus, overrideStatus));
	}

}
