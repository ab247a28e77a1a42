package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The SES enclosure status page (02h): the overall flags and one element
 * page per element type.
 */
public interface IDiagnosticPage2 extends Remote
{
  public boolean isUnrecoverable() throws RemoteException;
  public boolean isCritical() throws RemoteException;
  public boolean isNonCritical() throws RemoteException;

  /** True for the element status codes of a failure: critical, noncritical, unrecoverable. */
  public boolean isStatusCodeValidFailure(int statusCode) throws RemoteException;

  public IDrive getDrivePage2() throws RemoteException;
  public IPowerSupply getPowerSupplyPage2() throws RemoteException;
  public ICooling getFanPage2() throws RemoteException;
  public ITemperature getTemperaturePage2() throws RemoteException;
  public ILCC getLCCPage2() throws RemoteException;
  public IPort getPortPage2() throws RemoteException;
  public IVoltage getVoltagePage2() throws RemoteException;
}
