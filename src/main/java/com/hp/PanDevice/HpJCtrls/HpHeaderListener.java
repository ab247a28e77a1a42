package com.hp.PanDevice.HpJCtrls;

/**
 * HP Header Listener Interface
 */

public interface HpHeaderListener {
    /**
     * Called once per registration for each fired event, in registration order.
     */
    void hpheaderEventReceiver(HpHeaderEvent evt);
}
