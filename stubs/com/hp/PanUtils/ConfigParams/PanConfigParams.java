// Stand-in for the PanUtils configuration parameters of the shared utility library.
package com.hp.PanUtils.ConfigParams;

import java.applet.Applet;

/**
 * The configuration parameters: those of the applet the program runs in.
 */
public class PanConfigParams
{
  private static Applet applet = null;

  public static void inApplet(Applet a)
  {
    applet = a;
  }

  /** Returns the applet's parameter, or the default when there is none. */
  public static String getKeyValue(String key, String defaultValue)
  {
    String value = (applet == null) ? null : applet.getParameter(key);
    return (value == null) ? defaultValue : value;
  }
}
