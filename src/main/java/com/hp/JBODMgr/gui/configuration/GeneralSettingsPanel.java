/*
 * Shows and edits the enclosure alias (the JBOD caption) in a panel with a label, a text field, a
 * status label and an apply button. The field is filled from the model's caption when the panel is
 * built and again on every model notification. The apply button and Enter in the field both queue
 * a device command. That command checks the length, sets the caption, writes and re-reads the
 * annotate data, and shows the "writing" text in the status label while it runs.
 */
package com.hp.JBODMgr.gui.configuration;

import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.DeviceCommand;
import com.hp.JBODMgr.gui.common.ExceptionHandler;
import com.hp.JBODMgr.gui.common.HpMessage;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.SanButton;
import com.hp.JBODMgr.gui.common.ScaledConstraints;
import com.hp.JBODMgr.gui.common.ScaledLayout;
import com.hp.PanUtils.GTrace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// 
// This is the Object that displays the JBOD alias settings in Configuration.
//

public class GeneralSettingsPanel extends JPanel
{
    private Message rb;
    private boolean writeStatus=false;
    private JTextField aliasName =new JTextField(20);
    private JLabel aliasWrite;

    public GeneralSettingsPanel()
    {
	rb = new Message("com.hp.JBODMgr.gui.configuration.configuration");
	jbInit();
    }

    private void jbInit()
    {

	// Position and size values for ScaledConstraints: x1 is the label column, x2 is the field and
	// status column, and y1, y2 and y3 are the three rows.
	final float x1 = .05F;
	final float x2 = .20F;
	final float y1 = .05F;
	final float y2 = .15F;
	final float y3 = .25F;
	final float h = .07F;

	setLayout(new ScaledLayout());
	ScaledConstraints c  = new ScaledConstraints(x1,y1,.25F,h);
	add(new JLabel(getStr("alias")),c);
	
	c  = new ScaledConstraints(x2,y1,.3F,h);
	aliasName.setScrollOffset(0);
	// This replaces the 20 columns given at construction; columns only set preferred width, so the
	// 256-character limit is enforced in the apply command instead.
	aliasName.setColumns(256);
	add(aliasName,c);

	c  = new ScaledConstraints(x2,y2,.3F,h);
	aliasWrite =new JLabel("");
	add(aliasWrite,c);

	SanButton jbApply = new SanButton(rb,"apply");
	c = new ScaledConstraints(x1,y3,.2F,.075F);
	add(jbApply,c);

	// The field is filled before any listener is attached, so it starts with whatever caption the
	// model holds at construction.
	this.getAlias();
	jbApply.addActionListener(new applyPushed());
	// The same listener type on the field makes Enter queue the same write as the button.
	aliasName.addActionListener(new applyPushed());
	JBODDM.instance().addJBODModelListener(new GML());

    }


    // Listen for modelChanges
    private class GML implements JBODModelListener
    {
	public void dataChanged(boolean dataReady)
	{
	    // This refreshes on every notification whatever dataReady is, so an unapplied edit in the
	    // field is overwritten.
	    GeneralSettingsPanel.this.getAlias();
	}
    }
    
    class applyPushed implements ActionListener
    {
	public void actionPerformed(ActionEvent ae)
	{
	    JBODDM.instance().queueDeviceCommand(new  DeviceCommand()
		{
		    public void doCommand()
		    {
			try
			{
			    // The length is checked before the device is touched; exactly 256 characters
			    // passes, and 257 shows the error dialog.
			    if(aliasName.getText().length() > 256)
			    {
				GTrace.trace(this,1073741823," Cannot set JBOD Alias name : Length > 256 ");
				HpMessage myHpMessage =new HpMessage(" Alias name length cannot cross 256 chars. " ," Error ");
				myHpMessage.showMessage();
			    }
			    else
			    {
				aliasWrite.setText(getStr("writing"));
				// The caption is set on the model object first, then the device is opened, the
				// annotate data is written and queried back, and the device is closed.
				JBODDM.instance().getJBOD().setCaption(aliasName.getText());
				JBODDM.instance().getJBOD().open();
				JBODDM.instance().getJBOD().writeDeviceDataAnnotate();
				JBODDM.instance().getJBOD().queryDeviceDataAnnotate();
				JBODDM.instance().getJBOD().close();
				aliasWrite.setText("");
			    }
			}
			catch (Exception e)
			{
			    aliasWrite.setText("");
			    // The close is best-effort and its own exception is swallowed, so the error shown
			    // is the original one.
			    try { JBODDM.instance().getJBOD().close(); } catch(Exception e2) { }
			    ExceptionHandler.showMessage(this,e,getStr("aliasErrorCaption"));
			}
		    }
		});
	}
    }

    // set the JTextField containing the Alias
    void getAlias()
    {
	// The scroll offset is reset so a long caption shows from its start; if reading the caption
	// throws, the field shows the localized exception string.
	aliasName.setScrollOffset(0);
	try {
	    aliasName.setText(JBODDM.instance().getJBOD().getCaption());
	} catch(Exception e) {
	    aliasName.setText(getStr("exceptionstring"));
	}
	revalidate();
	repaint();
    }

    private String getStr(String key)
    {
	return rb.getStr(key);
    }
}
