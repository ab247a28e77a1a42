package com.hp.JBODMgr.gui;

import java.awt.Container;
import java.awt.GridLayout;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * This class creates the frame to display the help window
 * 
 */
public class GuiHelpFrame extends JFrame {
  Container c = getContentPane();
  JHelp browser;
  HelpSet helpset;

  public GuiHelpFrame(JHelp iBrowser, HelpSet iHelpSet) {
    super("Help Display");
    // The default GridLayout has one cell for a single component, so the browser fills the whole
    // content pane.
    c.setLayout(new GridLayout());
    setSize(450, 350);

    browser=iBrowser;
    helpset=iHelpSet;

    browser.setBounds(0,0,450,350);

    c.add(browser);

    setTitle("Help");
  }

  /**
   * Show the help window
   * 
   * @return  true if the help window was successfully displayed, false otherwise
   */
  public boolean showHelp(String firstTopic) {
    // True only means the topic switch was scheduled; errors raised later on the event thread are
    // printed there and never reach this result.
    try {
      ShowHelp(firstTopic);
    }
    catch(Exception e) {
      System.out.println("showHelp exception: "+e);
      return false;
    }
    return true;
  }

  /**
   * Show the help window in the event thread
   */
  public void ShowHelp(String topic) {

    Runnable doShowHelpRunnable = new Runnable() {
      public void run() {
        // An empty topic shows the help set's home page; a null topic throws here and is only
        // printed.
        try {
          // Show the given help topic, or the home page if none is given.
          if ( topic.equals("") ) {
            browser.setCurrentID(helpset.getHomeID());
          } else {
            browser.setCurrentID(topic);
          }
        } catch(Exception e) {
          System.out.println("ShowHelp exception: "+e);
        }
      }
    };

    // The JHelp browser is a Swing component, so it is changed on the event dispatch thread.
    SwingUtilities.invokeLater(doShowHelpRunnable);
  }
}
