package com.hp.PanDevice.HpJCtrls;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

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
    HpTabCtrl tabs = new HpTabCtrl(2, 1);
    tabs.addTab("Device", new JPanel());
    tabs.addTab("Component", new JPanel());
    tabs.setSelectedIndex(tabs.getTabIndex("Component"));
    assertEquals(1, tabs.getTabSelected());
    assertEquals("Component", tabs.getTabName(tabs.getTabSelected()));
  }
}
