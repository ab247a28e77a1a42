package com.hp.HpPanDev.JBODObj;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The status of the SCSI port/transceiver elements (0Fh).
 * Element indexes start at 1.
 */
public interface IPort extends Remote
{
  public int getNumElements() throws RemoteException;
  public int getStatusCode(int index) throws RemoteException;
  public boolean isDisabled(int index) throws RemoteException;
  public boolean isLossOfLink(int index) throws RemoteException;
  public boolean isXmitFailed(int index) throws RemoteException;
}
