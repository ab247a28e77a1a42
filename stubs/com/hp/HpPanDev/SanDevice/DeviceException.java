// Stand-in for the SanDevice library's device exception (the library itself is not available).
package com.hp.HpPanDev.SanDevice;

/**
 * A failure to reach or to command a device.  The type says which step
 * failed, the error code gives the detail.
 */
public class DeviceException extends Exception
{
  public static final int OPEN_FAILED    = 1;
  public static final int NOT_OPEN       = 2;
  public static final int COMMAND_FAILED = 3;

  private int type;
  private int errCode;

  public DeviceException(String message, int type, int errCode)
  {
    super(message);
    this.type = type;
    this.errCode = errCode;
  }

  public int getType()
  {
    return type;
  }

  public int getErrCode()
  {
    return errCode;
  }
}
