/*
 * Checks how JBODUtilities turns enclosure status into condition codes, device states, short
 * captions and severity codes. Each status test builds an enclosure with TestEnclosure by setting
 * chosen elements' four status bytes, reads it back as a device object, and passes its diagnostic
 * page 2 to the utilities.
 */
package com.hp.JBODMgr.gui.common;

import static com.hp.HpPanDev.JBODObj.TestEnclosure.*;
import static org.junit.Assert.assertEquals;

import com.hp.HpPanDev.JBODObj.IDiagnosticPage2;
import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.HpPanDev.JBODObj.TestEnclosure;

import org.junit.Test;

public class JBODUtilitiesTest
{
  @Test
  public void theConditionOfEachKindOfComponent() throws Exception
  {
    IDiagnosticPage2 page = new TestEnclosure()
                                 .element(DEVICE, 2, 0x02, 0, 0, 0).element(COOLING, 1, 0x03, 0, 0, 0)
                                 .element(VOLTAGE, 2, 0x04, 0, 0, 0).element(TEMPERATURE, 3, 0x06, 0, 0, 0)
                                 .element(POWER_SUPPLY, 1, 0x07, 0, 0, 0).element(CONTROLLER, 2, 0x00, 0, 0, 0)
                                 .element(PORT, 4, 0x05, 0, 0, 0).read().getDiagnosticPage2();
    // Each name is a letter for the element type set above plus its index from 1. The pairs map
    // status codes 1, 2, 3, 4, 6, 7, 0 and 5 to ok, critical, noncritical, unrecoverable, unknown,
    // notavailable, unsupported and notinstalled; d1 keeps the default 1, and x1 names no type and
    // gives unknown.
    String[] devices = { "d1", "d2", "f1", "v2", "t3", "p1", "c2", "j4", "x1" };
    String[] conditions = { "ok", "critical", "noncritical", "unrecoverable", "unknown",
                            "notavailable", "unsupported", "notinstalled", "unknown" };
    for (int i = 0; i < devices.length; i++) {
      assertEquals(devices[i], conditions[i],
                   JBODUtilities.getConditionCode(JBODUtilities.getCondition(devices[i], page)));
    }
  }

  @Test
  public void theStateOfDrivesFansPowerSuppliesAndPorts() throws Exception
  {
    // For drives, byte 3 value 0x08 or 0x04 reads as downed and byte 2 value 0x02 as identify;
    // drive 1 has both and drive 4 neither. For fans, power supplies and ports, byte 3 value 0x10
    // reads as off or disabled, and the defaults read as on or ready.
    IDiagnosticPage2 page = new TestEnclosure()
                                 .element(DEVICE, 1, 0x01, 0, 0x02, 0x08).element(DEVICE, 2, 0x01, 0, 0, 0x04)
                                 .element(DEVICE, 3, 0x01, 0, 0x02, 0).element(COOLING, 2, 0x03, 0, 0, 0x10)
                                 .element(POWER_SUPPLY, 1, 0x03, 0, 0, 0x10).element(PORT, 3, 0x03, 0, 0, 0x10)
                           .read().getDiagnosticPage2();
    assertEquals("downedidentify", JBODUtilities.getDeviceState(1, page.getDrivePage2()));
    assertEquals("downed", JBODUtilities.getDeviceState(2, page.getDrivePage2()));
    assertEquals("identify", JBODUtilities.getDeviceState(3, page.getDrivePage2()));
    assertEquals("ready", JBODUtilities.getDeviceState(4, page.getDrivePage2()));
    assertEquals("on", JBODUtilities.getDeviceState(1, page.getFanPage2()));
    assertEquals("off", JBODUtilities.getDeviceState(2, page.getFanPage2()));
    assertEquals("off", JBODUtilities.getDeviceState(1, page.getPowerSupplyPage2()));
    assertEquals("on", JBODUtilities.getDeviceState(2, page.getPowerSupplyPage2()));
    assertEquals("disabled", JBODUtilities.getDeviceState(3, page.getPortPage2()));
    assertEquals("ready", JBODUtilities.getDeviceState(4, page.getPortPage2()));
  }

  @Test
  public void aLongAliasIsShortened() throws Exception
  {
    IJBODObj gdo = new TestEnclosure().read();
    // Up to 21 characters the caption is kept whole. A longer caption is cut to 19 characters plus
    // two dots, and in the last case the space left at the cut is dropped.
    gdo.setCaption("Twenty-one characters");
    assertEquals("Twenty-one characters", JBODUtilities.getShortCaption(gdo));
    gdo.setCaption("Twenty-two characters!");
    assertEquals("Twenty-two characte..", JBODUtilities.getShortCaption(gdo));
    gdo.setCaption("Shelf 3 in room 12 of building 4");
    assertEquals("Shelf 3 in room 12..", JBODUtilities.getShortCaption(gdo));
  }

  @Test
  public void severityCodes()
  {
    // unrecoverableerr shares the SU_CRITICAL code with critical.
    String[] severities = { "informational", "normal", "warning", "critical", "unrecoverableerr", "unknownincomplete" };
    int[] codes = { JBODUtilities.SU_INFORMATIONAL, JBODUtilities.SU_NORMAL, JBODUtilities.SU_WARNING,
                    JBODUtilities.SU_CRITICAL, JBODUtilities.SU_CRITICAL, JBODUtilities.SU_UNKNOWN };
    for (int i = 0; i < severities.length; i++) {
      assertEquals(severities[i], codes[i], JBODUtilities.getSeverityCode(severities[i]));
    }
  }
}
