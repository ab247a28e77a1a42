/*
 * Checks that the identity pane shows each identity field of the sample enclosure file as a label
 * line followed by its value line. The enclosure is opened and the icon set is initialized before
 * the pane is built, and the device is started before the text is read.
 */
package com.hp.JBODMgr.gui.identity;

import static org.junit.Assert.assertTrue;

import com.hp.JBODMgr.gui.TestDevice;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import org.junit.After;
import org.junit.Test;

public class IdentityScrollPaneTest
{
  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  @Test(timeout = 30000)
  public void showsTheIdentityOfTheEnclosure() throws Exception
  {
    TestDevice.open("stubs/enclosures/sample15.txt");
    JBODIcons.initialize(JBODIcons.SUNDANCE);
    IdentityScrollPane pane = new IdentityScrollPane();
    TestDevice.start();

    String text = TestDevice.text(pane);
    String[] expected = {
      "Alias:\nLab shelf 1\n", "Node Unique ID:\n500A0B0000123400\n",
      "Port Unique ID:\n500A0B0000123401\n", "Product Number:\nEX2015A\n",
      "Serial Number:\nSG04120345\n", "Midplane Serial Number:\nMP0412A0123\n",
      "Power Supply 1 Serial Number:\nPS0412B0456\n", "Power Supply 2 Serial Number:\nPS0412B0457\n",
      "Firmware Revision:\nA150\n", "Enclosure ID:\n3\n" };
    for (int i = 0; i < expected.length; i++) {
      // Each label and value pair is searched for anywhere in the text, so the order of the fields
      // and any other text don't matter. The whole text is the failure message.
      assertTrue(text, text.indexOf(expected[i]) != -1);
    }
  }
}
