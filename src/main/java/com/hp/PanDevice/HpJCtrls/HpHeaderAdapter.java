package com.hp.PanDevice.HpJCtrls;

/**
 * This adapter is used to handle HP Header Events.
 */

public abstract class HpHeaderAdapter implements HpHeaderListener {
    /**
     * The empty body lets subclasses override only what they handle.
     */
    public void hpheaderEventReceiver(HpHeaderEvent evt) {}
}
