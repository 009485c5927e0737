// Stand-in for the Niagara framework: where a web view's or type extension's script is, and the
// build (a BJsBuild singleton type) it is served from.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.Type;

public final class JsInfo
{
  public static JsInfo make(BOrd ord, Type buildType) { return new JsInfo(ord, buildType); }

  private JsInfo(BOrd ord, Type buildType) { this.ord = ord; this.buildType = buildType; }

  public BOrd getJsOrd() { return ord; }
  public Type getBuildType() { return buildType; }

  /** The build: the build type's singleton. */
  public BJsBuild getBuild() { return (BJsBuild)buildType.getInstance(); }

  /** "script ord (build id [bundle ords])" */
  public String toString() { return ord + " (build " + getBuild() + ")"; }

  private final BOrd ord;
  private final Type buildType;
}
