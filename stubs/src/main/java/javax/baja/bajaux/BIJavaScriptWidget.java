// Stand-in for the Niagara framework: a web view made by a bajaux Widget JavaScript module.
package javax.baja.bajaux;

import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptWidget extends BIJavaScript
{
}
