/*
 * Checks that TextDetails writes a component's details into the panel it was given, as label and
 * value lines, for a disk, a controller, a port, a power supply and a fan of the sample enclosure.
 * The loop compares the panel's whole text after each setTextDetails call, so each call must
 * replace the previous component's text rather than add to it.
 */
package com.hp.JBODMgr.gui.status;

import static org.junit.Assert.assertEquals;

import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.JBODMgr.gui.TestDevice;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class TextDetailsTest
{
  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  @Test(timeout = 30000)
  public void detailsOfADriveControllerPortPowerSupplyAndFan() throws Exception
  {
    IJBODObj gdo = TestDevice.open("stubs/enclosures/sample15.txt");
    TestDevice.start();
    JPanel panel = new JPanel();
    TextDetails details = new TextDetails(panel);

    String[][] expected = {
      { "d4", "Disk: \nDisk 4\n \n \nCondition: \nCritical\nCurrent state: \nReady\n" },
      { "c1", "Controller: \nController 1\n \n \nCondition: \nOK\nSCSI mode: \nUltra320 LVD\n" },
      { "j2", "Port: \nPort 2\n \n \nCondition: \nOK\nCurrent state: \nReady\n" },
      { "p1", "Power supply: \nPower supply 1\n \n \nCondition: \nOK\nCurrent state: \nOn\n" },
      { "f2", "Fan: \nFan 2\n \n \nCondition: \nNoncritical\nCurrent state: \nOff\n" } };
    for (int i = 0; i < expected.length; i++) {
      details.setTextDetails(expected[i][0], gdo);
      assertEquals(expected[i][1], TestDevice.text(panel));
    }
  }
}
