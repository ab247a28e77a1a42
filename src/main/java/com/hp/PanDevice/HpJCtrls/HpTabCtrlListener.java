package com.hp.PanDevice.HpJCtrls;

/**
 * <p>Interface to be implemented by the a subscriber who is requesting notificaiton
 * of when a tab is selected.</p>
 */


public interface HpTabCtrlListener
{
  //Used to inform tab control listener to a new selection event
  public void tabSelectionChanged(HpTabCtrlChangedEvent event);
}
