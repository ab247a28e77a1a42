/*
 * Drives the disk panel's Bypass and Include buttons and their port dialog on an enclosure where
 * disk 2 asks for identify and disk 3 starts bypassed on port A. Each step picks ports and either
 * OK or Cancel, then checks the bypass flags read back for the disks.
 */
package com.hp.JBODMgr.gui.diagnostics;

import static com.hp.HpPanDev.JBODObj.TestEnclosure.DEVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.HpPanDev.JBODObj.TestEnclosure;
import com.hp.JBODMgr.gui.TestDevice;

import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class DiskDialogTest
{
  private DiskPanel panel;
  private IDrive drive;

  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  // The user clicks Bypass or Include for the selected disks, picks the ports in the
  // dialog and clicks its button.
  private void bypass(final String command, final String ports, final String button) throws Exception
  {
    // The clicks and dialog answers run inside awaitChange, so the assertions after bypass see a
    // model read made after the command.
    TestDevice.awaitChange(new Runnable() {
      public void run() {
        try {
          TestDevice.click(TestDevice.button(panel, command));
          JDialog dialog = TestDevice.awaitDialog();
          ((JRadioButton) TestDevice.button(dialog.getContentPane(), ports)).setSelected(true);
          TestDevice.answer(button);
        } catch (InterruptedException e) {
        }
      }
    });
  }

  private void assertBypass(int disk, boolean a, boolean b) throws Exception
  {
    assertEquals("bypass A of disk " + disk, a, drive.isEnableBypassA(disk));
    assertEquals("bypass B of disk " + disk, b, drive.isEnableBypassB(disk));
  }

  @Test(timeout = 30000)
  public void bypassAndIncludeTheSelectedDisksOnTheChosenPortsOrCancel() throws Exception
  {
    // disk 2 identifies, disk 3 is bypassed on port A
    drive = TestDevice.open(new TestEnclosure().element(DEVICE, 2, 0x01, 0, 0x02, 0)
                            .element(DEVICE, 3, 0x01, 0, 0, 0x08).write())
            .getDiagnosticPage2().getDrivePage2();
    panel = new DiskPanel();
    TestDevice.start();
    final DiskTable table = (DiskTable) TestDevice.find(panel, DiskTable.class);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        table.setRowSelectionInterval(1, 2);    // disks 2 and 3
      }
    });

    bypass("Bypass", "Port B only", "OK");
    // Bypass adds to the flags already set: disk 3 keeps port A and gains B, disk 2 gains only B,
    // and unselected disk 1 is untouched.
    assertBypass(2, false, true);
    assertBypass(3, true, true);
    assertBypass(1, false, false);
    assertTrue(drive.isIdentify(2));

    // Include on both ports clears both flags on both selected disks.
    bypass("Include", "Port A and port B", "OK");
    assertBypass(2, false, false);
    assertBypass(3, false, false);

    bypass("Bypass", "Port A and port B", "OK");
    assertBypass(2, true, true);
    assertBypass(3, true, true);

    // Cancel sends nothing, so both disks stay bypassed on both ports, and disk 2 still identifies
    // after all four commands.
    bypass("Include", "Port A only", "Cancel");
    assertBypass(2, true, true);
    assertBypass(3, true, true);
    assertTrue(drive.isIdentify(2));
    assertFalse(drive.isIdentify(3));
  }
}
