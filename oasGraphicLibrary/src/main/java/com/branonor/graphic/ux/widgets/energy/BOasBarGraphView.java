/*
 * Supplies a browser-only view for objects of type oasGraphicLibrary:OasBargraphWidget; the
 * framework uses the one shared instance, asks it for its Type, and loads the JavaScript module
 * that getJsInfo names to draw the widget.
 */
package com.branonor.graphic.ux.widgets.energy;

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
 * The agent spec, written as module:TypeName, is what ties this view to those objects, so a
 * mistyped or renamed spec means the view is no longer offered for them.
 */
@NiagaraType(
        agent = @AgentOn(
                types = {"oasGraphicLibrary:OasBargraphWidget"}
        )
)
@NiagaraSingleton
public class BOasBarGraphView 
    extends BSingleton
    implements BIJavaScriptWidget, BIWebOnly, BIFormFactorCompact
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BOasBarGraphView INSTANCE = new BOasBarGraphView();

////////////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }

  // Statics run in text order, so INSTANCE is built before this Type is loaded; the constructor
  // must stay free of anything that reads TYPE.
  public static final Type TYPE = Sys.loadType(BOasBarGraphView.class);

////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////// 

  private BOasBarGraphView() {}

////////////////////////////////////////////////////////////////
// BIJavaScriptWidget
//////////////////////////////////////////////////////////////// 

  @Override
  public JsInfo getJsInfo(Context context) {
      // The context is never read, so every caller gets info for the same fixed bar graph script
      // path.
      return OasGlLicenseUtils.getJsInfo("module://oasGraphicLibrary/rc/widget/energy/bargraph/OasBarGraph.js");
  }
}
