/*
 * Callback contract with one no-argument animate method that implementors supply.
 */
package com.hp.JBODMgr.gui.common;

public interface AnimationModelListener {
	public abstract void animate();
}
