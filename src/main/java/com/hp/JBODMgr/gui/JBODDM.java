package com.hp.JBODMgr.gui;

import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.HpPanDev.JBODObj.JBODObj;
import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.DeviceException;
import com.hp.JBODMgr.gui.common.AnimationModelListener;
import com.hp.JBODMgr.gui.common.DeviceCommand;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.PanDevice.DevObjFactory.DOFactory;
import com.hp.PanUtils.GTrace;

import java.awt.Cursor;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * Provides a common interface between the JBODApp, which provides the GUI, and the 
 * JBODObj, which provides the device interface. It uses the JBODObj interface
 * to query and control the underlying JBOD device.  Changes in state are reported
 * using JBODModelListeners.  The GUI can use this interface to find out the state of
 * the JBOD and to execute methods that change the state of the JBOD.
 * <p>The data model is refreshed periodically by a polling thread, which queues
 * refresh requests to the command thread.  Commands from the GUI are posted to
 * the same command thread, so all device access happens in one thread.
 *
 */

public class JBODDM
{
  /**
   * Single shared instance; delete() resets it to null so the next instance() call builds and
   * probes a new one.
   */
  private static JBODDM arrayDM = null;
  private static String doName = "<none>";
  private static JApplet parent = null;
  /**
   * Resource bundle for the localized error texts returned by getInitError.
   */
  private static Message rb = new Message ("com.hp.JBODMgr.gui.gui");
  private IJBODObj gdo;
  private String initError = "None";
  private Vector arrayListeners = new Vector();
  private Vector animationListeners = new Vector();
  private Thread pollingThread = null;
  private Thread commandThread = null;
  private Thread animationThread = null;
  private boolean shouldExit = false;
  private DCQueue commandQueue;
  /**
   * Poll interval; Polling sleeps 5*60*1000 = 300000 ms between refresh requests.
   */
  private final int REFRESH_MINUTES = 5;
  /**
   * Set by Polling and refreshNow, cleared by the command thread just before it reads the device.
   */
  private boolean refreshQueued = false;
  private static Exception bigE = null;
  private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
  private boolean readSuccessful = false;
    
  private JBODDM() {
    gdo = null;
    animationThread = null;
    pollingThread = null;
    commandThread = null;
    shouldExit = false;
    commandQueue = new DCQueue();
  }

  /**
   * Puts the device name in this JBODDM for debugging info.
   */
  public static void setTargetName(String tname) {
    doName = tname;
  }

  /**
   * Returns the device name
   */
  public static String getTargetName() {
    return doName;
  }

  /**
   * The device name is in this format: <hostname>:SanDevice
   * Parse it to get the hostname.
   */
  public static String getHostName() {
    final String LOCALHOST = "localhost";
    // Returns the text before the first colon, e.g. "host1:SanDevice" gives "host1"; a name
    // without a colon gives "localhost".
    if (doName.indexOf(":") != -1)
      return doName.substring(0, doName.indexOf(":"));
    else
      return LOCALHOST;
  }

  /**
   * doName should look like this: <hostname>:SanDevice
   */
  public static JBODDM instance() {
    // The device name must be set before the first call; later setTargetName calls do not affect
    // an existing instance.
    if (arrayDM == null) {
      arrayDM = new JBODDM();
      // getDeviceObject returns a JBODObj reference.
      // if it can't create the obj for some reason, it returns null
      if (doName.startsWith("LocalLaunch:")) {
        // This is for when we're launched locally.
        // Parse the doName to get a CTarget to create the JBODObj
        String hostname = doName.substring(12, doName.indexOf(':', 12));
        // The name must be "LocalLaunch:<host>:<path>", and 12 is the length of "LocalLaunch:".
        // "LocalLaunch:srv1:/dev/sg3" gives host "srv1" and path "/dev/sg3"; only the first colon
        // after the prefix splits, so the path may contain colons.
        String pathname = doName.substring(doName.indexOf(':', 12)+1);
        System.out.println("Hostname: "+hostname);
        System.out.println("Pathname: "+pathname);
        try {
          CTarget target = new CTarget ("SCSI", pathname, hostname);
          arrayDM.gdo = new JBODObj (target);
        } catch (Exception e) {
          arrayDM.gdo = null;
        }
        // A failed local launch ends the process with status 1, while a failed remote lookup only
        // records initError.
        if (arrayDM.gdo == null) { 
          System.out.println ("Null Local Device Object");
          System.exit(1);
        }
      } else
        arrayDM.gdo = (IJBODObj)DOFactory.getDeviceObject(doName);

      // A null gdo makes the command and polling threads return at once; callers find the reason
      // in getInitError.
      if (arrayDM.gdo == null) {
        arrayDM.initError = DOFactory.getStatusMessage();
        GTrace.trace (arrayDM, 805306369, "NULL from DO Factory for device '"+doName+"'");
        GTrace.trace (arrayDM, 805306369, "DOFactory error: "+arrayDM.initError);
      } else {
        String uidName = DOFactory.getUidName();
        GTrace.trace (arrayDM, 1, "Connected to: "+doName+", uid: "+uidName);

        // Do this to make sure we can talk to the device
        try {
          // Opening and closing once checks that the device answers before any thread starts; on
          // failure gdo becomes null and initError holds a localized message.
          arrayDM.gdo.init();
          arrayDM.gdo.open();
          arrayDM.gdo.close();

        } catch (RemoteException re) {
          arrayDM.gdo = null;
          arrayDM.initError = getStr("admirex");
          GTrace.trace (arrayDM, 805306369, "Initial Read RemoteException: "+re);
        } catch (DeviceException de) {
          arrayDM.gdo = null;
          arrayDM.initError = getStr("admidex");
          GTrace.trace (arrayDM, 805306369, "Initial Read DeviceException: "+de);
        }
      }
    }
    return arrayDM;
  }

