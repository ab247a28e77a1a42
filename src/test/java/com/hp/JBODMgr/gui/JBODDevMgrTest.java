/*
 * Runs the JBODDevMgr applet as a standalone launch would, against the sample enclosure, an
 * enclosure with an unknown product number, and an unknown host. The tests cover the init error
 * and unknown type dialogs, the status header and its indicator, F1 help for the current tab, and
 * the login dialog through SecurityClient. Dialogs are answered from other threads by TestDevice,
 * because some calls wait for them to close; tearDown disposes any help frame and destroys the
 * applet.
 */
package com.hp.JBODMgr.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.HpPanDev.JBODObj.TestEnclosure;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.PanDevice.DevObjFactory.DOFactory;
import com.hp.PanDevice.HpJCtrls.HpTabCtrl;
import com.hp.cssi.security.SessionToken;
import com.hp.cssi.security.client.SecurityClient;

import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class JBODDevMgrTest
{
  private static final String SAMPLE = "LocalLaunch:localhost:stubs/enclosures/sample15.txt";
  private static Message rb = new Message("com.hp.JBODMgr.gui.gui");

  private JBODDevMgr applet = new JBODDevMgr();

  @After
  public void tearDown()
  {
    // helpFrame is null in tests that never open help.
    if (applet.helpFrame != null) {
      applet.helpFrame.dispose();
    }
    applet.destroy();
  }

  // As main does for "JBODDevMgr <target>".
  private void init(String target)
  {
    applet.isStandalone = true;
    applet.targetName = target;
    JBODDM.setTargetName(target);
    applet.init();
  }

  private void startAndAwaitHeader(String status) throws InterruptedException
  {
    applet.start();
    // Polls every 50 ms for up to 200 tries, about 10 seconds, because the header text appears
    // some time after start returns.
    for (int i = 0; i < 200 && TestDevice.text(applet.getContentPane()).indexOf(status) == -1; i++) {
      Thread.sleep(50);
    }
    assertTrue(TestDevice.text(applet.getContentPane()).indexOf(status) != -1);
  }

  @Test(timeout = 30000)
  public void anUnknownTargetShowsDOFactorysReasonBeforeStartReturns() throws Exception
  {
    init("nohost:SanDevice");
    assertFalse(applet.isDevInitOK);

    // The Answer thread is already waiting for the dialog, so it can record whether the dialog
    // showed while start was still running.
    TestDevice.Answer answer = new TestDevice.Answer("OK");
    applet.start();
    answer.returned = true;
    assertTrue("the init error must show before start() returns", answer.shownBeforeReturn());
    String text = answer.answered();
    // The dialog names the target after the initerr1 text and gives DOFactory's status message as
    // the reason.
    assertTrue(text, text.indexOf(rb.getStr("initerr1") + " 'nohost:SanDevice'") != -1);
    assertTrue(text, text.indexOf(DOFactory.getStatusMessage()) != -1);
  }

  @Test(timeout = 30000)
  public void anUnknownModelGivesTheUnknownTypeDialog() throws Exception
  {
    // EX9999Z is a product number the manager does not identify, so init still connects but
    // isTypeIdentified stays false.
    init("LocalLaunch:localhost:" + new TestEnclosure().product("EX9999Z").write());
    assertTrue(applet.isDevInitOK);
    assertFalse(applet.isTypeIdentified);

    TestDevice.Answer answer = new TestDevice.Answer("OK");
    applet.start();
    assertTrue(answer.answered().indexOf(rb.getStr("unknowntype")) != -1);
  }

  @Test(timeout = 30000)
  public void theHeaderShowsTheMostImportantPhraseAndItsIndicatorGoesToItsTab() throws Exception
  {
    init(SAMPLE);
    startAndAwaitHeader("EXAMPLE EX2015A - Lab shelf 1");    // the description is set last
    // For the sample, the header's most important phrase is the fault sensed on disk 4.
    assertTrue(TestDevice.text(applet.getContentPane()).indexOf("Disk 4: fault sensed") != -1);

    JLabel indicator = (JLabel) TestDevice.tipped(applet.getContentPane(), rb.getStr("statustooltip"));
    // A single click at (2,2) on the status indicator must select the Diagnostics tab and then its
    // Disk sub-tab.
    indicator.dispatchEvent(new MouseEvent(indicator, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
    HpTabCtrl main = (HpTabCtrl) TestDevice.find(applet.getContentPane(), HpTabCtrl.class);
    assertEquals(rb.getStr("diagnostics"), main.getTabName(main.getTabSelected()));
    HpTabCtrl minor = (HpTabCtrl) main.getTabPanel(main.getTabSelected());
    assertEquals(rb.getStr("disk"), minor.getTabName(minor.getTabSelected()));
  }

  @Test(timeout = 30000)
  public void helpOpensAtTheTopicOfTheCurrentTab() throws Exception
  {
    init(SAMPLE);
    startAndAwaitHeader("EXAMPLE EX2015A - Lab shelf 1");
    HpTabCtrl main = (HpTabCtrl) TestDevice.find(applet.getContentPane(), HpTabCtrl.class);
    // The Status tab with its Component sub-tab should make help open at help_22.
    main.setSelectedIndex(main.getTabIndex(rb.getStr("status")));
    HpTabCtrl status = (HpTabCtrl) main.getTabPanel(main.getTabSelected());
    status.setSelectedIndex(status.getTabIndex(rb.getStr("component")));

    JFrame frame = new JFrame();    // as main shows the applet
    frame.getContentPane().add(applet);
    frame.setSize(800, 600);
    frame.setVisible(true);
    // The F1 key press only reaches the applet once a component in the shown frame owns focus, so
    // the loop waits for a focus owner.
    TestDevice.button(applet.getContentPane(), rb.getStr("refresh")).requestFocus();
    while (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == null) {
      Thread.sleep(50);
    }
    Robot user = new Robot();
    user.keyPress(KeyEvent.VK_F1);
    user.keyRelease(KeyEvent.VK_F1);
    for (int i = 0; i < 100 && (applet.helpFrame == null || !applet.helpFrame.isShowing()); i++) {
      Thread.sleep(50);
    }
    assertTrue(applet.helpFrame.isShowing());
    TestDevice.flushEvents();    // the topic is set in the event thread
    assertEquals(rb.getStr("help_22"), applet.helpFrame.browser.getModel().getCurrentID().id);
    frame.dispose();
  }

  // Fills the login dialog and clicks OK.
  private static void login(String user, String password) throws InterruptedException
  {
    // The dialog's first text field takes the user name and its first password field takes the
    // password.
    JDialog dialog = TestDevice.awaitDialog();
    ((JTextField) TestDevice.find(dialog.getContentPane(), JTextField.class)).setText(user);
    ((JPasswordField) TestDevice.find(dialog.getContentPane(), JPasswordField.class)).setText(password);
    TestDevice.click(TestDevice.button(dialog.getContentPane(), "OK"));
    // Waiting for this dialog to close keeps the next awaitDialog from finding it again.
    while (dialog.isShowing()) {
      Thread.sleep(20);
    }
  }

  @Test(timeout = 30000)
  public void loginAsksAgainForAnEmptyUserNameAndRefusesACancel() throws Exception
  {
    SecurityClient.setUICallback(applet);
    final String[] usernameMessage = new String[1];
    // This thread answers the dialogs while SecurityClient.login blocks the test thread: an empty
    // name gets a message, then a second login as admin yields the token admin@localhost.
    Thread user = new Thread() {
      public void run() {
        try {
          login("", "");
          usernameMessage[0] = TestDevice.answer("OK");
          login("admin", "secret");
        } catch (InterruptedException e) {
        }
      }
    };
    user.start();
    SessionToken token = SecurityClient.login("localhost");
    user.join();
    assertTrue(usernameMessage[0].indexOf(rb.getStr("usernameEmpty")) != -1);
    assertEquals("admin@localhost", token.toString());

    // Cancelling the login dialog must end SecurityClient.login with a SecurityException rather
    // than a token.
    TestDevice.Answer cancel = new TestDevice.Answer("Cancel");
    try {
      SecurityClient.login("localhost");
      fail("a cancelled login was let in");
    } catch (SecurityException e) {
    }
    cancel.answered();
  }
}
