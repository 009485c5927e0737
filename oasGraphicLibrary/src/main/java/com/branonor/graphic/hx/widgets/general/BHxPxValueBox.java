/*
 * Renders a value box showing a text value with configurable border, background, text colour and
 * font, and refreshes it from the server. write builds CSS colour strings through
 * HxUtil.makeBackground with fixed fallback brushes. It adds a font style string and fills a
 * Handlebars template with these, the value and the IO-status flag. update recomputes the three
 * colours, packs them into a JSON object and calls update_valuebox with the same scoped id and the
 * value as a quoted string. Both methods stop early when the library is unlicensed.
 */
package com.branonor.graphic.hx.widgets.general;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.general.BOasValueBoxWidget;
import com.tridium.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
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

@NiagaraType(agent = @AgentOn(types = { "oasGraphicLibrary:OasValueBoxWidget" }))
@NiagaraSingleton
public class BHxPxValueBox extends BHxPxWidget implements BIHxPxBaseWidget {

	public static final BHxPxValueBox INSTANCE = new BHxPxValueBox();

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BHxPxValueBox.class);

	public void write(HxOp op) throws Exception {

		// Unlicensed rendering is handed to handleUnlicensed, and no template output follows.
		if (!OasGlLicenseUtils.isLicensed()) {
			handleUnlicensed(op);
			return;
		}
		// 显示唯一标识
		String id = op.scope("value-box");
		// 替换占位符（参考 Handlebars 模板语法）
		Handlebars hbs = new Handlebars();
		// 模板资源文件
		BIFile vbHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/general/valuebox/OasValueBox.hbs").get();
		// The template is re-read and recompiled on every write.
		String hbsContent = BajaFileUtil.readString(vbHbs);
		// 编译模板
		Template template = hbs.compileInline(hbsContent);

		BOasValueBoxWidget valueBox = (BOasValueBoxWidget) op.get();

		// 边框
		PropertiesCollection borderColor = new PropertiesCollection.Styles();
		// makeBackground stores its CSS under the "background" key, which is why the border,
		// background and text colours below are all read from that key. #636363 is the fallback
		// brush for the border and background, and #E9ECEF is the fallback for the text.
		HxUtil.makeBackground(valueBox.getBorderColor(), BBrush.makeSolid(BColor.make("#636363")), borderColor, op);
		// 背景
		PropertiesCollection background = new PropertiesCollection.Styles();
		HxUtil.makeBackground(valueBox.getBackground(), BBrush.makeSolid(BColor.make("#636363")), background, op);
		// 字体
		PropertiesCollection foreground = new PropertiesCollection.Styles();
		HxUtil.makeBackground(valueBox.getForeground(), BBrush.makeSolid(BColor.make("#E9ECEF")), foreground, op);

		// 设置变量参数（相当于占位符的值）
		Map<String, Object> model = new HashMap<>();
		model.put("id", id);
		model.put("background", background.get("background"));
		// The foreground brush becomes the CSS text colour, even though it was built as a
		// background entry.
		model.put("color", foreground.get("background"));
		// A null font gives an empty string here, so the template receives no font rules.
		model.put("font", makeFontStyle(valueBox.getFont()));
		// The template's overridable flag comes from the show-IO-status property.
		model.put("overridable", valueBox.getShowIOStatus());
		model.put("value", valueBox.getValue());
		model.put("borderColor", borderColor.get("background"));

		// Only enabled boxes mark the op dynamic, which is the step that lets update run for them.
		if (valueBox.getEnabled()) {
			op.setDynamic();
		}
		// 注册 CSS 文件
		op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/general/valuebox/OasValueBox.css"));
		// 注册 JS 文件
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/valuebox.js"));
		op.getWriter().write(template.apply(model));
	}

	public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {

		// Unlike write, an unlicensed update emits nothing at all, not even the script
		// registration.
		if (!OasGlLicenseUtils.isLicensed()) {
			return;
		}
		// 注册 JS 文件
		op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/general/valuebox.js"));
		// 显示唯一标识，与 write(op) 的内容一致
		String id = op.scope("value-box");
		// 获取对象信息
		BOasValueBoxWidget valueBox = (BOasValueBoxWidget) op.get();
		// The value is escaped later with JSONObject.quote. For example, 5"C becomes the literal
		// "5\"C", which keeps the surrounding script call intact.
		String value = valueBox.getValue();
		// The colours travel as one JSON object under the keys borderColor, background and
		// foreground. Its text form is placed straight into the script as an object literal.
		JSONObject style = new JSONObject();

		PropertiesCollection borderColor = new PropertiesCollection.Styles();
		// The colours are recomputed with the same fallbacks as write, so a refresh uses the same
		// defaults as the first render.
		HxUtil.makeBackground(valueBox.getBorderColor(), BBrush.makeSolid(BColor.make("#636363")), borderColor, op);
		style.put("borderColor", borderColor.get("background"));

		PropertiesCollection background = new PropertiesCollection.Styles();
		HxUtil.makeBackground(valueBox.getBackground(), BBrush.makeSolid(BColor.make("#636363")), background, op);
		style.put("background", background.get("background"));

		PropertiesCollection foreground = new PropertiesCollection.Styles();
		HxUtil.makeBackground(valueBox.getForeground(), BBrush.makeSolid(BColor.make("#E9ECEF")), foreground, op);
		// The text colour is sent under the key foreground, unlike write's template key color.
		style.put("foreground", foreground.get("background"));

		// 找到模板并拉取数据
		// 写入到 HTML 模板中，具体参考
		// oasGraphicLibrary/rc/widget/general/valuebox/OasValueBox.hbs
		HtmlWriter out = op.getHtmlWriter();
		// 值以 JSON 字符串字面量写入，避免破坏脚本
		out.w(String.format("try{ update_valuebox(\"%s\", %s, %s); } catch (err) { console.log(err) }", id, style,
				JSONObject.quote(value)));
	}

	// Turns a font into inline CSS declarations for the template's font slot. For a bold,
	// non-italic, non-underlined font, the output has font-weight bold, font-style normal and
	// text-decoration none.
	private String makeFontStyle(BFont font) {
		if (null == font) {
			return "";
		}
		StringBuilder style = new StringBuilder();
		// The font's size value is emitted directly as pixels.
		style.append("font-size: ").append(font.getSize()).append("px;");
		// The family goes through HxUtil.getCSSFontName to get a name usable in CSS.
		style.append("font-family: ").append(HxUtil.getCSSFontName(font)).append(";");
		style.append("font-weight: ").append(font.isBold() ? "bold" : "normal").append(";");
		style.append("font-style: ").append(font.isItalic() ? "italic" : "normal").append(";");
		style.append("text-decoration: ").append(font.isUnderline() ? "underline" : "none").append(";");
		return style.toString();
	}
}
