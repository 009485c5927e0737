// Stand-in for the Niagara framework: an override to an enum value.
package javax.baja.control.util;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;

public class BEnumOverride extends BOverride
{
  public static final Property value = newProperty(0, BDynamicEnum.make(BEnumRange.make(new String[] { "null" })), null);

  public BEnumOverride() { }
  public BEnumOverride(BDynamicEnum v) { set(value, v, null); }

  public BDynamicEnum getValue() { return (BDynamicEnum)get(value); }
}
