/*
 * Offers a browser-only view for objects of type oasGraphicLibrary:OasIoStatusWidget; the Java
 * side is one shared, stateless instance whose getJsInfo tells the framework which JavaScript
 * module renders the widget.
 */
package com.branonor.graphic.ux.widgets.general;

import com.branonor.graphic.utils.OasGlLicenseUtils;

import javax.baja.bajaux.BIJavaScriptWidget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIWebOnly;
import javax.baja.web.js.JsInfo;

/**
 * This agent declaration links the view to its target type spec; if the spec does not match a
 * registered type, nothing is offered.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasIoStatusWidget"}
        )
)
@NiagaraSingleton
public class BOasIoStatusView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasIoStatusView INSTANCE = new BOasIoStatusView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Because statics initialize top to bottom, this runs after INSTANCE exists; keep the private
  // constructor empty so it never needs TYPE.
  public static final Type TYPE = Sys.loadType(BOasIoStatusView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasIoStatusView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // The script path is fixed and the context goes unused, so the I/O status script is the same
      // for every caller.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/general/iostatus/OasIoStatus.js");
  }
}
