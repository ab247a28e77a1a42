/*
 * Checks the device status pane on the sample enclosure file and on enclosures written by
 * TestEnclosure. It covers the overall state, the warning lines, the information lines and the
 * SCSI mode, plus the severity, status message and target tab the pane reports. Each test goes
 * through read(), which opens the enclosure, builds the pane and starts the device, in that order;
 * tearDown closes the device.
 */
package com.hp.JBODMgr.gui.status;

import static com.hp.HpPanDev.JBODObj.TestEnclosure.*;
import static org.junit.Assert.assertEquals;

import com.hp.HpPanDev.JBODObj.TestEnclosure;
import com.hp.JBODMgr.gui.TestDevice;
import com.hp.JBODMgr.gui.common.JBODUtilities;

import java.awt.Container;

import javax.swing.JTextArea;
import javax.swing.JViewport;

import org.junit.After;
import org.junit.Test;

public class DeviceStatusPaneTest
{
  private DeviceStatusPane pane;

  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  private void read(String enclosure) throws Exception
  {
    TestDevice.open(enclosure);
    pane = new DeviceStatusPane();
    TestDevice.start();
  }

  // The values of the rows: overall state, blank, warnings, information, SCSI mode.
  private String row(int row)
  {
    // The values sit in the view of the pane's JViewport, each text area following one other
    // child, so row n's value is child 2n + 1. For example, row 3 (the information) is child 7.
    Container inner = (Container) ((JViewport) TestDevice.find(pane, JViewport.class)).getView();
    return ((JTextArea) inner.getComponent(2 * row + 1)).getText();
  }

  @Test(timeout = 30000)
  public void showsTheStateWarningsReadingsAndModeOfAFaultyEnclosure() throws Exception
  {
    read("stubs/enclosures/sample15.txt");
    assertEquals("Critical", row(0));
    assertEquals("Disk 4: fault sensed\nFan 2 is off\nTemperature sensor 2: over temperature warning", row(2));
    assertEquals("Temperature sensor 1: 30 C\nTemperature sensor 2: 41 C\nTemperature sensor 3: 28 C\n"
                 + "Voltage sensor 1: 5.02 V\nVoltage sensor 2: 12.10 V", row(3));
    assertEquals("Ultra320 LVD, Split Bus", row(4));
    assertEquals("critical", pane.getSeverity());
    assertEquals("Disk 4: fault sensed", pane.getStatusMessage());
    assertEquals(41, pane.getTargetTab());
  }

  @Test(timeout = 30000)
  public void namesEachFailureOfEachElementType() throws Exception
  {
    // Each element type gets at least one element with a non-ok condition, so each failure text is
    // expected once. The expected lines follow the order in which the types are listed here,
    // controllers through voltage sensors, and element order within a type.
    read(new TestEnclosure().flags(0x04)
         .element(CONTROLLER, 1, 0x02, 0, 0, 0)
         .element(PORT, 1, 0x03, 0, 0, 0x02).element(PORT, 2, 0x03, 0, 0, 0x01)
         .element(PORT, 3, 0x03, 0, 0, 0x10).element(PORT, 4, 0x02, 0, 0, 0)
         .element(DEVICE, 1, 0x02, 0, 0, 0x48).element(DEVICE, 2, 0x03, 0, 0, 0x04)
         .element(DEVICE, 3, 0x04, 0, 0, 0)
         .element(POWER_SUPPLY, 1, 0x02, 0, 0x0E, 0x1B).element(POWER_SUPPLY, 2, 0x02, 0, 0, 0)
         .element(COOLING, 1, 0x03, 0, 0, 0x10).element(COOLING, 2, 0x02, 0, 0, 0)
         .element(TEMPERATURE, 1, 0x02, 0, 90, 0x08).element(TEMPERATURE, 2, 0x02, 0, 10, 0x02)
         .element(TEMPERATURE, 3, 0x03, 0, 15, 0x01)
         .element(VOLTAGE, 1, 0x02, 0x02, 0x02, 0x00).element(VOLTAGE, 2, 0x03, 0x04, 0x01, 0x00)
         .write());
    assertEquals("Warning", row(0));
    assertEquals("Controller 1 has failed\n"
                 + "Port 1: loss of link\nPort 2: transmit failure\nPort 3 is disabled\nPort 4 has failed\n"
                 + "Disk 1: fault sensed\nDisk 1 is bypassed on port A\nDisk 2 is bypassed on port B\nDisk 3 has failed\n"
                 + "Power supply 1: over temperature failure\nPower supply 1: AC failure\nPower supply 1: DC failure\n"
                 + "Power supply 1: DC over voltage\nPower supply 1: DC under voltage\nPower supply 1: DC over current\n"
                 + "Power supply 1 is off\nPower supply 2 has failed\n"
                 + "Fan 1 is off\nFan 2 has failed\n"
                 + "Temperature sensor 1: over temperature failure\nTemperature sensor 2: under temperature failure\n"
                 + "Temperature sensor 3: under temperature warning\n"
                 + "Voltage sensor 1: over voltage failure\nVoltage sensor 2: under voltage warning", row(2));
    // Here the status message is not the first warning line (the controller failure) but the
    // temperature sensor 1 failure further down.
    assertEquals("Temperature sensor 1: over temperature failure", pane.getStatusMessage());
    assertEquals(21, pane.getTargetTab());
  }

  @Test(timeout = 30000)
  public void anUnrecoverableEnclosureGetsTheCriticalHeaderSeverity() throws Exception
  {
    // With only the enclosure flags set and no elements, the overall state reads "Unrecoverable
    // error". The severity is compared through JBODUtilities.getSeverityCode, so any severity
    // string that maps to the critical code passes.
    read(new TestEnclosure().flags(0x07).write());
    assertEquals("Unrecoverable error", row(0));
    assertEquals(JBODUtilities.SU_CRITICAL, JBODUtilities.getSeverityCode(pane.getSeverity()));
  }

  @Test(timeout = 30000)
  public void identifyLedsAreInformationOnly() throws Exception
  {
    read(new TestEnclosure().busMode("FULL").element(DEVICE, 5, 0x01, 0, 0x02, 0).write());
    assertEquals("Normal", row(0));
    assertEquals("None", row(2));
    // Only the first information line is compared, since the substring stops before the first
    // newline. A blinking identify LED leaves the state Normal, the warnings None and the severity
    // informational.
    assertEquals("Disk 5: identify LED blinking", row(3).substring(0, row(3).indexOf('\n')));
    assertEquals("Ultra320 LVD, Full Bus", row(4));
    assertEquals("informational", pane.getSeverity());
    assertEquals("Ready", pane.getStatusMessage());
    assertEquals(0, pane.getTargetTab());
  }
}
