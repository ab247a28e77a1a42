package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the enclosure services controller electronics (07h).
 * Element indexes start at 1.
 */
public interface ILCC extends Remote
{
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
}
