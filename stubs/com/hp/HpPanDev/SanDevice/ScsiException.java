// Stand-in for the SanDevice library's SCSI exception (the library itself is not available).
package com.hp.HpPanDev.SanDevice;

/**
 * A command that ended with CHECK CONDITION: the sense key (SC) and the
 * additional sense code and qualifier (ASC, ASCQ) say why.
 */
public class ScsiException extends DeviceException
{
  public static final int ILLEGAL_REQUEST = 0x05;

  private int sc;
  private int asc;
  private int ascq;

  public ScsiException(String message, int sc, int asc, int ascq)
  {
    super(message, COMMAND_FAILED, 2);   // status 02h: CHECK CONDITION
    this.sc = sc;
    this.asc = asc;
    this.ascq = ascq;
  }

  public int getSC()
  {
    return sc;
  }

  public int getASC()
  {
    return asc;
  }

  public int getASCQ()
  {
    return ascq;
  }
}
