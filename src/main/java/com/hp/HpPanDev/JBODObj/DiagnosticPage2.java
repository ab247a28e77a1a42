package com.hp.HpPanDev.JBODObj;

import java.util.Hashtable;

/**
 * The SES enclosure status page (02h), decoded with the type headers of the
 * configuration page (01h), and the enclosure control page (02h) that the
 * device element setters build until the next status query.
 *
 * <p>Status page: byte 1 holds the overall flags (bit 0 UNRECOV, 1 CRIT,
 * 2 NON-CRIT, 3 INFO); from byte 8 on, for each type header of the
 * configuration page in its order, one overall element and then the
 * elements, 4 bytes each.  Element byte 0, bits 3-0: the status code.
 * The control page has the same layout; byte 0 bit 7 of an element is SELECT.
 */
class DiagnosticPage2 implements IDiagnosticPage2
{
  static final int DEVICE       = 0x01;
  static final int POWER_SUPPLY = 0x02;
  static final int COOLING      = 0x03;
  static final int TEMPERATURE  = 0x04;
  static final int CONTROLLER   = 0x07;
  static final int PORT         = 0x0F;
  static final int VOLTAGE      = 0x12;

  private byte[] status = new byte[8];
  private byte[] control = null;
  // element type -> { offset of its overall element, number of elements }
  private Hashtable types = new Hashtable();

  private Drive drive = new Drive();
  private PowerSupply powerSupply = new PowerSupply();
  private Cooling fan = new Cooling();
  private Temperature temperature = new Temperature();
  private Elements lcc = new Elements(CONTROLLER);
  private Port port = new Port();
  private Voltage voltage = new Voltage();

  /**
   * Takes newly read configuration and status pages; the control page starts
   * anew with no element selected.
   */
  void setPages(byte[] config, byte[] status)
  {
    this.status = status;
    types.clear();
    int header = 12 + (config[11] & 0xFF);
    int offset = 8;
    for (int t = 0; t < (config[10] & 0xFF); t++, header += 4) {
      int numElements = config[header + 1] & 0xFF;
      types.put(new Integer(config[header] & 0xFF), new int[] { offset, numElements });
      offset += 4 * (1 + numElements);
    }
    control = new byte[status.length];
    control[0] = 0x02;
    System.arraycopy(status, 2, control, 2, 6);   // page length and generation code
  }

  byte[] getControlPage()
  {
    return control;
  }

  public boolean isUnrecoverable()
  {
    return (status[1] & 0x01) != 0;
  }

  public boolean isCritical()
  {
    return (status[1] & 0x02) != 0;
  }

  public boolean isNonCritical()
  {
    return (status[1] & 0x04) != 0;
  }

  public boolean isStatusCodeValidFailure(int statusCode)
  {
    return statusCode == 2 || statusCode == 3 || statusCode == 4;
  }

  public IDrive getDrivePage2()
  {
    return drive;
  }

  public IPowerSupply getPowerSupplyPage2()
  {
    return powerSupply;
  }

  public ICooling getFanPage2()
  {
    return fan;
  }

  public ITemperature getTemperaturePage2()
  {
    return temperature;
  }

  public ILCC getLCCPage2()
  {
    return lcc;
  }

  public IPort getPortPage2()
  {
    return port;
  }

  public IVoltage getVoltagePage2()
  {
    return voltage;
  }

  /** The elements of one type; indexes start at 1. */
  private class Elements implements ILCC
  {
    private final int type;

    Elements(int type)
    {
      this.type = type;
    }

    public int getNumElements()
    {
      int[] location = (int[]) types.get(new Integer(type));
      return location == null ? 0 : location[1];
    }

    public int getStatusCode(int index)
    {
      return status[offset(index)] & 0x0F;
    }

    int offset(int index)
    {
      if (index < 1 || index > getNumElements()) {
        throw new IndexOutOfBoundsException("No element " + index + " of type " + type);
      }
      return ((int[]) types.get(new Integer(type)))[0] + 4 * index;
    }

    boolean bit(int index, int b, int mask)
    {
      return (status[offset(index) + b] & mask) != 0;
    }
  }

  private class Drive extends Elements implements IDrive
  {
    Drive()
    {
      super(DEVICE);
    }

    public boolean isIdentify(int index)
    {
      return bit(index, 2, 0x02);
    }

