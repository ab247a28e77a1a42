/*
 * Holds the text and optional icon for one table cell; text starts empty and the icon null until
 * set.
 */
package com.hp.JBODMgr.gui.diagnostics;

import javax.swing.ImageIcon;

public class StateWrap {

    private String state = "";
    private ImageIcon stateIcon = null;


    public void setIcon (ImageIcon newIcon) {
	stateIcon = newIcon;
    }

    public ImageIcon getIcon() {
	return stateIcon;
    }

    public void setState (String newString) {
	state = newString;
    }

    public String getState() {
	return state;
    }

}
