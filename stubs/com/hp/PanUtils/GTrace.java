// Stand-in for the PanUtils trace facility of the shared utility library.
package com.hp.PanUtils;

/**
 * Trace lines on standard error, written only when the system property
 * <code>GTrace</code> is <code>true</code>.
 */
public class GTrace
{
  public static void trace(Object source, int level, String msg)
  {
    if (Boolean.getBoolean("GTrace")) {
      String name = source == null ? "" : source.getClass().getName();
      System.err.println("GTrace [" + Integer.toHexString(level) + "] " + name + ": " + msg);
    }
  }
}
