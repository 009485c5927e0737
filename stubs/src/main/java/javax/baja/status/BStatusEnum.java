// Stand-in for the Niagara framework: an enum value with its status.
package javax.baja.status;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIEnum;
import javax.baja.sys.Property;

public class BStatusEnum extends BStatusValue implements BIEnum
{
  public static final Property value = newProperty(0, BDynamicEnum.make(BEnumRange.make(new String[] { "null" })), null);

  public BStatusEnum() { }
  public BStatusEnum(BEnum v, BStatus s) { set(value, v, null); setStatus(s); }

  public BEnum getValue() { return (BEnum)get(value); }
}
