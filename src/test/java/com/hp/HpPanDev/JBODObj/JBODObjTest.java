/*
 * Checks that JBODObj reads the identity fields and that the DiagnosticPage2 element views turn
 * the status page bytes of a TestEnclosure into status codes, flags, temperatures and voltages.
 * Most tests set element bytes or overall flags, read the enclosure into a JBODObj and assert on
 * the decoded values, whose masks and offsets come from DiagnosticPage2. The last test expects
 * ILLEGAL_REQUEST for a page the enclosure lacks.
 */
package com.hp.HpPanDev.JBODObj;

import static com.hp.HpPanDev.JBODObj.TestEnclosure.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.HpPanDev.SanDevice.ScsiException;

import org.junit.Test;

public class JBODObjTest
{
  /**
   * Reads the enclosure into a JBODObj and returns its decoded status page.
   */
  private static IDiagnosticPage2 status(TestEnclosure enclosure) throws Exception
  {
    return enclosure.read().getDiagnosticPage2();
  }

  @Test
  public void readsTheIdentityFields() throws Exception
  {
    JBODObj jbod = new TestEnclosure().busMode("FULL").read();
    // getName joins vendor and product number with a space and trims the result.
    assertEquals("EXAMPLE EX2015A", jbod.getName());
    assertEquals(JBODObj.SunliteSysObjId, jbod.getProductNumber());
    assertEquals("A150", jbod.getFirmwareVersion());
    assertEquals("SG04120345", jbod.getSerialNumber());
    assertEquals("500A0B0000123400", jbod.getNodeUniqueID());
    assertEquals("500A0B0000123401", jbod.getPortUniqueID());
    assertEquals("MP0412A0123", jbod.getMidplaneSN());
    assertEquals("PS0412B0456", jbod.getPS1_SN());
    assertEquals("PS0412B0457", jbod.getPS2_SN());
    assertEquals("3", jbod.getEnclosureID());
    assertEquals("Ultra320 LVD", jbod.getDeviceMode());
    // The bus mode is the trimmed 8-byte ASCII field at byte 76 of VPD page C0h.
    assertEquals("FULL", jbod.getDeviceBusMode());
  }

  @Test
  public void decodesTheDriveElements() throws Exception
  {
    // Slot 2's bytes 0x02, 0, 0x02, 0x48 give status code 2 from byte 0 bits 3-0 and identify from
    // byte 2 mask 0x02. Byte 3 holds 0x40 (fault sensed) and 0x08 (bypass A) but not 0x04 (bypass
    // B). Slot 3's byte 3 of 0x04 sets only bypass B.
    IDrive drive = status(new TestEnclosure()
                          .element(DEVICE, 2, 0x02, 0, 0x02, 0x48)
                          .element(DEVICE, 3, 0x01, 0, 0, 0x04)).getDrivePage2();
    assertEquals(15, drive.getNumElements());
    assertEquals(2, drive.getStatusCode(2));
    assertTrue(drive.isIdentify(2));
    assertTrue(drive.isFaultSensed(2));
    assertTrue(drive.isEnableBypassA(2));
    assertFalse(drive.isEnableBypassB(2));
    assertEquals(1, drive.getStatusCode(3));
    assertFalse(drive.isIdentify(3));
    assertFalse(drive.isFaultSensed(3));
    assertFalse(drive.isEnableBypassA(3));
    assertTrue(drive.isEnableBypassB(3));
    // Slot 16 is past getNumElements(), so offset() throws IndexOutOfBoundsException before any
    // byte is read.
    try {
      drive.getStatusCode(16);
      fail("a slot past the last one");
    } catch (IndexOutOfBoundsException e) {
    }
  }

  @Test
  public void decodesThePowerSupplyElements() throws Exception
  {
    // For supply 1, byte 2 of 0x0A is 0x08 over voltage plus 0x02 over current, and byte 3 of 0x12
    // is 0x10 off plus 0x02 AC fail. For supply 2, 0x04 is under voltage, and 0x09 is 0x08 over
    // temperature plus 0x01 DC fail.
    IPowerSupply ps = status(new TestEnclosure()
                             .element(POWER_SUPPLY, 1, 0x02, 0, 0x0A, 0x12)
                             .element(POWER_SUPPLY, 2, 0x02, 0, 0x04, 0x09)).getPowerSupplyPage2();
    assertEquals(2, ps.getNumElements());
    assertTrue(ps.isDCOverVoltage(1));
    assertFalse(ps.isDCUnderVoltage(1));
    assertTrue(ps.isDCOverCurrent(1));
    assertTrue(ps.isOff(1));
    assertFalse(ps.isOverTemperatureFail(1));
    assertTrue(ps.isACFail(1));
    assertFalse(ps.isDCFail(1));
    assertFalse(ps.isDCOverVoltage(2));
    assertTrue(ps.isDCUnderVoltage(2));
    assertFalse(ps.isDCOverCurrent(2));
    assertFalse(ps.isOff(2));
    assertTrue(ps.isOverTemperatureFail(2));
    assertFalse(ps.isACFail(2));
    assertTrue(ps.isDCFail(2));
  }

  @Test
  public void decodesTheCoolingElements() throws Exception
  {
    ICooling fan = status(new TestEnclosure().element(COOLING, 2, 0x03, 0, 0, 0x10)).getFanPage2();
    assertEquals(2, fan.getNumElements());
    assertFalse(fan.isOff(1));
    assertTrue(fan.isOff(2));
    assertEquals(3, fan.getStatusCode(2));
  }

