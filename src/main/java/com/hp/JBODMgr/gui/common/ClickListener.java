/*
 * On each action event, hands its fixed type code to the shared ButtonPushed, which decides
 * whether the dialog closes.
 */
package com.hp.JBODMgr.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickListener implements ActionListener{
	
	private int type;
	private ButtonPushed bp;

	public ClickListener(int type,ButtonPushed bp){
		this.type=type;
		this.bp=bp;
	}
	public void actionPerformed(ActionEvent ae){
		bp.setType(type);
	}

}
