/*
 * Declares the remote operations on a JBOD enclosure, which JBODObj carries out as SCSI commands
 * to its CTarget. In JBODObj, init() creates the status page object, open() opens the target and
 * reads the standard INQUIRY, and each query method then refreshes the values its getters return.
 * Set methods only change local state until a write method sends it to the device.
 */
package com.hp.HpPanDev.JBODObj;

import com.hp.HpPanDev.SanDevice.DeviceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The device object of a JBOD enclosure.  The query methods read a group of
 * data from the device; the get methods return what the last query read.
 * The write methods send what the set methods changed since then.
 */
public interface IJBODObj extends Remote
{
  /**
   * In JBODObj, this must come before queryDeviceDataStatus() and getDiagnosticPage2(), because it
   * creates the status page object that both of them use.
   */
  public void init() throws RemoteException, DeviceException;
  public void open() throws RemoteException, DeviceException;
  public void close() throws RemoteException, DeviceException;

  public void queryDeviceDataIdentity() throws RemoteException, DeviceException;
  public void queryDeviceDataAnnotate() throws RemoteException, DeviceException;
  public void queryDeviceDataStatus() throws RemoteException, DeviceException;
  public void writeDeviceDataAnnotate() throws RemoteException, DeviceException;
  /**
   * Sends the control page built by the IDrive setters since the last queryDeviceDataStatus(), so
   * that query has to run first.
   */
  public void writeDeviceDataControl() throws RemoteException, DeviceException;

  public String getName() throws RemoteException, DeviceException;
  public String getCaption() throws RemoteException, DeviceException;
  /**
   * Changes only the local caption; writeDeviceDataAnnotate() stores it in the device as a String
   * Out page.
   */
  public void setCaption(String caption) throws RemoteException, DeviceException;

  public String getProductNumber() throws RemoteException, DeviceException;
  public String getSerialNumber() throws RemoteException, DeviceException;
  public String getFirmwareVersion() throws RemoteException, DeviceException;
  public String getNodeUniqueID() throws RemoteException, DeviceException;
  public String getPortUniqueID() throws RemoteException, DeviceException;
  public String getMidplaneSN() throws RemoteException, DeviceException;
  public String getPS1_SN() throws RemoteException, DeviceException;
  public String getPS2_SN() throws RemoteException, DeviceException;
  public String getEnclosureID() throws RemoteException, DeviceException;
  public String getDeviceMode() throws RemoteException, DeviceException;
  public String getDeviceBusMode() throws RemoteException, DeviceException;

  public IDiagnosticPage2 getDiagnosticPage2() throws RemoteException, DeviceException;
}
