// Stand-in for the Niagara framework: an immutable value with a text encoding.
package javax.baja.sys;

import java.io.IOException;

public abstract class BSimple extends BValue
{
  public String encodeToString() throws IOException { return toString(); }
}
