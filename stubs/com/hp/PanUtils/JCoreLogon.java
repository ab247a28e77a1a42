// Stand-in for the PanUtils core logon of the shared utility library (a sign-in service,
// not rebuilt here): in an applet there is nothing for it to set up.
package com.hp.PanUtils;

public class JCoreLogon
{
  /** Tells the logon that it runs in an applet. */
  public static void inApplet()
  {
  }
}
