/*
 * Attaches a BajaScript type extension to the oasGraphicLibrary:IStatusFilterToIBoolean converter
 * type through the agent annotation, so its browser-side behaviour comes from
 * IStatusFilterToIBoolean.js. Only the one INSTANCE is created here.
 */
package com.branonor.graphic.ux.converter;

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

@NiagaraType(agent=@AgentOn(types="oasGraphicLibrary:IStatusFilterToIBoolean"))
@NiagaraSingleton
public class BIStatusFilterToIBooleanTypeExt
        extends BBajaScriptTypeExt
{
    @Override
    public Type getType() { return TYPE; }
    public static final BIStatusFilterToIBooleanTypeExt INSTANCE = new BIStatusFilterToIBooleanTypeExt();
    public static final Type TYPE = Sys.loadType(BIStatusFilterToIBooleanTypeExt.class);

    @Override
    public JsInfo getTypeExtJs(Context ctx)
    {
        // The ctx argument plays no part, so each call yields the same script ord, linked to the
        // oasGraphicLibrary build type so it is taken from that bundle.
        return JsInfo.make(BOrd.make("module://oasGraphicLibrary/rc/converter/IStatusFilterToIBoolean.js"),
                BOasGraphicLibraryBuildJs.TYPE);
    }
}