    public boolean isFaultSensed(int index)
    {
      return bit(index, 3, 0x40);
    }

    public boolean isEnableBypassA(int index)
    {
      return bit(index, 3, 0x08);
    }

    public boolean isEnableBypassB(int index)
    {
      return bit(index, 3, 0x04);
    }

    // A selected element's control fields all apply: they start from its present status
    // when it is first selected, and keep what was set since.
    public void setCommonSelect(int index, boolean select)
    {
      int o = offset(index);
      if (select && (control[o] & 0x80) != 0) {
        return;
      }
      control[o] = (byte) (select ? 0x80 : 0);
      control[o + 2] = (byte) (select ? status[o + 2] & 0x02 : 0);
      control[o + 3] = (byte) (select ? status[o + 3] & 0x0C : 0);
    }

    public void setRequestIdentify(int index, boolean identify)
    {
      setControl(index, 2, 0x02, identify);
    }

    public void setEnableBypassA(int index, boolean bypass)
    {
      setControl(index, 3, 0x08, bypass);
    }

    public void setEnableBypassB(int index, boolean bypass)
    {
      setControl(index, 3, 0x04, bypass);
    }

    private void setControl(int index, int b, int mask, boolean on)
    {
      int o = offset(index) + b;
      control[o] = (byte) (on ? control[o] | mask : control[o] & ~mask);
    }
  }

  private class PowerSupply extends Elements implements IPowerSupply
  {
    PowerSupply()
    {
      super(POWER_SUPPLY);
    }

    public boolean isDCOverVoltage(int index)
    {
      return bit(index, 2, 0x08);
    }

    public boolean isDCUnderVoltage(int index)
    {
      return bit(index, 2, 0x04);
    }

    public boolean isDCOverCurrent(int index)
    {
      return bit(index, 2, 0x02);
    }

    public boolean isOff(int index)
    {
      return bit(index, 3, 0x10);
    }

    public boolean isOverTemperatureFail(int index)
    {
      return bit(index, 3, 0x08);
    }

    public boolean isACFail(int index)
    {
      return bit(index, 3, 0x02);
    }

    public boolean isDCFail(int index)
    {
      return bit(index, 3, 0x01);
    }
  }

  private class Cooling extends Elements implements ICooling
  {
    Cooling()
    {
      super(COOLING);
    }

    public boolean isOff(int index)
    {
      return bit(index, 3, 0x10);
    }
  }

  private class Temperature extends Elements implements ITemperature
  {
    Temperature()
    {
      super(TEMPERATURE);
    }

    // Byte 2 holds the temperature plus 20 degrees C.
    public int getTemperatureC(int index)
    {
      return (status[offset(index) + 2] & 0xFF) - 20;
    }

    public boolean isOverTempFailure(int index)
    {
      return bit(index, 3, 0x08);
    }

    public boolean isOverTempWarning(int index)
    {
      return bit(index, 3, 0x04);
    }

    public boolean isUnderTempFailure(int index)
    {
      return bit(index, 3, 0x02);
    }

    public boolean isUnderTempWarning(int index)
    {
      return bit(index, 3, 0x01);
    }
  }

  private class Port extends Elements implements IPort
  {
    Port()
    {
      super(PORT);
    }

    public boolean isDisabled(int index)
    {
      return bit(index, 3, 0x10);
    }

    public boolean isLossOfLink(int index)
    {
      return bit(index, 3, 0x02);
    }

    public boolean isXmitFailed(int index)
    {
      return bit(index, 3, 0x01);
    }
  }

  private class Voltage extends Elements implements IVoltage
  {
    Voltage()
    {
      super(VOLTAGE);
    }

    // Bytes 2-3: a signed voltage in units of 10 mV.
    public double getVoltageACRMS(int index)
    {
      int o = offset(index);
      return (short) ((status[o + 2] << 8) | (status[o + 3] & 0xFF)) / 100.0;
    }

    public boolean isOverVoltWarning(int index)
    {
      return bit(index, 1, 0x08);
    }

    public boolean isUnderVoltWarning(int index)
    {
      return bit(index, 1, 0x04);
    }

    public boolean isOverVoltFailure(int index)
    {
      return bit(index, 1, 0x02);
    }

    public boolean isUnderVoltFailure(int index)
    {
      return bit(index, 1, 0x01);
    }
  }
}
