/*
 * Checks that Identify On and Identify Off change only the disks selected in the disk panel's
 * table and leave their bypass flags alone.
 */
package com.hp.JBODMgr.gui.diagnostics;

import static com.hp.HpPanDev.JBODObj.TestEnclosure.DEVICE;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.HpPanDev.JBODObj.TestEnclosure;
import com.hp.JBODMgr.gui.TestDevice;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class DiskPanelTest
{
  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  @Test(timeout = 30000)
  public void identifyOnAndOffForTheSelectedDisksLeaveTheirBypass() throws Exception
  {
    // Status byte 3 value 0x08 makes disk 2 start bypassed on port A, which the checks after each
    // command expect to stay.
    IDrive drive = TestDevice.open(new TestEnclosure().element(DEVICE, 2, 0x01, 0, 0, 0x08).write())
                   .getDiagnosticPage2().getDrivePage2();
    final DiskPanel panel = new DiskPanel();
    TestDevice.start();
    final DiskTable table = (DiskTable) TestDevice.find(panel, DiskTable.class);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        table.setRowSelectionInterval(1, 2);    // disks 2 and 3
      }
    });

    // awaitChange waits for a model read after the command, so the drive page shows what the panel
    // wrote.
    TestDevice.awaitChange(new Runnable() {
      public void run() {
        TestDevice.click(TestDevice.button(panel, "Identify On"));
      }
    });
    // Disk 1 is not selected, so its identify must stay off.
    assertFalse(drive.isIdentify(1));
    assertTrue(drive.isIdentify(2));
    assertTrue(drive.isIdentify(3));
    assertTrue(drive.isEnableBypassA(2));
    assertFalse(drive.isEnableBypassB(2));
    assertFalse(drive.isEnableBypassA(3));

    TestDevice.awaitChange(new Runnable() {
      public void run() {
        TestDevice.click(TestDevice.button(panel, "Identify Off"));
      }
    });
    assertFalse(drive.isIdentify(2));
    assertFalse(drive.isIdentify(3));
    assertTrue(drive.isEnableBypassA(2));
  }
}
