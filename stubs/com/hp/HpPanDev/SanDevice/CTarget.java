// Stand-in for the SanDevice library's SCSI target: a simulated SCSI Enclosure Services (SES)
// device that answers from an enclosure file instead of a real enclosure on a SCSI bus.
package com.hp.HpPanDev.SanDevice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * A simulated SES enclosure.  <code>new CTarget("SCSI", path, host)</code>
 * reads the enclosure's responses from the file at <code>path</code> when it
 * is first opened, and keeps them, with the changes made by SEND DIAGNOSTIC,
 * for the life of the object.
 *
 * <p>The enclosure file holds one entry per response, in hex:
 * <pre>
 * # comment
 * inquiry = 0D 00 05 02 ...        standard INQUIRY data
 * vpd.80  = 0D 80 00 0C ...        INQUIRY, EVPD page 80h (two hex digits, lower case)
 * diag.02 = 02 02 00 7C 00 00 00 01
 *           01 00 00 00 ...        lines that start with a blank continue the entry
 * </pre>
 * <code>vpd.XX</code> answers INQUIRY with EVPD for page XXh, <code>diag.XX</code>
 * answers RECEIVE DIAGNOSTIC RESULTS for page XXh.  A page that has no entry is
 * a CHECK CONDITION with ILLEGAL REQUEST.
 *
 * <p>SEND DIAGNOSTIC acts as the enclosure would: an enclosure control page
 * (02h) sets, for each selected device element, IDENT from RQST IDENT and the
 * bypass A/B bits from ENABLE BYP A/B in the status page (02h); a String Out
 * page (04h) becomes the String In data (04h).
 */
public class CTarget
{
  public static final int INQUIRY                    = 0x12;
  public static final int RECEIVE_DIAGNOSTIC_RESULTS = 0x1C;
  public static final int SEND_DIAGNOSTIC            = 0x1D;

  private static final int DEVICE_ELEMENT = 0x01;

  private String type;
  private String path;
  private String host;
  private Hashtable pages = null;
  private boolean isOpen = false;

  public CTarget(String type, String path, String host)
  {
    this.type = type;
    this.path = path;
    this.host = host;
  }

  /**
   * Opens the target; the first open reads the enclosure file.
   */
  public synchronized void open() throws DeviceException
  {
    if (pages == null) {
      pages = readEnclosure();
    }
    isOpen = true;
  }

  public synchronized void close()
  {
    isOpen = false;
  }

  /**
   * Executes one SCSI command.
   *
   * @param cdb the command descriptor block
   * @param dataOut the data sent with the command, or null
   * @return the data returned by the command, cut to the allocation length
   */
  public synchronized byte[] execute(byte[] cdb, byte[] dataOut) throws DeviceException
  {
    if (!isOpen) {
      throw new DeviceException(type + " target " + host + ":" + path + " is not open",
                                DeviceException.NOT_OPEN, 0);
    }
    int allocation = ((cdb[3] & 0xFF) << 8) | (cdb[4] & 0xFF);

    switch (cdb[0] & 0xFF) {
    case INQUIRY:
      return answer((cdb[1] & 0x01) != 0 ? "vpd." + hex(cdb[2]) : "inquiry", allocation);
    case RECEIVE_DIAGNOSTIC_RESULTS:
      return answer("diag." + hex(cdb[2]), allocation);
    case SEND_DIAGNOSTIC:
      sendDiagnostic(dataOut);
      return new byte[0];
    default:
      // INVALID COMMAND OPERATION CODE
      throw illegalRequest("Unsupported command " + hex(cdb[0]) + "h", 0x20);
    }
  }

  private byte[] answer(String name, int allocation) throws ScsiException
  {
    byte[] page = (byte[]) pages.get(name);
    if (page == null) {
      // INVALID FIELD IN CDB
      throw illegalRequest("No page " + name, 0x24);
    }
    byte[] data = new byte[Math.min(page.length, allocation)];
    System.arraycopy(page, 0, data, 0, data.length);
    return data;
  }

  private void sendDiagnostic(byte[] data) throws ScsiException
  {
    switch (data[0]) {
    case 0x02:
      applyControl(data);
      break;
    case 0x04:
      pages.put("diag.04", data.clone());
      break;
    default:
      // INVALID FIELD IN PARAMETER LIST
      throw illegalRequest("Cannot send page " + hex(data[0]) + "h", 0x26);
    }
  }

  // Walks the elements in the order of the configuration page's type headers.
  private void applyControl(byte[] control) throws ScsiException
  {
    byte[] config = (byte[]) pages.get("diag.01");
    byte[] status = (byte[]) pages.get("diag.02");
    if (config == null || status == null) {
      throw illegalRequest("No enclosure status page", 0x26);
    }
    int numTypes = config[10] & 0xFF;
    int header = 12 + (config[11] & 0xFF);
    int offset = 8;
    for (int t = 0; t < numTypes; t++, header += 4) {
      int elementType = config[header] & 0xFF;
      int numElements = config[header + 1] & 0xFF;
      offset += 4;     // the overall element
      for (int i = 0; i < numElements; i++, offset += 4) {
        if (elementType == DEVICE_ELEMENT && (control[offset] & 0x80) != 0) {
          status[offset + 2] = (byte) ((status[offset + 2] & ~0x02) | (control[offset + 2] & 0x02));
          status[offset + 3] = (byte) ((status[offset + 3] & ~0x0C) | (control[offset + 3] & 0x0C));
        }
      }
    }
  }

  private Hashtable readEnclosure() throws DeviceException
  {
    Hashtable entries = new Hashtable();
    try {
      BufferedReader in = new BufferedReader(new FileReader(path));
      String line;
      String name = null;
      StringBuffer hexData = new StringBuffer();
      while ((line = in.readLine()) != null) {
        if (line.indexOf('#') != -1) {
          line = line.substring(0, line.indexOf('#'));
        }
        int equals = line.indexOf('=');
        if (equals != -1) {
          if (name != null) {
            entries.put(name, toBytes(hexData.toString()));
          }
          name = line.substring(0, equals).trim();
          hexData = new StringBuffer(line.substring(equals + 1));
        } else {
          hexData.append(line);
        }
      }
      if (name != null) {
        entries.put(name, toBytes(hexData.toString()));
      }
      in.close();
    } catch (IOException e) {
      throw new DeviceException("Cannot open enclosure " + host + ":" + path + ": " + e.getMessage(),
                                DeviceException.OPEN_FAILED, 2);
    }
    return entries;
  }

  private static byte[] toBytes(String hexData)
  {
    String digits = hexData.replaceAll("\\s", "");
    byte[] data = new byte[digits.length() / 2];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
    }
    return data;
  }

  private static String hex(byte b)
  {
    return Integer.toHexString((b & 0xFF) | 0x100).substring(1);
  }

  private static ScsiException illegalRequest(String message, int asc)
  {
    return new ScsiException(message, ScsiException.ILLEGAL_REQUEST, asc, 0);
  }
}
