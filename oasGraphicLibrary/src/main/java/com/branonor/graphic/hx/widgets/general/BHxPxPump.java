/*
 * Renders a pump widget on an Hx page and then refreshes it in place. write checks the license and
 * fills a Handlebars template, read from the module, with a scoped element id and the orientation
 * text. It also registers the pump stylesheet and script and marks the widget dynamic. update then
 * emits a script call to update_pump with the fault flag, the running flag and the orientation.
 * Both methods take the id from op.scope("pump"), so the element that write produces is the one
 * that update targets.
 */
package com.branonor.graphic.hx.widgets.general;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasPumpWidget;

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
 * BOasPumpWidget 对应的 Hx/Px 渲染组件
 *
 */

@NiagaraType(agent = @AgentOn(types = { "oasGraphicLibrary:OasPumpWidget" }))
@NiagaraSingleton
public class BHxPxPump extends BHxPxWidget implements BIHxPxBaseWidget {

	// Shared singleton agent for pump widgets. The class holds no instance fields, so each render
	// reads its data from the HxOp.
	public static final BHxPxPump INSTANCE = new BHxPxPump();

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BHxPxPump.class);

	public void write(HxOp op) throws Exception {

		// Without a license, the output is left to handleUnlicensed, and no template, stylesheet
		// or script is emitted.
		if (!OasGlLicenseUtils.isLicensed()) {
			handleUnlicensed(op);
			return;
		}

		// 显示唯一标识
		String id = op.scope("pump");

		// 获取对象信息
		BOasPumpWidget pump = (BOasPumpWidget) op.get();

		// 替换占位符（参考 Handlebars 模板语法）
		Handlebars hbs = new Handlebars();
		// 模板资源文件
		BIFile pumpHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/general/pump/OasPump.hbs").get();
		// The template is read and compiled again on every write call. Nothing is cached between
		// renders.
		String hbsContent = BajaFileUtil.readString(pumpHbs);
		// 编译模板
		Template template = hbs.compileInline(hbsContent);

		// 设置变量参数（相当于占位符的值）
		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		// Orientation goes into the template as its display string under Context.NULL.
		model.put("orientation", pump.getOrientation().toString(Context.NULL));
		// Marking the op dynamic is what lets update run later for this widget.
		op.setDynamic();

		// 注册 CSS 资源文件
		op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/general/pump/OasPump.css"));
		// 注册 JS 资源文件
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/pump.js"));
		op.getWriter().write(template.apply(model));

	}

	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {

		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/pump.js"));
		// 显示唯一标识
		String id = op.scope("pump");
		// 获取对象信息
		BOasPumpWidget pump = (BOasPumpWidget) op.get();

		// orientation: BOasOrientation
		BOasOrientation orientation = pump.getOrientation();
		// running: 运行状态
		boolean operationMode = pump.getOperationMode();
		// faulted: 故障状态
		boolean errorStatus = pump.getErrorStatus();

		// 找到模板并拉取数据
		// 写入到 HTML 模板中，具体参考
		// oasGraphicLibrary/rc/widget/general/pump/OasPump.hbs
		HtmlWriter out = op.getHtmlWriter();
		// The argument order is id, fault flag, running flag, orientation, so errorStatus comes
		// before operationMode. Swapping them would show a faulted pump as running. The booleans
		// print bare, for example true and false, while the id and orientation are quoted.
		out.w(String.format("try{update_pump(\"%s\", %s, %s, \"%s\");} "
				+ "catch (err) {console.log(err);}%n", id, errorStatus, operationMode, orientation));
	}

}
