/*
 * Checks that each help topic the tabs can ask for, looked up through its help_ key in the gui
 * resource bundle, opens in a help frame built on the JBODhelp.hs help set.
 */
package com.hp.JBODMgr.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.JBODMgr.gui.common.Message;

import javax.help.HelpSet;
import javax.help.JHelp;

import org.junit.Test;

public class GuiHelpFrameTest
{
  @Test
  public void everyTopicTheTabsCanAskForIsInTheHelpSet() throws Exception
  {
    ClassLoader loader = JBODDevMgr.class.getClassLoader();
    HelpSet helpset = new HelpSet(loader, HelpSet.findHelpSet(loader, "JBODhelp.hs"));
    GuiHelpFrame frame = new GuiHelpFrame(new JHelp(helpset), helpset);
    Message rb = new Message("com.hp.JBODMgr.gui.gui");

    // home, Identity, Status: Device and Component, Configuration: General, Diagnostics: Disk
    int[] topics = { 0, 10, 21, 22, 31, 41 };
    for (int i = 0; i < topics.length; i++) {
      String id = rb.getStr("help_" + topics[i]);
      assertTrue(frame.showHelp(id));
      // showHelp can set the topic through the event thread, so the queue is drained before the
      // browser's current ID is read.
      TestDevice.flushEvents();
      assertEquals(id, frame.browser.getModel().getCurrentID().id);
    }
    frame.dispose();
  }
}
