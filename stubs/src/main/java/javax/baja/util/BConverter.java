// Stand-in for the Niagara framework: converts a value of one type to another (used by bindings).
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;

public abstract class BConverter extends BStruct
{
  public BConverter() { }

  public abstract BObject convert(BObject from, BObject to, Context cx);
}
