package com.hp.JBODMgr.gui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.JBODMgr.gui.common.DeviceCommand;
import com.hp.JBODMgr.gui.common.JBODModelListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Joins the GUI to an enclosure file as "JBODDevMgr LocalLaunch:localhost:<file>"
 * does, and reads what the windows show.
 */
public class TestDevice
{
  /** Connects JBODDM to the enclosure file; returns its device object. */
  public static IJBODObj open(String path)
  {
    JBODDM.setTargetName("LocalLaunch:localhost:" + path);
    // JBODDM is given an applet as its parent, as it has when the program runs.
    JBODDM.setParent(new JApplet());
    return JBODDM.instance().getJBOD();
  }

  /** Starts JBODDM's threads and waits for the polling thread's first read. */
  public static void start() throws Exception
  {
    awaitChange(new Runnable() {
      public void run() {
        JBODDM.instance().startThreads();
      }
    });
  }

  /**
   * Runs the action and waits until the model listeners get data after the
   * commands it queued: a last command of its own marks the change to wait for.
   */
  public static void awaitChange(Runnable action) throws Exception
  {
    // The listener is added before the action so no change is missed, but it counts down only once
    // the marker command has run.
    final boolean[] queued = { false };
    final CountDownLatch changed = new CountDownLatch(1);
    JBODDM.instance().addJBODModelListener(new JBODModelListener() {
      public void dataChanged(boolean dataReady) {
        if (dataReady && queued[0]) {
          changed.countDown();
        }
      }
    });
    action.run();
    flushEvents();    // the clicks it posted are done
    // Commands run in queue order, so data that follows this marker is newer than anything the
    // action caused.
    JBODDM.instance().queueDeviceCommand(new DeviceCommand() {
      public void doCommand() {
        queued[0] = true;
      }
    });
    // Allows ten seconds for a read after the marker.
    assertTrue("no model change", changed.await(10, TimeUnit.SECONDS));
  }

  /** Stops the threads and drops the JBODDM. */
  public static void close()
  {
    JBODDM.instance().delete();
  }

  /** The texts of the labels, buttons and text components in the container, one a line. */
  public static String text(Container container)
  {
    StringBuffer text = new StringBuffer();
    Component[] components = container.getComponents();
    for (int i = 0; i < components.length; i++) {
      // A JLabel or button is also a Container, so its children are read after its own text.
      if (components[i] instanceof JLabel) {
        text.append(((JLabel) components[i]).getText()).append('\n');
      } else if (components[i] instanceof AbstractButton) {
        text.append(((AbstractButton) components[i]).getText()).append('\n');
      } else if (components[i] instanceof JTextComponent) {
        text.append(((JTextComponent) components[i]).getText()).append('\n');
      }
      if (components[i] instanceof Container) {
        text.append(text((Container) components[i]));
      }
    }
    return text.toString();
  }

  /** Tells which component a search looks for. */
  private interface Match
  {
    boolean matches(Component component);
  }

  // The first component in the container, depth first, that the match accepts.
  private static Component search(Container container, Match match)
  {
    // Depth first: a component is tested before its children and the first match wins. The result
    // is null when nothing matches.
    Component[] components = container.getComponents();
    for (int i = 0; i < components.length; i++) {
      if (match.matches(components[i])) {
        return components[i];
      }
      if (components[i] instanceof Container) {
        Component found = search((Container) components[i], match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The first component of the class in the container. */
  public static Component find(Container container, final Class type)
  {
    return search(container, new Match() {
      public boolean matches(Component component) {
        return type.isInstance(component);
      }
    });
  }

  /** The button with the text in the container. */
  public static AbstractButton button(Container container, final String label)
  {
    return (AbstractButton) search(container, new Match() {
      public boolean matches(Component component) {
        return component instanceof AbstractButton
               && label.equals(((AbstractButton) component).getText());
      }
    });
  }

  /** The component with the tooltip in the container. */
  public static JComponent tipped(Container container, final String tip)
  {
    return (JComponent) search(container, new Match() {
      public boolean matches(Component component) {
        return component instanceof JComponent
               && tip.equals(((JComponent) component).getToolTipText());
      }
    });
  }

  /** Waits until the event thread has handled what was posted to it so far. */
  public static void flushEvents() throws Exception
  {
    // An empty task run through invokeAndWait returns only after every earlier event has been
    // handled. This must not be called from the event thread.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
  }

  /** Clicks the button in the event thread. */
  public static void click(final AbstractButton button)
  {
    // invokeLater does not hold the caller when the click opens a modal dialog.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
  }

  /** Waits for a dialog to show. */
  public static JDialog awaitDialog() throws InterruptedException
  {
    // 200 tries of 50 ms make 10 seconds. Any showing JDialog counts, so only one should be up at
    // a time.
    for (int tries = 0; tries < 200; tries++) {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++) {
        if (windows[i] instanceof JDialog && windows[i].isShowing()) {
          return (JDialog) windows[i];
        }
      }
      Thread.sleep(50);
    }
    fail("no dialog showed");
    return null;
  }

  /**
   * Answers the next dialog as the user would: clicks its button and waits
   * until it has closed.  Returns the dialog's text.
   */
  public static String answer(String label) throws InterruptedException
  {
    JDialog dialog = awaitDialog();
    // The text is read before the click, while the dialog still shows.
    String text = text(dialog);
    click(button(dialog, label));
    // Waits for the close so the next awaitDialog does not find this dialog again.
    while (dialog.isShowing()) {
      Thread.sleep(20);
    }
    return text;
  }

  /**
   * Answers the next dialog from its own thread, for a call that waits for
   * the dialog to close.
   */
  public static class Answer extends Thread
  {
    private String label;
    private String text = null;
    /** Set by the test when the call that shows the dialog has returned. */
    public volatile boolean returned = false;
    private boolean shownBeforeReturn = false;

    public Answer(String label)
    {
      this.label = label;
      // The thread starts itself, so it is already waiting before the call that shows the dialog.
      start();
    }

    public void run()
    {
      try {
        awaitDialog();
        // True when the dialog showed before the test marked its call as returned.
        shownBeforeReturn = !returned;
        text = answer(label);
      } catch (InterruptedException e) {
      }
    }

    /** The dialog's text, once answered. */
    public String answered() throws InterruptedException
    {
      // join makes the fields this thread set visible to the caller. After 15 seconds text may
      // still be null.
      join(15000);
      return text;
    }

    public boolean shownBeforeReturn() throws InterruptedException
    {
      join(15000);
      return shownBeforeReturn;
    }
  }
}
