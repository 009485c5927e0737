// Stand-in for the Niagara framework: an agent that gives a type's BajaScript extension script.
package javax.baja.bajascript;

import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.web.js.JsInfo;

public abstract class BBajaScriptTypeExt extends BSingleton
{
  /** The script that extends the type in BajaScript, and its build. */
  public abstract JsInfo getTypeExtJs(Context cx);
}
