/*
 * Declares a remote, read-only view of the power supply elements that DiagnosticPage2 decodes from
 * the last status page it read.
 */
package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the power supply elements (02h).
 * Element indexes start at 1.
 */
public interface IPowerSupply extends Remote
{
  /**
   * Returns 0 when the configuration page lists no power supply type; in DiagnosticPage2, an index
   * outside 1 to this count throws IndexOutOfBoundsException.
   */
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
  public boolean isOff(int index) throws RemoteException;
  public boolean isOverTemperatureFail(int index) throws RemoteException;
  public boolean isACFail(int index) throws RemoteException;
  public boolean isDCFail(int index) throws RemoteException;
  public boolean isDCOverVoltage(int index) throws RemoteException;
  public boolean isDCUnderVoltage(int index) throws RemoteException;
  public boolean isDCOverCurrent(int index) throws RemoteException;
}
