// Stand-in for the Niagara framework: a web view made by a JavaScript module.
package javax.baja.web.js;

import javax.baja.sys.BInterface;
import javax.baja.sys.Context;

public interface BIJavaScript extends BInterface
{
  /** The view's script and the build it is served from. */
  JsInfo getJsInfo(Context cx);
}
