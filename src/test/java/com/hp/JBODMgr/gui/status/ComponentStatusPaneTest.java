/*
 * Checks the component status pane built from the sample enclosure file. Its first child holds one
 * AnimateButton per installed component, each painted with a frame coloured by the component's
 * condition. A click on a button fills the second child with that component's details. Buttons are
 * collected by tooltip text, which the test uses as the component's name.
 */
package com.hp.JBODMgr.gui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.JBODMgr.gui.TestDevice;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ComponentStatusPaneTest
{
  @After
  public void tearDown()
  {
    TestDevice.close();
  }

  // The colour of the condition frame at the button's top left corner.
  private static Color condition(AnimateButton button)
  {
    // The button is painted into an off-screen RGB image of its own size and the pixel at (2, 2)
    // is read. The button must already have a nonzero size, since BufferedImage rejects a zero
    // width or height.
    BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_RGB);
    button.paint(image.getGraphics());
    return new Color(image.getRGB(2, 2));
  }

  @Test(timeout = 30000)
  public void aButtonForEachInstalledComponentColouredByItsCondition() throws Exception
  {
    TestDevice.open("stubs/enclosures/sample15.txt");
    JBODIcons.initialize(JBODIcons.SUNDANCE);
    ComponentStatusPane pane = new ComponentStatusPane();
    TestDevice.start();

    Hashtable buttons = new Hashtable();
    Container graphic = (Container) pane.getComponent(0);
    Component[] components = graphic.getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof AnimateButton) {
        buttons.put(((AnimateButton) components[i]).getToolTipText(), components[i]);
      }
    }
    // 12 disks (slots 13 to 15 are empty), 2 controllers, 4 ports, 2 power supplies, 2 fans
    assertEquals(22, buttons.size());
    assertTrue(buttons.containsKey("Disk 12"));
    assertTrue(!buttons.containsKey("Disk 13"));

    Color ok = condition((AnimateButton) buttons.get("Disk 1"));
    Color critical = condition((AnimateButton) buttons.get("Disk 4"));
    Color noncritical = condition((AnimateButton) buttons.get("Fan 2"));
    // Colours are checked by channel ranges rather than exact values: green for ok, red for
    // critical, and yellow (high red and green, low blue) for noncritical.
    assertTrue(ok.toString(), ok.getGreen() > 150 && ok.getRed() < 100);
    assertTrue(critical.toString(), critical.getRed() > 150 && critical.getGreen() < 100);
    assertTrue(noncritical.toString(), noncritical.getRed() > 150 && noncritical.getGreen() > 150 && noncritical.getBlue() < 100);

    final AnimateButton fan = (AnimateButton) buttons.get("Fan 2");
    // invokeAndWait runs the click on the event dispatch thread and blocks until it is handled, so
    // the details are filled before they are read.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        fan.doClick();
      }
    });
    String details = TestDevice.text((Container) pane.getComponent(1));
    assertEquals("Fan: \nFan 2\n \n \nCondition: \nNoncritical\nCurrent state: \nOff\n", details);
  }
}