  @Test
  public void decodesTheTemperatureElements() throws Exception
  {
    // Byte 2 is the temperature plus 20, so 15 reads as -5 C and 61 as 41 C. Byte 3 of 0x09 is
    // over failure plus under warning, and 0x06 is over warning plus under failure.
    ITemperature t = status(new TestEnclosure()
                            .element(TEMPERATURE, 1, 0x02, 0, 15, 0x09)
                            .element(TEMPERATURE, 2, 0x03, 0, 61, 0x06)).getTemperaturePage2();
    assertEquals(3, t.getNumElements());
    assertEquals(-5, t.getTemperatureC(1));
    assertTrue(t.isOverTempFailure(1));
    assertFalse(t.isOverTempWarning(1));
    assertFalse(t.isUnderTempFailure(1));
    assertTrue(t.isUnderTempWarning(1));
    assertEquals(41, t.getTemperatureC(2));
    assertFalse(t.isOverTempFailure(2));
    assertTrue(t.isOverTempWarning(2));
    assertTrue(t.isUnderTempFailure(2));
    assertFalse(t.isUnderTempWarning(2));
  }

  @Test
  public void decodesTheControllerElements() throws Exception
  {
    // Only element 2 is set, to status code 4; element 1 reads status code 1 from the enclosure as
    // built.
    ILCC lcc = status(new TestEnclosure().element(CONTROLLER, 2, 0x04, 0, 0, 0)).getLCCPage2();
    assertEquals(2, lcc.getNumElements());
    assertEquals(1, lcc.getStatusCode(1));
    assertEquals(4, lcc.getStatusCode(2));
  }

  @Test
  public void decodesThePortElements() throws Exception
  {
    IPort port = status(new TestEnclosure()
                        .element(PORT, 1, 0x03, 0, 0, 0x10)
                        .element(PORT, 2, 0x02, 0, 0, 0x02)
                        .element(PORT, 3, 0x02, 0, 0, 0x01)).getPortPage2();
    assertEquals(4, port.getNumElements());
    assertTrue(port.isDisabled(1));
    assertFalse(port.isLossOfLink(1));
    assertFalse(port.isXmitFailed(1));
    assertFalse(port.isDisabled(2));
    assertTrue(port.isLossOfLink(2));
    assertFalse(port.isXmitFailed(2));
    assertTrue(port.isXmitFailed(3));
    assertFalse(port.isLossOfLink(3));
    assertFalse(port.isDisabled(4));
  }

  @Test
  public void decodesTheVoltageElements() throws Exception
  {
    // Bytes 2-3 are a signed 16-bit count of 10 mV: 0xFF38 is -200, giving -2.0, and 0x04BA is
    // 1210, giving 12.10. Byte 1 of 0x09 is over warning plus under failure, and 0x06 is under
    // warning plus over failure.
    IVoltage v = status(new TestEnclosure()
                        .element(VOLTAGE, 1, 0x02, 0x09, 0xFF, 0x38)
                        .element(VOLTAGE, 2, 0x02, 0x06, 0x04, 0xBA)).getVoltagePage2();
    assertEquals(2, v.getNumElements());
    assertEquals(-2.0, v.getVoltageACRMS(1), 0.001);
    assertTrue(v.isOverVoltWarning(1));
    assertFalse(v.isUnderVoltWarning(1));
    assertFalse(v.isOverVoltFailure(1));
    assertTrue(v.isUnderVoltFailure(1));
    assertEquals(12.10, v.getVoltageACRMS(2), 0.001);
    assertFalse(v.isOverVoltWarning(2));
    assertTrue(v.isUnderVoltWarning(2));
    assertTrue(v.isOverVoltFailure(2));
    assertFalse(v.isUnderVoltFailure(2));
  }

  @Test
  public void decodesTheOverallFlagsAndTheFailureCodes() throws Exception
  {
    IDiagnosticPage2 unrecoverable = status(new TestEnclosure().flags(0x01));
    assertTrue(unrecoverable.isUnrecoverable());
    assertFalse(unrecoverable.isCritical());
    assertFalse(unrecoverable.isNonCritical());
    // Flags 0x06 set bit 1 (critical) and bit 2 (noncritical) but not bit 0 (unrecoverable).
    IDiagnosticPage2 warnings = status(new TestEnclosure().flags(0x06));
    assertFalse(warnings.isUnrecoverable());
    assertTrue(warnings.isCritical());
    assertTrue(warnings.isNonCritical());

    // Only codes 2, 3 and 4 count as failures; 0, 1 and 5-7 must not.
    for (int code = 0; code <= 7; code++) {
      assertEquals("status code " + code, code >= 2 && code <= 4,
                   warnings.isStatusCodeValidFailure(code));
    }
  }

  @Test
  public void aPageTheEnclosureLacksIsAnIllegalRequest() throws Exception
  {
    JBODObj jbod = new TestEnclosure().withoutAlias().read();
    try {
      // queryDeviceDataAnnotate asks for String In page 04h; without that page the request must
      // fail with ILLEGAL_REQUEST.
      jbod.queryDeviceDataAnnotate();
      fail("no String In page");
    } catch (ScsiException e) {
      assertEquals(ScsiException.ILLEGAL_REQUEST, e.getSC());
    }
  }
}
