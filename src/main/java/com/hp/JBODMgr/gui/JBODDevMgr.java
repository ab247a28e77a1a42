/*
 * Runs a Swing window, either as an applet or as a standalone frame, for managing one storage
 * device that JBODDM locates by target name. Start-up runs through init and jbInit: show a splash,
 * find the device, log in through SecurityClient if the device has security on, pick an icon set
 * from the product number, then build a header plus nested tab panes. start either starts JBODDM's
 * threads or reports why start-up failed, and then hides the splash. The header reacts to help and
 * indicator events by working out a two-digit tab code. For help, the code is built from the
 * selected tabs and used as a help key. For the indicator, the code comes from the device status
 * pane and is decoded to select tabs. A nested header class redraws and animates the status icon
 * from JBODDM model and animation callbacks.
 */
package com.hp.JBODMgr.gui;

import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.HpPanDev.JBODObj.JBODObj;
import com.hp.JBODMgr.gui.common.AnimationModelListener;
import com.hp.JBODMgr.gui.common.HpOptionPane;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.JBODUtilities;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.SanButton;
import com.hp.JBODMgr.gui.configuration.GeneralSettingsPanel;
import com.hp.JBODMgr.gui.diagnostics.DiskPanel;
import com.hp.JBODMgr.gui.icons.JBODIcons;
import com.hp.JBODMgr.gui.identity.IdentityScrollPane;
import com.hp.JBODMgr.gui.security.UserLoginPanel;
import com.hp.JBODMgr.gui.status.ComponentStatusPane;
import com.hp.JBODMgr.gui.status.DeviceStatusPane;
import com.hp.PanDevice.HpJCtrls.CassiniHeader;
import com.hp.PanDevice.HpJCtrls.HpHeaderEvent;
import com.hp.PanDevice.HpJCtrls.HpHeaderListener;
import com.hp.PanDevice.HpJCtrls.HpTabCtrl;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.GTrace;
import com.hp.PanUtils.JCoreLogon;
import com.hp.cssi.security.SessionToken;
import com.hp.cssi.security.client.ClientLoginUI;
import com.hp.cssi.security.client.SecurityClient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.URL;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JBODDevMgr extends JApplet implements HpHeaderListener, ClientLoginUI {

    /**
     * Resource bundles: rb supplies the GUI strings, and loginrb supplies the title of the login
     * dialog.
     */
    private static Message       rb      =
        new Message ("com.hp.JBODMgr.gui.gui");
    private static Message loginrb 	= new Message ("com.hp.JBODMgr.gui.security.security");

    /**
     * Shared by every header instance: framenum is the current frame of the status animation, and
     * delay counts animate calls between frame changes.
     */
    static int framenum = 0;
    static int delay = 0;
    /**
     * The frame advances only once delay exceeds this value, so with 1 it moves on every second
     * animate call.
     */
    private final int DELAY_MAX       = 1;

    /**
     * Indexes into tabTitles; the order of these constants must match the order of the titles in
     * that array. STATUS, CONFIG and DIAGNOSTICS also index guiTabs.
     */
    private static final int STATUS          = 0;
    private static final int CONFIG          = 1;
    private static final int DIAGNOSTICS     = 2;
    private static final int LICENSE         = 3;

    private static final int DEVICE          = 4;
    private static final int COMPONENT       = 5;

    private static final int GENERAL         = 6;

    private static final int DISK            = 7;

    private static final int IDENTITY        = 8;
    
    private static final int SWLICENSE        = 9;

    /**
     * Name of the help set that setupHelpSystem searches for through the class loader.
     */
    private static final String HELP_JAR_NAME = "JBODhelp.jar";

    private static final String HELP_SYS_NAME = "JBODhelp.hs";

    /**
     * Created once by setupHelpSystem and reused for every later help request.
     */
    GuiHelpFrame               helpFrame      = null;

    /**
     * Set before the first attempt to build the help system, so a failed attempt is not retried.
     */
    boolean                    helpInit       = false;

    /**
     * Help key suffix: ten times (main tab + 1), plus (inner tab + 1) when the main tab holds a
     * tab control. 0 is the fallback when no such key exists.
     */
    int                        helpTopic      = 0;

    private boolean            userSecurityEnabled;
    private String             userSecurityStr;
    private String             userName;
    private String             userPassword;
    /**
     * Written on the event thread by displayUserLogin and read by doUserLogin once invokeAndWait
     * returns.
     */
    private int                m_userLoginStatus;
    boolean                    isStandalone;
    boolean                    isDevInitOK;
    boolean                    isTypeIdentified;
    /**
     * Set by getST after a login call; main exits if this is false while security is enabled.
     */
    boolean                    isLoginSuccess = false;

    private static final int   CREDENTIALS_VALID  = 0;

    private static final int   LOGIN_CANCELED     = 1;

    private static final int   USERNAME_INVALID   = 2;

    private static final int   PASSWORD_INVALID   = 3;

    private MyHpHeader                   topBanner;
    private SanButton                    refreshBtn;

    private HpTabCtrl                    mainTabbedPane;
    /**
     * Holds the inner button tab controls, filled only at the STATUS, CONFIG and DIAGNOSTICS
     * slots.
     */
    private HpTabCtrl[]                  guiTabs  = new HpTabCtrl[5];
    /**
     * Filled in a field initializer through the static getStr, which works because rb is static
     * and already loaded.
     */
    private String[]           tabTitles =
                                {
                                    getStr ("status"), getStr ("config"),
                                    getStr ("diagnostics"),
                                    getStr ("license"),
                                    getStr ("device"),
                                    getStr ("component"),
                                    getStr ("general"),
                                    getStr ("disk"),
                                    getStr ("identity"),
                                    getStr ("swLicense")};

    /**
     * Read by the header's model listener for severity and status text, and by the indicator
     * handler for the tab to jump to.
     */
    private DeviceStatusPane             deviceSP;

    private JWindow            splash;

    /**
     * In applet mode this comes from the TARGET config key; in standalone mode main sets it from
     * the command line before init.
     */
    String                     targetName;

    //Construct the applet
    public JBODDevMgr () {
        // Defaults to applet mode; main switches on isStandalone after construction and before
        // init runs.
        isStandalone = false;
        isDevInitOK = false;
        isTypeIdentified = false;
        try {
            // Any failure to set the Metal look and feel is ignored, and Swing's current look and
            // feel stays in place.
            UIManager.setLookAndFeel ("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (Exception e) {
        }
    }

    /**
     * ClientLoginUI callback; returns whatever name the latest login dialog stored.
     */
    public String getUserAccount (String realm) {
        GTrace.trace (this, 1, "GetUserAccount called");
        return userName;
    }

    public String getUserPassword (String realm, String account) {
        GTrace.trace (this, 1, "GetUserPassword called ");
        return userPassword;
    }

    /**
     * Runs the login dialog up to three times. An empty name or empty password gives another
     * attempt, while a cancel or valid credentials end the loop. Returns false only when the
     * dialog could not be run on the event thread.
     */
    public boolean doUserLogin (String realm) {
        GTrace.trace (this, 1, "doUserlogin called ");
        int i;

        for (i = 0; i < 3; i++) {

            // Emptying the name makes displayUserLogin show its dialog on every pass, because it
            // prompts only when userName is empty.
            userName = new String ();
            userPassword = new String ();
            Runnable doUserLogin = new Runnable() {
                    public void run() {
                        m_userLoginStatus = displayUserLogin ();
                    }
                    };

            try {
                // Blocks this thread until the dialog has closed on the event thread, so
                // m_userLoginStatus is set before it is read below.
                SwingUtilities.invokeAndWait (doUserLogin);
            } catch (Exception e) {
                GTrace.trace (this, 805306369, e.getMessage());
                return (false);
            }

            isLoginSuccess = false;
            if (m_userLoginStatus == LOGIN_CANCELED ||
                m_userLoginStatus == CREDENTIALS_VALID) {
                break;
            }
        }
        return (true);

    }

    /**
     * Registers this object as the security client's UI callback, then tries to log in to the
     * host. Returns null and clears isLoginSuccess if login throws.
     */
    private SessionToken getST (String hostName) {
        GTrace.trace (this, 1, "GetST called  - Calling setUICallBack ");

        SecurityClient.setUICallback (this);

        GTrace.trace (this, 1, "Called setUICallBack ");

        SessionToken st = null;
        try {
            st = SecurityClient.login (hostName);
            isLoginSuccess = true;
            GTrace.trace (this, 1073741823,
                          "Login successfully Completed !");

            return (st);
        } catch (Exception ex) {
            GTrace.trace (this, 1073741823, ex.getMessage());
            isLoginSuccess = false;
            return (st);
        }
    }

    //Initialize the applet
    public void init() {

        jbInit();

    }

    //Component initialization
    private void jbInit() {

        // In applet mode, configuration and logon helpers are tied to this applet before any value
        // is read from them.
        if ( ! isStandalone) {
            PanConfigParams.inApplet (this);
            JCoreLogon.inApplet();
        }
        
        // The splash goes up first, so it covers the device lookup and login that follow.
        displaySplash();

        GTrace.trace (this, 1073741823, "JBOD GUI:  Starting...");

        if ( ! isStandalone) {
            targetName = PanConfigParams.getKeyValue ("TARGET", "<none>");
        }

        // With no configured target, JBODDM keeps whatever target name it already has.
        if ( ! targetName.equals ("<none>")) {
            // Pass the target name on only when one was configured.
            JBODDM.setTargetName (targetName);
        }

        IJBODObj gdo = JBODDM.instance().getJBOD();
        
        JBODDM.instance();
        JBODDM.setParent (this);

        // Returning here leaves isDevInitOK false, so start shows the initialization error instead
        // of building the UI.
        if (gdo == null) {
          // the system was not found. Initialization is bad
          return;
        }
        
        isDevInitOK = true;

        String hostname = null;
        try {
          hostname = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
          hostname = null;
        }

        // Asks JBODDM whether security is on for this target; only then is a session token
        // requested.
        userSecurityEnabled = JBODDM.instance().isSDMSecurityOn (targetName);
        if (userSecurityEnabled == true) {

            GTrace.trace (this, 1073741823, "Security is turned on!");
            GTrace.trace (this, 268435455, "Checking for Security ...");
            // Security is on: obtain a session token.

            SessionToken st = getST(JBODDM.getHostName());
            
            // A failed login ends the process outright, in both applet and standalone mode.
            if (st == null) {
                JOptionPane.showMessageDialog (getContentPane(),
                                               getStr ("loginFailed"),
                                               getStr ("unauthAccess"),
                                               JOptionPane.ERROR_MESSAGE,
                                               null);
                GTrace.trace (this, 1073741823,
                          "Login failed. You are not allowed to access this system");
                System.exit(0);
            }
        } else {
          GTrace.trace (this, 1073741823, "Security is not turned on!");
        }
        
        // Picks the icon set for the product type before any widget that loads icons is built; an
        // unknown type stops the build here.
        isTypeIdentified = setJBODType();
        if (! isTypeIdentified) {
          return;
        }
    
        refreshBtn = new SanButton (rb, "refresh");

        // Tab layout: Identity comes first, then Status, Config and Diagnostics, each holding an
        // inner button bar of sub-panels.
        mainTabbedPane = new HpTabCtrl (HpTabCtrl.TAB_TYPE_TABS, HpTabCtrl.TAB_ORIENTATION_NORTH);
        mainTabbedPane.addTab (tabTitles[IDENTITY], new IdentityScrollPane ());

        guiTabs[STATUS] = new HpTabCtrl (HpTabCtrl.TAB_TYPE_BUTTONS, HpTabCtrl.TAB_ORIENTATION_NORTH);
        // deviceSP is assigned before the header is constructed, so the model listener the header
        // registers can read it.
        deviceSP = new DeviceStatusPane ();
        guiTabs[STATUS].addTab (tabTitles[DEVICE], deviceSP);
        guiTabs[STATUS].addTab (tabTitles[COMPONENT], new ComponentStatusPane ());
        mainTabbedPane.addTab (tabTitles[STATUS], guiTabs[STATUS]);

        guiTabs[CONFIG] = new HpTabCtrl (HpTabCtrl.TAB_TYPE_BUTTONS, HpTabCtrl.TAB_ORIENTATION_NORTH);
        guiTabs[CONFIG].addTab (tabTitles[GENERAL], new GeneralSettingsPanel ());
        mainTabbedPane.addTab (tabTitles[CONFIG], guiTabs[CONFIG]);

        guiTabs[DIAGNOSTICS] = new HpTabCtrl (HpTabCtrl.TAB_TYPE_BUTTONS, HpTabCtrl.TAB_ORIENTATION_NORTH);
        guiTabs[DIAGNOSTICS].addTab (tabTitles[DISK], new DiskPanel ());
        mainTabbedPane.addTab (tabTitles[DIAGNOSTICS], guiTabs[DIAGNOSTICS]);

        // Its constructor registers the severity and animation listeners with JBODDM.
        topBanner = new MyHpHeader (this);
        topBanner.addHpHeaderListener (this);
        // The refresh button asks JBODDM to refresh the data at once.
        refreshBtn.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                JBODDM.instance().refreshNow();
            }
        });
        topBanner.add (refreshBtn);
        // The button has to be added to the header first; only then does it have a parent whose
        // background can be set.
        refreshBtn.getParent().setBackground (JBODIcons.darkBlue);

        Container pane = getContentPane();
        pane.add (topBanner, BorderLayout.NORTH);
        pane.add (mainTabbedPane, BorderLayout.CENTER);

        // F1 and Help reach the applet wherever the focus is in its window
        ActionListener helpKey = new ActionListener(){
            public void actionPerformed (ActionEvent e) {
                // Builds a synthetic help event, so a key press follows the same path as the
                // header's help control.
                hpheaderEventReceiver(new HpHeaderEvent(this, HpHeaderEvent.HP_HEADER_EVENT_HELP_ACTION));
            }
        };
        getRootPane().registerKeyboardAction (helpKey, KeyStroke.getKeyStroke (KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction (helpKey, KeyStroke.getKeyStroke (KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    //Start the applet
    public void start() {
      
      // Threads start only when the device was found and its type recognized; otherwise one of the
      // two error dialogs below is shown.
      if (isDevInitOK && isTypeIdentified) {
        GTrace.trace (this, 1, "Start applet.");

        JBODDM.instance().startThreads();
      } else if (! isDevInitOK) {
        // The message joins initerr1, the quoted target name, a line break, initerr2 and the error
        // text from JBODDM.
        final String errorMsg = getStr("initerr1") + " '" + JBODDM.getTargetName()+"'\n" + getStr("initerr2") + " "+JBODDM.instance().getInitError();
        final Runnable doShowMessageDialog = new Runnable() {
           public void run() {
                            JOptionPane.showMessageDialog (getContentPane(),
                                                           errorMsg,
                                                           getStr ("fataltitle"),
                                                           JOptionPane.ERROR_MESSAGE,
                                                           null);
          }
        };

        // Runs straight on the calling thread, not through SwingUtilities.
        doShowMessageDialog.run ();
      } else {
        final String errorMsg = getStr("unknowntype");
        JOptionPane.showMessageDialog (getContentPane(),
                                       errorMsg,
                                       getStr ("fataltitle"),
                                       JOptionPane.ERROR_MESSAGE,
                                       null);
      }
      
      // hideSplash is queued on the event thread, so its one-second sleep runs there before the
      // splash is disposed.
      final Runnable doHideSplash = new Runnable() {
        public void run() {
            hideSplash (1);
        }
      };
      
      SwingUtilities.invokeLater (doHideSplash);
    }

    //Stop the applet
    public void stop() {
        GTrace.trace (this, 1, "Stop applet.");
    }

    //Destroy the applet
    public void destroy() {
        GTrace.trace (this, 1, "Destroy applet.");
        // Tells JBODDM to delete its state when the applet is torn down.
        JBODDM.instance().delete ();
    }

    //Get Applet information
    public String getAppletInfo() {
        GTrace.trace (this, 1, "getAppletInfo()");

        return "Applet Information";
    }

    //Get parameter info
    public String[][] getParameterInfo() {
        return null;
    }

    private static String getStr (String key) {
        return rb.getStr (key);
    }

    /**
     * Standalone mode reads system properties; applet mode reads applet parameters. Both fall back
     * to def when the value is absent.
     */
    public String getParameter (String key, String def) {
        return isStandalone ? System.getProperty (key, def) : (getParameter (key) !=
            null ? getParameter (key) : def);
    }

    /**
     * Handles two header events: a help action, which opens help for the selected tabs, and an
     * indicator action, which selects the tabs the device status pane points to.
     */
    public void hpheaderEventReceiver (HpHeaderEvent evt) {
        int type = evt.getEventID();
        if (type == HpHeaderEvent.HP_HEADER_EVENT_HELP_ACTION) {
            helpTopic = mainTabbedPane.getTabSelected();
            JComponent c = mainTabbedPane.getTabPanel (helpTopic);
            // For example, if the main control reports selection 1 and its inner control reports
            // 0, the topic becomes 20 and then 21, and the key is help_21.
            helpTopic = (helpTopic +1) * 10;

            // Only tab controls add an inner digit; the Identity scroll pane leaves the topic a
            // multiple of ten.
            if (c != null && c instanceof HpTabCtrl) {
                helpTopic = helpTopic + (((HpTabCtrl)c).getTabSelected() + 1);
            }

            // Resets the topic to 0 when looking up its key throws.
            validateHelpTopic();
            GTrace.trace (this, 1, "Help Topic Tab Link: "+
                getStr("help_"+helpTopic));

            // The first successful call builds the frame; later calls reuse it and only show it
            // and change the topic.
            if (setupHelpSystem()) {
                helpFrame.show();
                helpFrame.ShowHelp (getStr("help_"+helpTopic));
            } else {
                JOptionPane.showMessageDialog (this, getStr("helpna"), getStr("hpwindow"), JOptionPane.INFORMATION_MESSAGE);
            }
        } else if (type == HpHeaderEvent.HP_HEADER_EVENT_INDICATOR_ACTION) {
            // The target is a two-digit code: the tens digit picks the main tab and the units
            // digit the inner tab. For example, 32 gives CONFIG and then GENERAL, and 22 gives
            // STATUS and then COMPONENT.
            int targetTab = deviceSP.getTargetTab ();
            int mainTab = getMainTab (targetTab/10);
            int minorTab = getMinorTab (targetTab % 10, mainTab);

            mainTabbedPane.setSelectedIndex (mainTabbedPane.getTabIndex (tabTitles[mainTab]));
            // A minor value of 0 means the main tab has no inner tab control, as with IDENTITY.
            if (minorTab != 0) {
                guiTabs [mainTab].setSelectedIndex (guiTabs [mainTab].getTabIndex (tabTitles[minorTab]));
            }
        }
    }

    private void validateHelpTopic() {
      try {
        getStr("help_"+helpTopic);
      } catch (Exception e) {
        helpTopic = 0;
      }
    }

    /**
     * Builds the help browser once. Returns true when a frame exists, and false when an earlier
     * attempt has already been made or when this attempt fails.
     */
    private boolean setupHelpSystem() {
        if (helpFrame != null) {
            return true;
        }

        if (helpInit) {
            return false;
        }

        helpInit = true;

        String urlName = "<none>";
        URL url = null;
        HelpSet helpset;
        JHelp browser;

        GTrace.trace (this, 1, "findHelpSet("+HELP_SYS_NAME+")");
        try {
            final ClassLoader loader = this.getClass().getClassLoader();
            // If no help set is found, url is null and the call on the next line throws. That
            // lands in the generic catch below, which leaves browser null.
            url = HelpSet.findHelpSet(loader, HELP_SYS_NAME);
            urlName = url.toString();
            GTrace.trace (this, 1, "Help URL: "+urlName);

            helpset = new HelpSet (loader, url);
            browser = new JHelp (helpset);
        } catch (NoClassDefFoundError e){
          GTrace.trace (this, 1, "setupHelpSystem exception: "+e);
          GTrace.trace (this, 1, "URL: "+urlName);
          helpset = null;
          browser = null;
        } catch (Exception e) {
          GTrace.trace (this, 1, "setupHelpSystem exception: "+e);
          GTrace.trace (this, 1, "URL: "+urlName);
          helpset = null;
          browser = null;
        }
        GTrace.trace (this, 1, "OK for Help URL: "+urlName);
        url = null;

        if (browser == null) {
            return false;
        }

        helpFrame = new GuiHelpFrame(browser, helpset);

        // Building the frame counts as successful only if it can show the current topic; otherwise
        // the frame is dropped and false is returned.
        if (! helpFrame.showHelp (getStr("help_"+helpTopic))) {
            helpFrame = null;
            return false;
        }

        helpFrame.pack();
        helpFrame.show();

        return true;
    }

    /**
     * Maps the tens digit of an indicator code to a main tab constant. Unknown digits fall back to
     * STATUS.
     */
    private int getMainTab (int tab) {
      switch (tab) {
        case 1: return IDENTITY;
        case 2: return STATUS;
        case 3: return CONFIG;
        case 4: return DIAGNOSTICS;
        case 5: return LICENSE;
        default: return STATUS;
      }
    }

    /**
     * Maps the units digit to an inner tab within the chosen main tab. Only STATUS has two
     * choices: a digit of 2 gives COMPONENT, and any other digit gives DEVICE.
     */
    private int getMinorTab (int tab, int parentTab) {
      switch (parentTab) {
        case STATUS:
          if (tab == 2) {
            return COMPONENT;
          } else {
            return DEVICE;
          }
        case CONFIG: return GENERAL;
        case DIAGNOSTICS: return DISK;
        case LICENSE: return SWLICENSE;
        case IDENTITY: return 0;
        default: return DEVICE;
      }
    }

    /**
     * Banner at the top of the window; it shows the device severity icon, the status text and the
     * description, and cycles the icon frames.
     */
    static class MyHpHeader extends CassiniHeader {
        ImageIcon[]          statusIcons;
        private final JBODDevMgr applet;

        public MyHpHeader (JBODDevMgr applet) {
            this.applet = applet;
            setStatusToolTip (getStr ("statustooltip"));
            setHelpToolTip (getStr ("helptooltip"));

            setLogoImage (JBODIcons.getIcon (JBODIcons.HP_LOGO).getImage());

            JBODDM.instance().addJBODModelListener (new GML());

            // Starts with no frames, so the animator does nothing until the first dataChanged
            // supplies icons.
            statusIcons = new ImageIcon[0];
            framenum = 0;
            JBODDM.instance().addAnimationModelListener (new AnimationModelListener () {
                public void animate () {

                    // A single icon needs no animation, so the counters change only when there are
                    // two or more frames.
                    if (statusIcons.length > 1) {
                        delay = delay + 1;

                        if (delay > MyHpHeader.this.applet.DELAY_MAX) {
                            delay = 0;
                            framenum++;
                            // Wraps back to the first frame after the last one.
                            if (framenum >= statusIcons.length) {
                                framenum = 0;
                            }
                            setStatusIndicator (statusIcons[framenum]);
                        }

                    }
                }
            });

        }

        /**
         * On each data change, reloads the severity icons from deviceSP. The static framenum is
         * clamped first, because the new icon array may be shorter than the old one.
         */
        private class GML implements JBODModelListener {
            public void dataChanged (boolean dataReady) {
                GTrace.trace (this, 1, "myHpHeader.getSeverity: "+applet.deviceSP.getSeverity());

                statusIcons = JBODIcons.getSeverity (JBODUtilities.getSeverityCode(applet.deviceSP.getSeverity()));

                if (framenum >= statusIcons.length) {
                    framenum = 0;
                }
                setStatusIndicator (statusIcons[framenum]);

                setStatusText (applet.deviceSP.getStatusMessage());
                try {
                  // If fetching the name or caption throws, the description becomes the
                  // placeholder string on both sides of the dash.
                  setDescription (JBODDM.instance().getJBOD().getName() + " - "
                                + JBODDM.instance().getJBOD().getCaption());
                } catch (Exception e) {
                  setDescription (getStr ("exceptionstring")+" - "+getStr ("exceptionstring"));
                }

                repaint();

            }

        };
    }

    /**
     * Shows the login dialog on top of the standalone frame and returns one of the four login
     * status codes. The credentials are stored only when both the name and the password are
     * non-empty.
     */
    private int displayUserLogin () {

        String tempUserName = "";
        String tempPassword = "";
        int passReturn = HpOptionPane.OK;

        // When a name is already stored, no dialog appears and the stored credentials count as
        // valid.
        if (userName.length() == 0) {

            UserLoginPanel loginPanel = new UserLoginPanel();
            passReturn = HpOptionPane.createHpDialog (frame,loginPanel,
                                                      loginrb.getStr("logintitle"),
                                                      HpOptionPane.OK_CANCEL_BOX,
                                                      HpOptionPane.NO_ICON, null,
                                                      false);

            if (passReturn != HpOptionPane.OK)
                return LOGIN_CANCELED;

            tempUserName = loginPanel.getUserName();
            if (tempUserName.length() == 0) {
                HpOptionPane.createHpDialog (frame,getStr("usernameEmpty"),
                                             getStr("loginFailed"),
                                             HpOptionPane.OK_BOX,
                                             HpOptionPane.ERROR, null,
                                             true);
                return USERNAME_INVALID;
            }

            tempPassword = loginPanel.getPassword();
            if (tempPassword.length() == 0) {
                HpOptionPane.createHpDialog (frame, getStr ("passwordEmpty"),
                                             getStr ("loginFailed"),
                                             HpOptionPane.OK_BOX,
                                             HpOptionPane.ERROR, null,
                                             true);
                return PASSWORD_INVALID;
            }

            userName = loginPanel.getUserName();
            userPassword = loginPanel.getPassword();

        }

        return CREDENTIALS_VALID;

    }

    /**
     * Centers the splash image on the screen. For example, a 400-pixel-wide image on a 1024-pixel
     * screen gets x = 312. Showing the window is queued on the event thread.
     */
    private void displaySplash () {
      splash = new JWindow ();
      ImageIcon splashImage = JBODIcons.getIcon (JBODIcons.SPLASH);
      Dimension splashSize = new Dimension (splashImage.getIconWidth(), splashImage.getIconHeight());
      
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize ();
      
      int x = (screen.width - splashSize.width)/2;
      int y = (screen.height - splashSize.height)/2;
      
      splash.setBounds(x,y, splashSize.width, splashSize.height);
      splash.getContentPane().add (new JLabel (splashImage), BorderLayout.CENTER);
      
      // Time to post the splash screen
      final Runnable doSetVisible = new Runnable() {
        public void run() {
          splash.setVisible (true);
        }
      };
      
      SwingUtilities.invokeLater (doSetVisible);
    }
    
    /**
     * Sleeps on the calling thread when seconds is positive, then disposes the splash on the event
     * thread and clears the field, so later calls return at once.
     */
    private void hideSplash (int seconds) {
      if (splash == null) {
        return;
      }
      
      if (seconds > 0) {
        try {
          Thread.sleep (seconds * 1000);
        } catch (Exception e) {}
      }

      final Runnable doSetVisibleFalse = new Runnable () {
        public void run () {
          splash.setVisible (false);
          splash.dispose ();
          splash = null;
        }
      };

      SwingUtilities.invokeLater (doSetVisibleFalse);
    }
    
    /**
     * Matches the device's product number against four known constants and loads the icon set for
     * that type. Any other number, or any exception while reading it, returns false.
     */
    private boolean setJBODType () {
        try {
            String productId = JBODDM.instance().getJBOD().getProductNumber();
            if (productId.equals (JBODObj.TransformerSysObjId)){
              JBODIcons.initialize (JBODIcons.TRANSFORMER);
              return true;
            } else if (productId.equals (JBODObj.SunliteSysObjId)){
              JBODIcons.initialize (JBODIcons.SUNDANCE);
              return true;
            } else if (productId.equals (JBODObj.SmugglerSysObjId)){
              JBODIcons.initialize (JBODIcons.SMUGGLER);
              return true;
            } else if (productId.equals (JBODObj.ApexSysObjId)){
              JBODIcons.initialize (JBODIcons.APEX);
              return true;
            } else {
              return false;
            }
        } catch (Exception e) {
          return false;
        }
    }

    static JFrame frame = null;

    //Main method
    public static void main (String[] args) {

        // Standalone entry point; it expects exactly one argument, the target name, or -? to show
        // the usage text.
        JBODDevMgr applet = new JBODDevMgr();

        // Must be set before init, so jbInit skips the applet configuration and keeps the target
        // name set below.
        applet.isStandalone = true;

        // Create Frame
        frame = new JFrame();

        frame.setTitle (getStr ("title"));

        frame.getContentPane().add (applet, BorderLayout.CENTER);

        frame.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);

        frame.setIconImage (JBODIcons.getIcon (JBODIcons.HP_ICON).getImage());

        // DISPOSE_ON_CLOSE makes windowClosed fire, which deletes JBODDM's state and ends the
        // process.
        frame.addWindowListener (new WindowAdapter() {
            public void windowClosed (WindowEvent e) {
                JBODDM.instance().delete ();
                System.exit (0);
            }
        });

        String errorMsg = new String ();
        // A wrong argument count shows the usage as an error, briefly shows the splash, and exits.
        if (args.length != 1) {
            applet.displaySplash();
            errorMsg = rb.getStr ("usage");
            JOptionPane.showMessageDialog (applet.getContentPane(), errorMsg,
                                           rb.getStr ("usageerrheader"),
                                           JOptionPane.ERROR_MESSAGE,
                                           null);
            applet.hideSplash (0);
            System.exit (0);
        }

        if (args[0].equals ("-?")) {
            applet.displaySplash();
            errorMsg = rb.getStr ("usage");
            JOptionPane.showMessageDialog (applet.getContentPane(), errorMsg,
                                           rb.getStr ("usageheader"),
                                           JOptionPane.PLAIN_MESSAGE,
                                           null);
            applet.hideSplash (0);
            System.exit (0);
        }

        if (args.length == 1) {
            applet.targetName = args[0];
        }

        JBODDM.setTargetName (args[0]);

        // Runs the start-up sequence directly, as a browser would for an applet.
        applet.init();

        applet.start();

        // Exits when the device is missing, its type is unknown, or security is on and login did
        // not succeed.
        if ( ! applet.isDevInitOK || ! applet.isTypeIdentified || ((! applet.isLoginSuccess) && applet.userSecurityEnabled == true)) {
            // Device was not found, its type is unknown, or if security is on, login was not successful.
            System.exit (0);
        }

        // Set desired size for the frame
        int width = Integer.parseInt (getStr ("appWidth"));
        int height = Integer.parseInt (getStr ("appHeight"));

        // The width and height come from resource strings and must parse as integers, or parseInt
        // throws.
        frame.setSize (width, height);

        //Center the window
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the frame: for a 1280-pixel-wide screen and an 800-pixel frame, x is 240.
        frame.setLocation ((d.width - frame.getSize().width) / 2,
                           (d.height - frame.getSize().height) / 2);

        // Show the JBODD app

        Runnable doFrameSetVisible = new Runnable() {
            public void run() {
                frame.setVisible (true);
            }
        };
        try
        {
            // Shows the frame on the event thread and blocks main until that is done; any
            // exception is ignored.
            SwingUtilities.invokeAndWait (doFrameSetVisible);
        } catch (Exception e) {}
    }
}