  /**
   * Returns the error message from the JBODDM, if any.
   */
  public String getInitError() {
    return initError;
  }

  /**
   * Starts the command, polling and animation threads.
   */
  public void startThreads() {
    // This thread executes commands for the DC.
    if (commandThread == null) {
      // Each thread is created once per instance, so repeated calls start nothing new.
      commandThread = new Thread(new DOCommand());
      commandThread.start();
    }
    // Periodic poller for DC status.
    if (pollingThread == null) {
      pollingThread = new Thread(new Polling());
      pollingThread.start();
    }
    // Even when the model fails to start, we still want to animate
    // the warning messages and any animated images, containing the
    // status information.
    if (animationThread == null) {
      // Animation also runs when gdo is null, unlike the command and polling threads.
      animationThread = new Thread(new Animation());
      animationThread.start();
    } 
  }

  /**
   * Returns a reference to the device
   */
  public IJBODObj getJBOD() {
    return gdo;
  }    

  /**
   * Asks the DOFactory whether SDM security is on for the given target.
   * @param targetName in the form "<hostname>:SanDevice"
   * @return true if SDM security is on for the target
   */
  public boolean isSDMSecurityOn(String targetName) {
    return DOFactory.isSDMSecurityOn(targetName);
  }

  /**
   * Immediately invoke a refresh from the device
   * Calling the fireChangeEvents 
   * method will cause the thread to run the refreshDC method
   * This will do this after the dcq becomes empty.
   */
  public void refreshNow() {
    // The flag is set before the wake-up command is queued, so the command thread sees it when the
    // queue drains.
    refreshQueued = true;
    fireChangeEvents();
  }

  /**
   * Stops the polling, command and animation threads. This method does not return
   * until each thread terminates.
   */
  public void delete()
  {
    if( animationThread != null ) { 
      animationThread.interrupt();
    }

    // return if no active polling or command threads
    if (pollingThread == null && commandThread == null) {
      arrayDM = null;
      return;
    }

    // Set before the interrupts so each woken thread finds it and leaves its loop. The command
    // thread gets null from dequeue, and the polling and animation threads have their sleep cut
    // short.
    shouldExit = true;

    if( commandThread != null ) { 
      commandThread.interrupt();
    }

    if( pollingThread != null ) { 
      pollingThread.interrupt();
    }
      
    try
    {
      // An interrupt during any join leaves the remaining joins undone.
      if ( pollingThread != null ) { 
        pollingThread.join();
      }
      if ( commandThread != null ) {
        commandThread.join();
      }
      if( animationThread != null) {
        animationThread.join();
      }
    }
    catch ( InterruptedException ie )
    { 
    }
    arrayDM = null;
  }

  /**
   * Add a AnimationModelListener
   *
   * @param l to AnimationModelListener to add
   */
  public void addAnimationModelListener ( AnimationModelListener l )
  {
    animationListeners.addElement ( l );
  }
  
  /**
   * Remove a AnimationModelListener
   *
   * @param l current AnimationModelListener to remove
   */
  public void removeAnimationModelListener ( AnimationModelListener l )
  {
    animationListeners.removeElement ( l );
  }

  /**
   * Add a JBODModelListener
   *
   * @param l to JBODModelListener to add
   */
  public void addJBODModelListener ( JBODModelListener l )
  {
    arrayListeners.addElement ( l );
  }

  /**
   * Sometime after this call, the command will execute and the 
   * changeEvent shall be fired.
   *
   * @param dc to the device command to be queued and executed
   */

  public synchronized void queueDeviceCommand(DeviceCommand dc) {
    // The command runs later on the command thread; this call never waits for it.
    commandQueue.enqueue(dc);
  }

