/*
 * Checks three things about the General settings panel: it shows the sample enclosure's alias,
 * Apply writes a new alias to the enclosure, and a 257-character alias is refused with a message
 * while the stored alias stays as it was.
 */
package com.hp.JBODMgr.gui.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.JBODMgr.gui.TestDevice;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class GeneralSettingsPanelTest
{
  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  /**
   * Reads the alias back from the enclosure itself rather than from the panel, opening the device
   * just around the query.
   */
  private static String deviceAlias(IJBODObj gdo) throws Exception
  {
    gdo.open();
    gdo.queryDeviceDataAnnotate();
    gdo.close();
    return gdo.getCaption();
  }

  @Test(timeout = 30000)
  public void applyWritesTheAliasUpTo256Characters() throws Exception
  {
    IJBODObj gdo = TestDevice.open("stubs/enclosures/sample15.txt");
    final GeneralSettingsPanel panel = new GeneralSettingsPanel();
    TestDevice.start();
    final JTextField alias = (JTextField) TestDevice.find(panel, JTextField.class);
    assertEquals("Lab shelf 1", alias.getText());

    // awaitChange returns after the Apply command has run, so the enclosure already holds the new
    // alias when it is read back.
    TestDevice.awaitChange(new Runnable() {
      public void run() {
        alias.setText("Rack 7 shelf 2");
        TestDevice.click(TestDevice.button(panel, "Apply"));
      }
    });
    assertEquals("Rack 7 shelf 2", deviceAlias(gdo));

    final StringBuffer tooLong = new StringBuffer();
    // 257 is one character over the limit that the message names.
    for (int i = 0; i < 257; i++) {
      tooLong.append('x');
    }
    TestDevice.awaitChange(new Runnable() {
      public void run() {
        alias.setText(tooLong.toString());
        TestDevice.click(TestDevice.button(panel, "Apply"));
      }
    });
    JDialog message = TestDevice.awaitDialog();
    assertTrue(TestDevice.text(message).indexOf("Alias name length cannot cross 256 chars.") != -1);
    message.dispose();
    assertEquals("Rack 7 shelf 2", deviceAlias(gdo));
  }
}
