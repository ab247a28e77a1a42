/*
 * A diagnostics disk view with a disk table on the left and identify-on, identify-off, bypass and
 * include buttons on the right. The buttons are enabled only while at least one row is selected,
 * and the table reloads when the model reports ready data. Each button turns the selected rows
 * into disk numbers read from column 0. Bypass and include open a DiskDialog with down set to true
 * or false, and that dialog queues the device command. The identify buttons queue IdentifySwitch
 * directly; it sets or clears identify on each differing drive, writes control data once and
 * re-queries status.
 */
package com.hp.JBODMgr.gui.diagnostics;

import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.DeviceCommand;
import com.hp.JBODMgr.gui.common.ExceptionHandler;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.SanButton;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * DiskPanel.java
 * This panel handles and manages the panel/jtable for the disk display.
 */

public class DiskPanel extends JPanel
{

    private Message rb=new Message("com.hp.JBODMgr.gui.diagnostics.diagnostics");
    private SanButton bypassButton, includeButton, identifyOnButton, identifyOffButton;
    private DiskTable diskTable;
    private BypassAL bypassListener,includeListener;
    private JRadioButtonMenuItem bypassItems[];
    private JRadioButtonMenuItem includeItems[];

    public DiskPanel()
    {
	super();
	setLayout(new GridBagLayout());
	jbInit();
    }

    private void jbInit()
    {
	bypassButton = new SanButton(rb,"bypass");
	includeButton = new SanButton(rb,"include");
	identifyOnButton = new SanButton(rb,"identifyon");
	identifyOffButton = new SanButton(rb,"identifyoff");

	diskTable = new DiskTable();
	diskTable.getTableHeader().setFont(JBODIcons.tableHeaderFont);
	diskTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	diskTable.getSelectionModel().addListSelectionListener(new DiskTableSelectionListener());
	JScrollPane diskPane = new JScrollPane(diskTable);
	
	// The buttons start disabled because no row is selected yet; the selection listener enables
	// them later.
	enableButtons(false);
	
	// Include is a BypassAL with bypass false, so its dialog targets the non-bypassed state.
	includeListener = new BypassAL(false);
	bypassListener = new BypassAL(true);
	bypassButton.addActionListener(bypassListener);
	identifyOnButton.addActionListener(new IdentifyAL(true));
	identifyOffButton.addActionListener(new IdentifyAL(false));
	includeButton.addActionListener(includeListener);

	// Create the right hand vertical panel containing all the buttons 
	JPanel buttonPanel = new JPanel(new GridLayout(5,1,4,10));
	// The grid has five rows but only four buttons are added, leaving the bottom cell empty.
	buttonPanel.add(identifyOnButton);
	buttonPanel.add(identifyOffButton);
	buttonPanel.add(bypassButton);
	buttonPanel.add(includeButton);

	// The table's cell gets all the spare space (weights 1.0, fill BOTH), while the button panel
	// below has zero weight and is anchored to the top.
	GridBagConstraints c = new GridBagConstraints(0,0,1,1,1.0,1.0,
						      GridBagConstraints.CENTER,
						      GridBagConstraints.BOTH,
						      new Insets(12,12,12,12),20,20);
	add(diskPane,c);

	
	c.gridx=1;
	c.weightx=0.0;
	c.weighty=0.0;
	c.fill=GridBagConstraints.NONE;
	c.anchor=GridBagConstraints.NORTH;
	add(buttonPanel,c);

	setBorder(BorderFactory.createTitledBorder(
						   BorderFactory.createEtchedBorder(),
						   getStr("Disk")));
	JBODDM.instance().addJBODModelListener(new JBODModelListener()
	    {
		// Only notifications with dataReady true reload the table; others are ignored.
		public void dataChanged(boolean dataReady)
		{ if(dataReady) diskTable.update();}
	    });
    }

    /**
     * Handles the updating of the buttons enabled status.
     * @param enable if true the buttons will be enabled, if false they will be
     * disabled.
     */
    public void enableButtons(boolean enable)
    {
	bypassButton.setEnabled(enable);
	identifyOnButton.setEnabled(enable);
	identifyOffButton.setEnabled(enable);
	includeButton.setEnabled(enable);
    }