  /**
   * Sets the applet whose cursor shows when the command thread is busy.
   *
   * @param mainApplet the applet parent of the current window
   */
  public static void setParent(JApplet mainApplet) {
    parent = mainApplet;
  }

  // Thread to execute device commands
  private class DOCommand implements Runnable
  {
    public void run()
    {
      // Without a device object nothing queued is ever executed.
      if(gdo == null) return;

      while(! shouldExit) {
        DeviceCommand nextCommand = (DeviceCommand)commandQueue.dequeue();

        // check here again, in case this finally returns 
        // after shouldExit is set to true
        if(shouldExit) break;
   
        // run the command.
        if(nextCommand != null) {  
          // parent is used without a null check, so setParent must be called before the first
          // command runs.
          parent.setCursor(waitCursor);
          nextCommand.doCommand();
          parent.setCursor(Cursor.getDefaultCursor());
        }

        // chew through the queue
        if(commandQueue.isEmpty()) {
          // Show the 'busy' cursor while the update is running.
          parent.setCursor(waitCursor);

          // The device read and the dataChanged calls happen only once the queue has drained, so a
          // burst of commands gives one refresh and one round of listener calls.
          if(refreshQueued)
          {
            // cleared first, so that a request made during the refresh is kept
            refreshQueued = false;
            refreshDC();
          }
          // No matter whether or not a refresh was done, we now have data
          // that can result in update of the current JBOD frame information.
          dcqChangeEvents(); 
          System.gc();
          
          // Set back the cursor.
          parent.setCursor(Cursor.getDefaultCursor());
        }
      }
    }
  }

  // Thread to do the "polling" or periodic refresh of the data
  private class Polling implements Runnable
  {
    /** 
     * The run method queues a refresh every REFRESH_MINUTES minutes.
     */
    public void run()
    {
      // Without a device there is nothing to poll; this also covers a failed instance() probe.
      if( gdo == null ) return;

      GTrace.trace (this, 1, "Polling.run called");
      for( ; ; )
      {
        GTrace.trace (this, 1, "Polling.run looped");
        if( shouldExit)  break;

        // The first refresh is requested as soon as the thread starts, not after the first
        // interval.
        refreshQueued = true;
        fireChangeEvents();

        try {
          // An interrupt ends the sleep early, and the loop then checks shouldExit.
          Thread.sleep ( REFRESH_MINUTES*60*1000 );
        } catch(InterruptedException ie) {
        }
      }
    }
  }

  // Reads the identity, annotation and status data from the device.
  // If this fails, readSuccessful is set to false.
  private void refreshDC() {
    try {
      gdo.open();
      // Read all available data pages.
      gdo.queryDeviceDataIdentity();
      gdo.queryDeviceDataAnnotate();
      gdo.queryDeviceDataStatus();
      gdo.close();
      readSuccessful = true;
    } catch(Exception e) {
      // The device is closed on failure too, and an error from that close is ignored so
      // readSuccessful is still set.
      try { gdo.close(); } catch(Exception e2) { }
      readSuccessful = false;
      GTrace.trace (arrayDM, 1, "Device read was unsuccessful");
    }
  }

  // animation refresher
  // Handles all of the AnimationModelListeners and 
  // animation of icons and other ui items.
  // The loop is here. 
  // While the program is not shutting down, 
  // calling the animationEvents every 500 milliseconds.
  private class Animation implements Runnable
  {
    public void run() { 
      // Posts one animate() round to the event thread every 500 ms until shutdown.
      while (! shouldExit) {
        fireAnimationEvents();
        try {
          Thread.sleep ( 500 );
        } catch(InterruptedException ie) { 
        }
      }
    }

    public void fireAnimationEvents() {
      // Go off and do the work in the event queue.
      Runnable animationEvent = new Runnable () {
        public void run() {
          Enumeration listeners = animationListeners.elements();
          while (listeners.hasMoreElements()) {
            ((AnimationModelListener)listeners.nextElement()).animate();
          }
        }
      };
      SwingUtilities.invokeLater(animationEvent);
    }
  }

  /**
   * Runs on the command thread, so listeners are called outside the Swing event thread.
   */
  private void dcqChangeEvents() {
    Enumeration listeners = arrayListeners.elements();    
    while (listeners.hasMoreElements()) {
      ((JBODModelListener)listeners.nextElement()).dataChanged(readSuccessful);
    }
  }

  /**
   * Invoke a change along the frames. We want the change controlled in
   * the one thread that also performs all the other functions on a JBOD,
   * The DeviceCommand thread.
   */
  public void fireChangeEvents() {
    // The command does nothing, but queuing it wakes the command thread so that the drain branch
    // refreshes and notifies listeners.
    queueDeviceCommand(new DeviceCommand() {
      public void doCommand() {
          // Empty; queuing it wakes the command thread
      }
    });
  }

  private static String getStr(String key) {
    return rb.getStr(key);
  }
}
