/*
 * Registers a BajaScript type extension for oasGraphicLibrary:OasDoublePopupBinding through the
 * agent annotation, so browser code for that type loads OasDoublePopupBinding.js. One shared
 * INSTANCE serves every lookup.
 */
package com.branonor.graphic.ux.bindings;

import com.branonor.graphic.ux.BOasGraphicLibraryBuildJs;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

@NiagaraType(agent=@AgentOn(types="oasGraphicLibrary:OasDoublePopupBinding"))
@NiagaraSingleton
public class BOasDoublePopupBindingTypeExt
    extends BBajaScriptTypeExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final BOasDoublePopupBindingTypeExt INSTANCE = new BOasDoublePopupBindingTypeExt();
  public static final Type TYPE = Sys.loadType(BOasDoublePopupBindingTypeExt.class);

  @Override
  public JsInfo getTypeExtJs(Context context) {
    // The context is ignored, so every caller gets the same module script. It is paired with the
    // oasGraphicLibrary build type, which is the bundle that contains it.
    return JsInfo.make(BOrd.make("module://oasGraphicLibrary/rc/bindings/OasDoublePopupBinding.js"),
                       BOasGraphicLibraryBuildJs.TYPE);
  }
}
