/*
 * Runs the JBOD GUI applet on a JBODAppletHost stub: init() must pass the TARGET parameter to
 * JBODDM and create a JBOD object, then start() and destroy() run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.JBODDevMgr;

import org.junit.Test;

public class JBODAppletHostTest
{
  /**
   * A start or destroy that hangs fails the test after 30 seconds.
   */
  @Test(timeout = 30000)
  public void theAppletStartsOnItsTargetParameterAndStopsOnDestroy() throws Exception
  {
    String target = "LocalLaunch:localhost:stubs/enclosures/sample15.txt";
    JBODDevMgr applet = new JBODDevMgr();
    applet.setStub(new JBODAppletHost(target));

    applet.init();
    assertEquals(target, JBODDM.getTargetName());
    assertNotNull(JBODDM.instance().getJBOD());

    applet.start();
    applet.destroy();    // returns once the threads have ended
  }
}
