/*
 * Holds the type of the button pressed on an HpDialog; setType disposes the dialog for cancel, no
 * or none, and for any other type only when HpOptionPane.validInput is set, otherwise it resets
 * the type to NONE so the dialog stays open.
 */
package com.hp.JBODMgr.gui.common;

class ButtonPushed{
	private int type;

	private HpDialog dialog;

	public ButtonPushed(int type,HpDialog dialog){
		this.type=type;
		this.dialog=dialog;
	}		
	public int getType(){
		return type;
	}
	public void setType(int type){
		this.type=type;
		if ((getType() == HpOptionPane.CANCEL) || (getType() == HpOptionPane.NO) || (getType() == HpOptionPane.NONE))
		{
			HpOptionPane.setInputStatus(true);			
			dialog.dispose();
		}else{
			if (HpOptionPane.validInput)
				dialog.dispose();
			else
				this.type=HpOptionPane.NONE;
		}
	}
}
