/*
 * Declares a remote, read-only view of the temperature sensor elements that DiagnosticPage2
 * decodes from the last status page.
 */
package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the temperature sensor elements (04h).
 * Element indexes start at 1.
 */
public interface ITemperature extends Remote
{
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
  /**
   * DiagnosticPage2 returns element byte 2 minus 20, so a raw 45 gives 25 degrees C and a raw 0
   * gives -20.
   */
  public int getTemperatureC(int index) throws RemoteException;
  public boolean isOverTempFailure(int index) throws RemoteException;
  public boolean isOverTempWarning(int index) throws RemoteException;
  public boolean isUnderTempFailure(int index) throws RemoteException;
  public boolean isUnderTempWarning(int index) throws RemoteException;
}
