package com.hp.JBODMgr.gui.common;

import com.hp.HpPanDev.JBODObj.ICooling;
import com.hp.HpPanDev.JBODObj.IDiagnosticPage2;
import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.HpPanDev.JBODObj.IPort;
import com.hp.HpPanDev.JBODObj.IPowerSupply;
import com.hp.HpPanDev.SanDevice.DeviceException;

import java.rmi.RemoteException;

/************************************************************************
 * This class provides various utility routines for JBOD objects.  The
 * purpose of this is to support consistency across all pages for common
 * operations.
 ***********************************************************************/
public class JBODUtilities
{
  //
  // Severity codes.  The lowest number corresponds to an informational
  // found and the largest number corresponds to an unknown etc.
  //
  public static final int SU_INFORMATIONAL = 1;
  /**
   * Higher values are more severe, except that SU_UNKNOWN is the highest of all.
   */
  public static final int SU_NORMAL        = 2;
  public static final int SU_WARNING       = 3;
  public static final int SU_CRITICAL      = 4;
  public static final int SU_UNKNOWN       = 5;

  /************************************************************************
   * Get the status code of a device.  The device id is a type letter
   * followed by the index (e.g. "d3").  Unknown types and remote errors
   * give 6 (unknown).
   ***********************************************************************/
  public static int getCondition(String device, IDiagnosticPage2 diagPage)
  {
    int                 i         = 0;

    // The id is one type letter followed by a decimal index, for example "d3" gives 3. Parsing
    // happens outside the try, so a bad index or a null or empty id throws instead of returning 6.
    i = Integer.parseInt(device.substring(1));

    try {
      if (device.startsWith("d")) {
        return(diagPage.getDrivePage2().getStatusCode(i));
      } else if (device.startsWith("f")) {
        return(diagPage.getFanPage2().getStatusCode(i));
      } else if (device.startsWith("v")) {
        return(diagPage.getVoltagePage2().getStatusCode(i));
      } else if (device.startsWith("t")) {
        return(diagPage.getTemperaturePage2().getStatusCode(i));
      } else if (device.startsWith("p")) {
        return(diagPage.getPowerSupplyPage2().getStatusCode(i));
      } else if (device.startsWith("c")) {
        return(diagPage.getLCCPage2().getStatusCode(i));
      } else if (device.startsWith("j")) {
        return(diagPage.getPortPage2().getStatusCode(i));
      } else {
        // 6 is the code that getConditionCode() turns into "unknown".
        return(6);
      }
    } catch (RemoteException re) {
      return(6);
    }
  }

  /************************************************************************
   * Convert a status code into its condition name.
   ***********************************************************************/
  public static String getConditionCode(int state)
  {
    String          str;

    // This is a different scale from the SU_ constants. Here 2 means critical, while SU_NORMAL is
    // 2. Codes outside 0 to 7 give an empty string.
    switch (state) {
    case 0:    str = "unsupported"; break;
    case 1:    str = "ok"; break;
    case 2:    str = "critical"; break;
    case 3:    str = "noncritical"; break;
    case 4:    str = "unrecoverable"; break;
    case 5:    str = "notinstalled"; break;
    case 6:    str = "unknown"; break;
    case 7:    str = "notavailable"; break;
    default:   str = ""; break;
    }
    return str;
  }

  /************************************************************************
   * Get the state of a port.  The return string is one of 'disabled' or
   * 'ready'.
   ***********************************************************************/
  public static String getDeviceState(int index, IPort port)
    throws RemoteException
  {
    if (port.isDisabled(index)) {
      return("disabled");
    }

    return("ready");
  }

  /************************************************************************
   * Get the state of a Fan.  The return string is one of 'off' or 'on'.
   ***********************************************************************/
  public static String getDeviceState(int index, ICooling fan)
    throws RemoteException
  {
    if (fan.isOff(index)) {
      return("off");
    }

    return("on");
  }

  /************************************************************************
   * Get the state of a Power Supply.  The return string is one of 'off'
   * or 'on'.
   ***********************************************************************/
  public static String getDeviceState(int index, IPowerSupply powerSupply)
    throws RemoteException
  {
    if (powerSupply.isOff(index)) {
      return("off");
    }

    return("on");
  }

  /************************************************************************
   * Get the state of a drive.  The return string is one of 'identify',
   * 'downedidentify', 'downed' or 'ready'.
   ***********************************************************************/
  public static String getDeviceState(int index, IDrive drive)
    throws RemoteException
  {
    // A bypass on either side, A or B, counts as downed. Identify is reported together with it
    // rather than on its own.
    if (drive.isEnableBypassA(index) || drive.isEnableBypassB(index)) {
	  if (drive.isIdentify(index)) {
		return("downedidentify");
	  } else {
		return("downed");
	  }
    }
    if (drive.isIdentify(index)) {
      return("identify");
    }

    return("ready");
  }

  /************************************************************************
   * Convert the stored caption to a version with the trailing portion
   * removed.  IDs of drives might be long.
   ***********************************************************************/
  public static String getShortCaption(IJBODObj gdo)
    throws RemoteException, DeviceException
  {
    // Captions of 22 or more characters become 19 trimmed characters plus "..", at most 21, which
    // is below the cut-off. For example, a 30-character caption keeps its first 19. getCaption()
    // may be called up to three times.
    return((gdo.getCaption().length() < 22) ?
           gdo.getCaption() :
           new StringBuffer().append(
               gdo.getCaption().substring(0, 19).trim())
    		   			         .append("..").
    		                    toString());
  }

  //**************************************************************************
  // Method: getSeverityCode
  //**************************************************************************
  //
  /// This function converts a string indicating severity into a severity
  //  code.
  //
  //**************************************************************************
  public static int getSeverityCode(String code)
  {
    // Matching ignores case. A null code throws.
    if (code.compareToIgnoreCase("informational") == 0) {
      return(SU_INFORMATIONAL);
    } else if (code.compareToIgnoreCase("normal") == 0) {
      return(SU_NORMAL);
    } else if (code.compareToIgnoreCase("warning") == 0) {
      return(SU_WARNING);
    } else if (code.compareToIgnoreCase("critical") == 0) {
      return(SU_CRITICAL);
    } else if (code.compareToIgnoreCase("unrecoverableerr") == 0) {
      return(SU_CRITICAL);
    } else {
      return(SU_UNKNOWN);
    }
  }

}
