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
		if ((getType() == 4) || (getType() == 2) || (getType() == -1))
		{
			HpOptionPane.setInputStatus(true);			
			dialog.dispose();
		}else{
			if (HpOptionPane.validInput)
				dialog.dispose();
			else
				this.type=-1;
		}
	}
}
