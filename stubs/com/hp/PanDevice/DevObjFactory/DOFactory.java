// Stand-in for the device-object server (DOFactory, an agent on the enclosure's host): it makes
// the device object here, on a simulated enclosure (CTarget stand-in) named by a setting.
package com.hp.PanDevice.DevObjFactory;

import com.hp.HpPanDev.JBODObj.JBODObj;
import com.hp.HpPanDev.SanDevice.CTarget;

/**
 * Hands out the device object of a target named <code>&lt;host&gt;:SanDevice</code>.
 * The system property <code>DOFactory.enclosure.&lt;host&gt;</code> names the
 * enclosure file of that host; <code>DOFactory.sdmSecurity=true</code> turns
 * SDM security on.
 */
public class DOFactory
{
  private static final String DEVICE_SUFFIX = ":SanDevice";

  private static String statusMessage = "";

  /**
   * Returns the device object for the target, or null; getStatusMessage() then says why.
   */
  public static Object getDeviceObject(String name)
  {
    if (!name.endsWith(DEVICE_SUFFIX)) {
      statusMessage = "'" + name + "' is not a device object name (<host>" + DEVICE_SUFFIX + ")";
      return null;
    }
    String host = name.substring(0, name.length() - DEVICE_SUFFIX.length());
    String path = System.getProperty("DOFactory.enclosure." + host);
    if (path == null) {
      statusMessage = "No enclosure is configured for host '" + host
                      + "' (DOFactory.enclosure." + host + ")";
      return null;
    }
    statusMessage = "Connected";
    return new JBODObj(new CTarget("SCSI", path, host));
  }

  public static String getStatusMessage()
  {
    return statusMessage;
  }

  /** The name of the user the device objects are made for. */
  public static String getUidName()
  {
    return System.getProperty("user.name");
  }

  public static boolean isSDMSecurityOn(String targetName)
  {
    return Boolean.getBoolean("DOFactory.sdmSecurity");
  }
}
