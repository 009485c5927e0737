/*
 * Renders the volume current controller widget for the Hx web profile, remapping its orientation
 * and positioning its motor. write checks the license, fills a Handlebars template with an id, the
 * CSS class of the remapped orientation and the error status, and registers the stylesheet and
 * script. update emits a call to update_volumeCurrentController with the remapped orientation,
 * then writes left and top styles for the motor element. Both methods pass the orientation through
 * convertOrientation and build the id from the scope key "vvs-container".
 */
package com.branonor.graphic.hx.widgets.aircondition;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasOrientation;
import com.branonor.graphic.hx.widgets.BIHxPxBaseWidget;
import com.branonor.graphic.utils.OasGlLicenseUtils;
import com.branonor.graphic.wb.widgets.aircondition.BOasVolumeCurrentControllerWidget;
import com.branonor.graphic.wb.widgets.general.BOasMotorWidget;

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
 * Hx agent rendering the volume current controller widget and positioning its motor.
 */
@NiagaraType (
  agent = @AgentOn(types = { "oasGraphicLibrary:OasVolumeCurrentControllerWidget" })
)
@NiagaraSingleton
public class BHxPxVolumeCurrentController extends BHxPxWidget implements BIHxPxBaseWidget {
  public static final BHxPxVolumeCurrentController INSTANCE = new BHxPxVolumeCurrentController();

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHxPxVolumeCurrentController.class);


  // Maps each orientation to a different one: RIGHT becomes down, UP becomes left, LEFT becomes up
  // and DOWN becomes right. Any other ordinal falls back to left.
  private BOasOrientation convertOrientation(BOasOrientation orientation) {
    BOasOrientation o;
    switch (orientation.getOrdinal()) {
      case BOasOrientation.RIGHT:
        o = BOasOrientation.down;
        break;
      case BOasOrientation.UP:
        o = BOasOrientation.left;
        break;
      case BOasOrientation.LEFT:
        o = BOasOrientation.up;
        break;
      case BOasOrientation.DOWN:
        o = BOasOrientation.right;
        break;
      default:
        o = BOasOrientation.left;
    }
    return o;
  }

  @Override
  public void write(HxOp op) throws Exception {
    if (!OasGlLicenseUtils.isLicensed()) {
      handleUnlicensed(op);
      return;
    }
    String id = op.scope("vvs-container");

    BOasVolumeCurrentControllerWidget volumeCurrentController = (BOasVolumeCurrentControllerWidget) op.get();
    Handlebars hbs = new Handlebars();
    BIFile volumeCurrentControllerHbs = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/volumecurrentcontroller/OasVolumeCurrentController.hbs").get();
    String hbsContent = BajaFileUtil.readString(volumeCurrentControllerHbs);
    Template template = hbs.compileInline(hbsContent);

    Map<String, Object> model = new HashMap<>();
    model.put("id", id);
    // The template gets the CSS class of the remapped orientation, while update formats the
    // remapped orientation object itself with %s.
    model.put("orientation", convertOrientation(volumeCurrentController.getOrientation()).getCssClass());
    // status here is the raw error boolean, not a derived status string.
    model.put("status", volumeCurrentController.getErrorStatus());


    op.setDynamic();
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/aircondition/volumecurrentcontroller/OasVolumeCurrentController.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/volumeCurrentController.js"));

    op.getWriter().write(template.apply(model));


  }



  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception {
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/aircondition/volumeCurrentController.js"));

    String id = op.scope("vvs-container");
    BOasVolumeCurrentControllerWidget volumeCurrentController = (BOasVolumeCurrentControllerWidget) op.get();
    BOasOrientation orientation = convertOrientation(volumeCurrentController.getOrientation());
    boolean errorStatus = volumeCurrentController.getErrorStatus();

    HtmlWriter out = op.getHtmlWriter();
    // The error flag is inserted unquoted as a JavaScript boolean, and the id and orientation are
    // quoted. The try/catch logs a failing call to the console.
    out.w(String.format("try{update_volumeCurrentController(\"%s\", %s, \"%s\");} catch (err) {console.log(err);}%n",
      id, errorStatus, orientation));

    // update motor position
    BOasMotorWidget motor = volumeCurrentController.getMotor();
    // The nested motor widget's X and Y are each appended with "px" and written as inline left and
    // top styles on the element scoped "motor", so the motor is repositioned on every update
    // without rendering the template again.
    PropertiesCollection.Styles motorStyle = new PropertiesCollection.Styles();
    motorStyle.add("left", motor.getX()+"px");
    motorStyle.add("top", motor.getY()+"px");
    motorStyle.write(op.scope("motor"), op);
  }


}
