/*
 * Checks how the status filter converter turns a status value into a boolean: a set status bit
 * counts only when its property is on, ok counts only for a status with no bits, and no property
 * on gives false.
 */
package com.branonor.graphic.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;

import org.junit.jupiter.api.Test;

class BIStatusFilterToIBooleanTest
{
  private static BBoolean convert(BIStatusFilterToIBoolean converter, int bits)
  {
    // Only the status bits vary between calls; the numeric value stays 21.5 in each.
    return (BBoolean)converter.convert(new BStatusNumeric(21.5, BStatus.make(bits)), null, Context.NULL);
  }

  @Test
  void aSetBitCountsOnlyWithItsProperty()
  {
    BIStatusFilterToIBoolean converter = new BIStatusFilterToIBoolean();
    converter.setFault(true);
    assertEquals(BBoolean.TRUE, convert(converter, BStatus.FAULT | BStatus.STALE));
    assertEquals(BBoolean.FALSE, convert(converter, BStatus.STALE));
    assertEquals(BBoolean.FALSE, convert(converter, 0));
  }

  @Test
  void okCountsOnlyForAnOkStatus()
  {
    BIStatusFilterToIBoolean converter = new BIStatusFilterToIBoolean();
    converter.setOk(true);
    assertEquals(BBoolean.TRUE, convert(converter, 0));
    assertEquals(BBoolean.FALSE, convert(converter, BStatus.ALARM | BStatus.UNACKED_ALARM));
    assertEquals(BBoolean.FALSE, convert(converter, BStatus.FAULT));
  }

  @Test
  void allPropertiesFalseGiveFalse()
  {
    // 0xff sets the eight low status bits at once, so false here means none of them counts while
    // every property is off.
    assertEquals(BBoolean.FALSE, convert(new BIStatusFilterToIBoolean(), 0xff));
  }
}
