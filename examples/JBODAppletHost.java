// Example: the browser's part for the JBOD GUI applet.  It gives the applet its TARGET parameter
// through an AppletStub, shows it in a frame, calls init() and start(), and destroy() on close.
import com.hp.JBODMgr.gui.JBODDevMgr;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

public class JBODAppletHost implements AppletStub
{
  private String target;

  public JBODAppletHost(String target)
  {
    this.target = target;
  }

  public String getParameter(String name)
  {
    return name.equals("TARGET") ? target : null;
  }

  public boolean isActive()
  {
    return true;
  }

  public URL getDocumentBase()
  {
    return null;
  }

  public URL getCodeBase()
  {
    return null;
  }

  public AppletContext getAppletContext()
  {
    return null;
  }

  public void appletResize(int width, int height)
  {
  }

  /**
   * Usage: JBODAppletHost <target>, the applet's TARGET parameter.
   */
  public static void main(String[] args)
  {
    final JBODDevMgr applet = new JBODDevMgr();
    applet.setStub(new JBODAppletHost(args[0]));

    JFrame frame = new JFrame("JBOD GUI applet");
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });

    applet.init();
    applet.start();
    frame.setSize(800, 600);
    frame.setVisible(true);
  }
}
