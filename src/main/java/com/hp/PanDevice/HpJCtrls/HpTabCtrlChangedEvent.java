package com.hp.PanDevice.HpJCtrls;

import java.util.EventObject;

/**
 * <p>Event passed to listener from the HpTabCtrl when a tab is selected/deseleted.</p>
 */

public class HpTabCtrlChangedEvent extends EventObject
{
  String strTabName;  //Subscriber action based on this tab?
  int nTabIndex = 0;  //What tab fired the event
  static final int TAB_SELECTION_CHANGED_EVENT = 2099;


/**
 * Initialize the tab event
 * @param strTabName String identifying this tab to the listener
 * @param source
 */
  public HpTabCtrlChangedEvent(String strTabName, Object source)
  {
    super(source);
    this.strTabName = strTabName;
  }

  public String getTabName()
  {
    return strTabName;
  }

  public int getTabIndexEvt()
  {
    return nTabIndex;
  }

  public String paramString()
  {
    return getTabName();
  }
}
