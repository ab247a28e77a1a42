/*
 * Exercises the HpJCtrls controls without an enclosure. It covers the header's help icon passing
 * clicks to header listeners, HpTabCtrl selecting, renaming, replacing and removing tabs while
 * showing only the selected tab's panel, the hidden tab type, and HpOptionPane's OK/Apply/Cancel
 * box, which is answered through TestDevice.Answer.
 */
package com.hp.PanDevice.HpJCtrls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.JBODMgr.gui.TestDevice;
import com.hp.JBODMgr.gui.common.HpOptionPane;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HpJCtrlsTest
{
  @Test
  public void aClickOnTheHelpIconReachesTheHeaderListeners()
  {
    CassiniHeader header = new CassiniHeader();
    final Vector events = new Vector();
    header.addHpHeaderListener(new HpHeaderAdapter() {
      public void hpheaderEventReceiver(HpHeaderEvent evt) {
        events.addElement(evt);
      }
    });
    JLabel help = header.statsHelp;
    // The click is dispatched straight to the label, so no window is needed. The listener must get
    // exactly one event, with the asserted ID, carrying this same MouseEvent as its input event.
    MouseEvent click = new MouseEvent(help, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false);
    help.dispatchEvent(click);

    assertEquals(1, events.size());
    HpHeaderEvent event = (HpHeaderEvent) events.elementAt(0);
    assertEquals(2203, event.getEventID());
    assertEquals(click, event.getInputEvent());
  }

  @Test
  public void aTabIsSelectedByItsName()
  {
    HpTabCtrl tabs = new HpTabCtrl(HpTabCtrl.TAB_TYPE_BUTTONS, HpTabCtrl.TAB_ORIENTATION_NORTH);
    tabs.addTab("Device", new JPanel());
    tabs.addTab("Component", new JPanel());
    tabs.setSelectedIndex(tabs.getTabIndex("Component"));
    assertEquals(1, tabs.getTabSelected());
    assertEquals("Component", tabs.getTabName(tabs.getTabSelected()));
  }

  @Test(timeout = 30000)
  public void aClickOnARenamedTabSelectsItAndTellsTheListenersOnce() throws Exception
  {
    final HpTabCtrl tabs = new HpTabCtrl(HpTabCtrl.TAB_TYPE_BUTTONS, HpTabCtrl.TAB_ORIENTATION_NORTH);
    tabs.addTab("Device", new JPanel());
    tabs.addTab("Component", new JPanel());
    tabs.addTab("Disk", new JPanel());
    final Vector selected = new Vector();
    tabs.addHpTabCtrlListener(new HpTabCtrlListener() {
      public void tabSelectionChanged(HpTabCtrlChangedEvent evt) {
        selected.addElement(tabs.getTabName(tabs.getTabSelected()));
      }
    });
    // The tab is renamed before the click, and the listener reads the selected tab's name, so the
    // recorded name shows the selection uses the new name.
    tabs.setTabName(1, "Components");
    JFrame frame = new JFrame();
    frame.getContentPane().add(tabs);
    frame.pack();

    // the button bar's second button, pressed and released by the user
    final JButton button = (JButton) ((Container) tabs.getComponent(1)).getComponent(1);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Press and release are both sent inside one invokeAndWait on the event thread. The
        // listener must then have recorded the name once, so one click fires one selection change.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
      }
    });
    frame.dispose();
    assertEquals(1, tabs.getTabSelected());
    assertEquals("[Components]", selected.toString());
  }

  @Test
  public void onlyTheSelectedTabsPanelShowsAfterARenameAReplaceOrARemove()
  {
    HpTabCtrl tabs = new HpTabCtrl(HpTabCtrl.TAB_TYPE_BUTTONS, HpTabCtrl.TAB_ORIENTATION_NORTH);
    JPanel device = new JPanel();
    JPanel component = new JPanel();
    tabs.addTab("Device", device);
    tabs.addTab("Component", component);
    tabs.addTab("Disk", new JPanel());

    // Renaming a tab must not change the selection: Device, the first tab added, stays the only
    // visible panel.
    tabs.setTabName(1, "Components");
    assertTrue(device.isVisible());
    assertFalse(component.isVisible());

    JPanel replacement = new JPanel();
    tabs.setTabPanel(0, replacement);
    // Replacing panel 0 detaches the old panel and puts the new one in the same container as the
    // others, visible because tab 0 is still selected.
    assertNull(device.getParent());
    assertSame(component.getParent(), replacement.getParent());
    assertTrue(replacement.isVisible());

    tabs.setSelectedIndex(2);
    // Removing the selected last tab moves the selection to the tab before it.
    tabs.removeTabItem(2);
    assertEquals(1, tabs.getTabSelected());
    assertTrue(component.isVisible());
    JLabel label = new JLabel();
    // add() on the tab control puts the component into the selected tab's panel, not into the
    // control itself.
    tabs.add(label);
    assertSame(component, label.getParent());
  }

  @Test
  public void aTabControlOfTheHiddenTypeShowsItsPanelsWithoutButtons()
  {
    HpTabCtrl tabs = new HpTabCtrl(HpTabCtrl.TAB_TYPE_HIDDEN, HpTabCtrl.TAB_ORIENTATION_NORTH);
    tabs.addTab("Device", new JPanel());
    JFrame frame = new JFrame();
    frame.getContentPane().add(tabs);
    frame.pack();
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    // After painting, the second child, which holds the buttons for the button type, must be
    // hidden.
    tabs.paint(image.getGraphics());
    frame.dispose();
    assertFalse(tabs.getComponent(1).isVisible());
  }

  @Test(timeout = 30000)
  public void theOkApplyCancelBoxHasItsThreeButtons() throws Exception
  {
    // The Answer is set up before the modal dialog opens and names the button to press. The dialog
    // must return CANCEL, and the text from answered() must list OK, Apply and Cancel on
    // consecutive lines.
    TestDevice.Answer answer = new TestDevice.Answer("Cancel");
    int pushed = HpOptionPane.createHpDialog(null, "Apply the settings?", "Settings",
                                             HpOptionPane.OK_APPLY_CANCEL_BOX,
                                             HpOptionPane.QUESTION, null, true);
    assertEquals(HpOptionPane.CANCEL, pushed);
    assertTrue(answer.answered().indexOf("OK\nApply\nCancel") != -1);
  }
}