    /**
     * Handles the get string function.
     * @param key the key pair to get
     */
    private String getStr(String key)
    {
	return rb.getStr(key);
    }

    //***************************** Action Listeners *****************************
    
    /**
     * Enables or disables the buttons according to the disk table selection.
     */
    private class DiskTableSelectionListener implements ListSelectionListener
    {
	public void valueChanged(ListSelectionEvent e)
	{
	    // An empty selection disables the buttons at once, even mid-drag, while enabling waits
	    // until the selection stops adjusting.
	    if(diskTable.getSelectedRowCount() == 0)
	    {
		enableButtons(false);
		return;
	    }
	    if(!e.getValueIsAdjusting())
	    {
			enableButtons(true);
	    
	    }
	
	}
    }

    /**
     * Handles both bypass and unbypass buttons' messages.
     */
    private class BypassAL implements ActionListener
    {
	private boolean bypass;
	private int diskNum=0;
	private int select=0;
	public BypassAL(boolean bypass)
	{
	    this.bypass=bypass;
	}

	public void actionPerformed(ActionEvent e)
	{
	    // View rows become disk numbers from column 0, which must hold an Integer; for example,
	    // selected rows 0 and 2 showing disks 4 and 6 give {4, 6}.
	    int[] whichRows = diskTable.getSelectedRows();
	    int[] index = new int[whichRows.length];
	    for(int i=0;i<whichRows.length;i++) {
		index[i]=((Integer) (diskTable.getValueAt(whichRows[i],0))).intValue();
	    }
	    String title = bypass ? getStr("downtitle") : getStr("uptitle");
	    // A new modal dialog is built for each click, with this panel as parent and down equal to
	    // the bypass flag.
	    DiskDialog diskDialog = new DiskDialog(title,true,DiskPanel.this,index,bypass);
	    
	    // Passing the event on shows the dialog, or does nothing if no disk numbers were
	    // collected.
	    diskDialog.actionPerformed(e);
	}
    }

    /**
     * Handles both identify on and off button messages.
     */
    private class IdentifyAL implements ActionListener
    {
	private boolean identify;

	public IdentifyAL(boolean identify)
	{
	    this.identify=identify;
	}

	public void actionPerformed(ActionEvent e)
	{
	    int[] whichRows = diskTable.getSelectedRows();
	    int[] index = new int[whichRows.length];
	    for(int i=0;i<whichRows.length;i++) {
	    index[i]=((Integer) (diskTable.getValueAt(whichRows[i],0))).intValue();
	    }
	    // The command runs later from the JBODDM queue, not on this listener's thread.
	    JBODDM.instance().queueDeviceCommand(new IdentifySwitch(index,identify));
	}
    }

    /**
     * Queries the drive status and sends a write request for the disks
     * whose identify state differs from the requested one.
     */
    private class IdentifySwitch implements DeviceCommand
    {
	private int[] index;
	private boolean identify=false;

		IdentifySwitch(int[] index,boolean identify)
	{
	    this.index = index;
	    this.identify =identify;
	}

	public void doCommand()
	{
	    try			{
		IDrive drive = JBODDM.instance().getJBOD().getDiagnosticPage2().getDrivePage2();
		// Status is queried after open so that isIdentify compares against the device's current
		// state.
		JBODDM.instance().getJBOD().open();
		JBODDM.instance().getJBOD().queryDeviceDataStatus();
		for(int i=0;i<index.length;i++) {
		    // Only drives whose identify state differs are selected and changed; for example,
		    // turning identify on for a drive already identifying skips it.
		    if(drive.isIdentify(index[i]) != identify) {
			drive.setCommonSelect(index[i],true);
			drive.setRequestIdentify(index[i],identify);
		    }
		}
		// One control write covers all selected drives, and the follow-up query refreshes the
		// model.
		JBODDM.instance().getJBOD().writeDeviceDataControl();
		JBODDM.instance().getJBOD().queryDeviceDataStatus();
		JBODDM.instance().getJBOD().close();
	    } catch (Exception e) {
		// The close is best-effort, and its exception is ignored so the original error is shown
		// against this panel.
		try { JBODDM.instance().getJBOD().close(); } catch(Exception e2) { }
		ExceptionHandler.showMessage(DiskPanel.this,e);
	    }
	}
    }
}
