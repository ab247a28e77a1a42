package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the device elements (01h), the disk slots.
 * Element indexes start at 1.
 */
public interface IDrive extends Remote
{
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
  public boolean isIdentify(int index) throws RemoteException;
  public boolean isFaultSensed(int index) throws RemoteException;
  public boolean isEnableBypassA(int index) throws RemoteException;
  public boolean isEnableBypassB(int index) throws RemoteException;

  // Control: the changes are sent by IJBODObj.writeDeviceDataControl().
  public void setCommonSelect(int index, boolean select) throws RemoteException;
  public void setRequestIdentify(int index, boolean identify) throws RemoteException;
  public void setEnableBypassA(int index, boolean bypass) throws RemoteException;
  public void setEnableBypassB(int index, boolean bypass) throws RemoteException;
}
