/*
 * Contract for an object that runs one action through its no-argument doCommand method.
 */
package com.hp.JBODMgr.gui.common;

public interface DeviceCommand {
	public void doCommand();
}
