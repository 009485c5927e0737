// Stand-in for the Niagara framework: a module's JavaScript build, its id and the bundle files
// that hold its scripts.
package javax.baja.web.js;

import java.util.Arrays;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;

public abstract class BJsBuild extends BSingleton
{
  protected BJsBuild(String id, BOrd[] files) { this.id = id; this.files = files.clone(); }

  public String getId() { return id; }
  public BOrd[] getFiles() { return files.clone(); }

  /** "id [bundle ords]" */
  public String toString() { return id + " " + Arrays.toString(files); }

  private final String id;
  private final BOrd[] files;
}
