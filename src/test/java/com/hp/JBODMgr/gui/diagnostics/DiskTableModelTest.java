/*
 * Checks that the disk table model, filled from a simulated enclosure written by TestEnclosure,
 * gives 15 rows, each with a slot number, a condition and a state. The order of calls matters: the
 * enclosure is opened, then the model is built, then the device is started, and only then does
 * update() run. tearDown closes the device after each test.
 */
package com.hp.JBODMgr.gui.diagnostics;

import static com.hp.HpPanDev.JBODObj.TestEnclosure.DEVICE;
import static org.junit.Assert.assertEquals;

import com.hp.HpPanDev.JBODObj.TestEnclosure;
import com.hp.JBODMgr.gui.TestDevice;

import org.junit.After;
import org.junit.Test;

public class DiskTableModelTest
{
  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  @Test(timeout = 30000)
  public void aRowForEachSlotWithItsConditionAndState() throws Exception
  {
    TestDevice.open(new TestEnclosure()
                    .element(DEVICE, 4, 0x02, 0, 0, 0x40)
                    .element(DEVICE, 5, 0x01, 0, 0, 0x04)
                    .element(DEVICE, 6, 0x01, 0, 0x02, 0x08)
                    .element(DEVICE, 13, 0x05, 0, 0, 0).write());
    DiskTableModel model = new DiskTableModel();
    TestDevice.start();
    model.update();

    assertEquals(15, model.getRowCount());
    String[][] expected = {
      { "1", "ok", "ready" }, { "4", "critical", "ready" }, { "5", "ok", "downed" },
      { "6", "ok", "downed" }, { "13", "notinstalled", "ready" } };
    for (int i = 0; i < expected.length; i++) {
      // Rows are zero-based and slots start at 1, so slot 4 is row 3. Slot 1 has no element of its
      // own in the enclosure and is expected to read ok and ready.
      int row = Integer.parseInt(expected[i][0]) - 1;
      assertEquals(Integer.valueOf(row + 1), model.getValueAt(row, 0));
      assertEquals(expected[i][1], ((StateWrap) model.getValueAt(row, 1)).getState());
      assertEquals(expected[i][2], ((StateWrap) model.getValueAt(row, 2)).getState());
    }
  }
}
