package com.hp.HpPanDev.JBODObj;

import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.DeviceException;

/**
 * The device object of a JBOD enclosure, an SES (SCSI Enclosure Services)
 * device reached through its CTarget.
 *
 * <p>What it reads:
 * <ul>
 * <li>Standard INQUIRY, at each open: vendor (bytes 8-15), product number
 *     (16-31), firmware revision (32-35).
 * <li>VPD page 80h: the serial number (from byte 4, byte 3 long).
 * <li>VPD page 83h: the NAA designators of the target port (association 1)
 *     and of the target device (association 2): port and node unique IDs.
 * <li>VPD page C0h (vendor page), fixed-width ASCII fields from byte 4:
 *     midplane serial number (16), power supply 1 serial number (16), power
 *     supply 2 serial number (16), enclosure ID (8), SCSI mode (16) and bus
 *     mode (8, <code>SPLIT</code> or <code>FULL</code>).
 * <li>String In page 04h: the alias (ASCII from byte 4), written back with
 *     a String Out page 04h.
 * <li>Configuration page 01h and status page 02h: see DiagnosticPage2.
 * </ul>
 */
public class JBODObj implements IJBODObj
{
  // Product numbers (INQUIRY product identification) of the enclosure models.
  public static final String TransformerSysObjId = "EX2010A";
  public static final String SunliteSysObjId     = "EX2015A";
  public static final String SmugglerSysObjId    = "EX2014A";
  public static final String ApexSysObjId        = "EX2115A";

  private static final int VENDOR_VPD_PAGE = 0xC0;
  private static final int NAA_DESIGNATOR = 3;
  private static final int MAX_DATA = 0xFFFF;

  private CTarget target;
  private DiagnosticPage2 page2 = null;

  private String vendor = "";
  private String productNumber = "";
  private String firmwareVersion = "";
  private String serialNumber = "";
  private String nodeUniqueID = "";
  private String portUniqueID = "";
  private String midplaneSN = "";
  private String ps1SN = "";
  private String ps2SN = "";
  private String enclosureID = "";
  private String deviceMode = "";
  private String deviceBusMode = "";
  private String caption = "";

  public JBODObj(CTarget target)
  {
    this.target = target;
  }

  public void init()
  {
    page2 = new DiagnosticPage2();
  }

  // Opens the target and identifies the device with the standard INQUIRY.
  public void open() throws DeviceException
  {
    target.open();
    byte[] inquiry = command(CTarget.INQUIRY, 0, 0, MAX_DATA, null);
    vendor = ascii(inquiry, 8, 8);
    productNumber = ascii(inquiry, 16, 16);
    firmwareVersion = ascii(inquiry, 32, 4);
  }

  public void close()
  {
    target.close();
  }

  public void queryDeviceDataIdentity() throws DeviceException
  {
    byte[] serialPage = command(CTarget.INQUIRY, 1, 0x80, MAX_DATA, null);
    serialNumber = ascii(serialPage, 4, serialPage[3] & 0xFF);

    byte[] idPage = command(CTarget.INQUIRY, 1, 0x83, MAX_DATA, null);
    for (int d = 4; d + 4 <= idPage.length; d += 4 + (idPage[d + 3] & 0xFF)) {
      if ((idPage[d + 1] & 0x0F) == NAA_DESIGNATOR) {
        int association = (idPage[d + 1] >> 4) & 0x03;
        if (association == 1) {
          portUniqueID = hex(idPage, d + 4, idPage[d + 3] & 0xFF);
        } else if (association == 2) {
          nodeUniqueID = hex(idPage, d + 4, idPage[d + 3] & 0xFF);
        }
      }
    }

    byte[] vendorPage = command(CTarget.INQUIRY, 1, VENDOR_VPD_PAGE, MAX_DATA, null);
    midplaneSN = ascii(vendorPage, 4, 16);
    ps1SN = ascii(vendorPage, 20, 16);
    ps2SN = ascii(vendorPage, 36, 16);
    enclosureID = ascii(vendorPage, 52, 8);
    deviceMode = ascii(vendorPage, 60, 16);
    deviceBusMode = ascii(vendorPage, 76, 8);
  }

  public void queryDeviceDataAnnotate() throws DeviceException
  {
    byte[] stringIn = command(CTarget.RECEIVE_DIAGNOSTIC_RESULTS, 1, 0x04, MAX_DATA, null);
    caption = ascii(stringIn, 4, stringIn.length - 4);
  }

  public void queryDeviceDataStatus() throws DeviceException
  {
    byte[] config = command(CTarget.RECEIVE_DIAGNOSTIC_RESULTS, 1, 0x01, MAX_DATA, null);
    byte[] status = command(CTarget.RECEIVE_DIAGNOSTIC_RESULTS, 1, 0x02, MAX_DATA, null);
    page2.setPages(config, status);
  }

  public void writeDeviceDataAnnotate() throws DeviceException
  {
    byte[] text = caption.getBytes();
    byte[] stringOut = new byte[4 + text.length];
    stringOut[0] = 0x04;
    stringOut[2] = (byte) (text.length >> 8);
    stringOut[3] = (byte) text.length;
    System.arraycopy(text, 0, stringOut, 4, text.length);
    command(CTarget.SEND_DIAGNOSTIC, 0x10, 0, stringOut.length, stringOut);
  }

  public void writeDeviceDataControl() throws DeviceException
  {
    byte[] control = page2.getControlPage();
    command(CTarget.SEND_DIAGNOSTIC, 0x10, 0, control.length, control);
  }

  public String getName()
  {
    return (vendor + " " + productNumber).trim();
  }

  public String getCaption()
  {
    return caption;
  }

  public void setCaption(String caption)
  {
    this.caption = caption;
  }

  public String getProductNumber()
  {
    return productNumber;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }

  public String getFirmwareVersion()
  {
    return firmwareVersion;
  }

  public String getNodeUniqueID()
  {
    return nodeUniqueID;
  }

  public String getPortUniqueID()
  {
    return portUniqueID;
  }

  public String getMidplaneSN()
  {
    return midplaneSN;
  }

  public String getPS1_SN()
  {
    return ps1SN;
  }

  public String getPS2_SN()
  {
    return ps2SN;
  }

  public String getEnclosureID()
  {
    return enclosureID;
  }

  public String getDeviceMode()
  {
    return deviceMode;
  }

  public String getDeviceBusMode()
  {
    return deviceBusMode;
  }

  public IDiagnosticPage2 getDiagnosticPage2()
  {
    return page2;
  }

  // INQUIRY (byte 1: EVPD), RECEIVE DIAGNOSTIC RESULTS (byte 1: PCV) and
  // SEND DIAGNOSTIC (byte 1: PF) share one 6-byte CDB layout.
  private byte[] command(int opCode, int byte1, int page, int length, byte[] dataOut)
    throws DeviceException
  {
    byte[] cdb = { (byte) opCode, (byte) byte1, (byte) page,
                   (byte) (length >> 8), (byte) length, 0 };
    return target.execute(cdb, dataOut);
  }

  private static String ascii(byte[] data, int from, int length)
  {
    length = Math.min(length, data.length - from);
    return length > 0 ? new String(data, from, length).trim() : "";
  }

  private static String hex(byte[] data, int from, int length)
  {
    StringBuffer text = new StringBuffer();
    for (int i = from; i < from + length && i < data.length; i++) {
      text.append(Integer.toHexString((data[i] & 0xFF) | 0x100).substring(1));
    }
    return text.toString().toUpperCase();
  }
}
