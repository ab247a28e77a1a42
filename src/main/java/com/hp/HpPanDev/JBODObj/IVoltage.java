/*
 * Declares a remote, read-only view of the voltage sensor elements that DiagnosticPage2 decodes
 * from the last status page.
 */
package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the voltage sensor elements (12h).
 * Element indexes start at 1.
 */
public interface IVoltage extends Remote
{
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
  /**
   * DiagnosticPage2 reads bytes 2-3 as a signed 16-bit count of 10 mV, so 0x04B0 (1200) gives 12.0
   * and 0xFF9C (-100) gives -1.0.
   */
  public double getVoltageACRMS(int index) throws RemoteException;
  public boolean isOverVoltFailure(int index) throws RemoteException;
  public boolean isUnderVoltFailure(int index) throws RemoteException;
  public boolean isOverVoltWarning(int index) throws RemoteException;
  public boolean isUnderVoltWarning(int index) throws RemoteException;
}
