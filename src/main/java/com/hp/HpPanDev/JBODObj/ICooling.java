package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the cooling elements (03h).
 * Element indexes start at 1.
 */
public interface ICooling extends Remote
{
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
  public boolean isOff(int index) throws RemoteException;
}
