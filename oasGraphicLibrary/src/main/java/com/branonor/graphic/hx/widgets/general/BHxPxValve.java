/*
 * Renders a valve widget with an attached motor and refreshes both. write checks the license and
 * fills a Handlebars template with the scoped id, the orientation's CSS class and the valve type
 * text. It then registers the valve stylesheet and script and marks the widget dynamic. update
 * calls update_valve with the same scoped id, the valve type and the orientation. It then
 * repositions the motor element by writing left and top styles taken from the motor widget's X and
 * Y.
 */
package com.branonor.graphic.hx.widgets.general;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;
import com.branonor.graphic.wb.widgets.general.BOasValveWidget;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOasValveWidget 对应的 Hx/Px 渲染组件
 *
 */
@NiagaraType(agent = @AgentOn(types = { "oasGraphicLibrary:OasValveWidget" }))
@NiagaraSingleton
public class BHxPxValve extends BHxPxWidget implements BIHxPxBaseWidget {

	public static final BHxPxValve INSTANCE = new BHxPxValve();

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BHxPxValve.class);

	public void write(HxOp op) throws Exception {

		// Without a license, handleUnlicensed produces the output and the template is skipped.
		if (!OasGlLicenseUtils.isLicensed()) {
			handleUnlicensed(op);
			return;
		}
		// 显示唯一标识
		String id = op.scope("valve");

		// 获取对象信息
		BOasValveWidget valve = (BOasValveWidget) op.get();

		// 替换占位符（参考 Handlebars 模板语法）
		Handlebars hbs = new Handlebars();
		// 模板资源文件
		BIFile valveHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/general/valve/OasValve.hbs").get();
		// The template is read and compiled again on each write call.
		String hbsContent = BajaFileUtil.readString(valveHbs);
		// 编译模板
		Template template = hbs.compileInline(hbsContent);

		// 设置变量参数（相当于占位符的值）
		Map<String, Object> model = new HashMap<>();
		String type = valve.getValveType().toString();
		model.put("id", id);
		// The template receives the orientation's CSS class, whereas update sends the orientation
		// object's plain text form to update_valve.
		model.put("orientation", valve.getOrientation().getCssClass());
		model.put("type", type);

		// Marking the op dynamic lets update later restyle the valve and move the motor.
		op.setDynamic();
		// 注册 CSS 文件
		op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/general/valve/OasValve.css"));
		// 注册 JS 文件
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/valve.js"));
		op.getWriter().write(template.apply(model));

	}

	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {

		// 注册 JS 文件
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/valve.js"));
		// 显示唯一标识
		String id = op.scope("valve");

		// 获取对象信息
		BOasValveWidget valve = (BOasValveWidget) op.get();
		// Type and orientation are read fresh on each update, so changes made after the first
		// render reach the page.
		String type = valve.getValveType().toString();
		BOasOrientation orientation = valve.getOrientation();

		HtmlWriter out = op.getHtmlWriter();

		// 调整样式
		out.w(String.format("try{update_valve(\"%s\", \"%s\", \"%s\");} " + "catch (err) {console.log(err);}%n", id, type, orientation));

		// 调整阀门与电机的相对位置
		BOasMotorWidget motor = valve.getMotor();

		// The motor's X and Y become pixel left and top offsets. They are written against the
		// element scoped as "motor", so the motor keeps its position relative to the valve on
		// every update.
		PropertiesCollection.Styles motorStyle = new PropertiesCollection.Styles();
		motorStyle.add("left", motor.getX() + "px");
		motorStyle.add("top", motor.getY() + "px");
		motorStyle.write(op.scope("motor"), op);

	}
}
