// Stand-in for the Niagara framework: the argument of an override action.
package javax.baja.control.util;

import javax.baja.sys.BStruct;

public class BOverride extends BStruct
{
  public BOverride() { }
}
