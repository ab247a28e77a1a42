/*
 * A dialog that asks which ports, both A and B, A only or B only, to bypass or re-include for disk
 * numbers supplied by the caller. The down flag picks both the header wording and the bypass state
 * to set. It is built fully in the constructor but shown only when actionPerformed is called with
 * at least one disk. OK maps the chosen radio button to a port code, queues a BypassDC and
 * disposes the dialog. Cancel or Escape disposes it without queuing anything. BypassDC later reads
 * the current status, changes only drives whose bypass bit differs from the target, writes control
 * data once and re-queries.
 */
package com.hp.JBODMgr.gui.diagnostics;

import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.DeviceCommand;
import com.hp.JBODMgr.gui.common.ExceptionHandler;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.NoFocusTextArea;
import com.hp.JBODMgr.gui.common.SanButton;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * DiskDialog.java
 * This is the dialog for bypassing/unbypassing the selected disks.
 */


public class DiskDialog extends JDialog implements ActionListener
{
    private Message rb;
    private Component parent;
    private SanButton apply;
    SanButton cancel;
    private JPanel mainPanel;
    private JRadioButton aAndB,aOnly,bOnly;
    private NoFocusTextArea desc;
    private int[] disks;
    private boolean down;

    /**
     * Port codes for BypassDC's switch; any value other than PORT_A or PORT_B, BOTH_PORTS
     * included, takes the default branch that handles both ports.
     */
    private static final int PORT_A=0,PORT_B=1, BOTH_PORTS=2;

    public DiskDialog(String title,boolean modal,Component parent,int[] disks,boolean down)
    {
	// getFrameForComponent makes the dialog owned by the frame that contains parent.
	super(JOptionPane.getFrameForComponent(parent),title,modal);

	rb = new Message("com.hp.JBODMgr.gui.diagnostics.diagnostics");
	mainPanel =new JPanel(new BorderLayout());
	
	aAndB = new JRadioButton(getStr("aandb"));
	aOnly = new JRadioButton(getStr("aonly"));
	bOnly = new JRadioButton(getStr("bonly"));
	desc =new NoFocusTextArea(2,20);
	this.parent = parent;
	this.disks = disks;
	// down must be stored before setupHeader runs, because the header text is chosen from it.
	this.down = down;
	JPanel header = setupHeader();
	JPanel body = setupBody();
	JPanel confirm = setupConfirm();
	// Focus order runs header, body, confirm, then back to body, so after the first pass tabbing
	// cycles between the choices and the buttons.
	header.setNextFocusableComponent(body);
	body.setNextFocusableComponent(confirm);
	confirm.setNextFocusableComponent(body);
	mainPanel.add(header,BorderLayout.NORTH);
	mainPanel.add(body,BorderLayout.CENTER);
	mainPanel.add(confirm,BorderLayout.SOUTH);
	getContentPane().add(mainPanel);
	setResizable(false);
	pack();	
    }

    private JPanel setupHeader() 
    {
	desc.setText(down ? getStr("downheader") : getStr("upheader"));
	desc.setEditable(false);
	desc.setLineWrap(true);
	desc.setRequestFocusEnabled(false);
	desc.setWrapStyleWord(true);
	// A null background lets the text area show its parent's background, so it reads as a label
	// rather than an input.
	desc.setBackground(null);
	desc.setFont(JBODIcons.boldTitle);
	desc.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

	JPanel descPanel = new JPanel(new BorderLayout());
	descPanel.setBorder(BorderFactory.createCompoundBorder(
							       BorderFactory.createEmptyBorder(10,8,10,8),
							       BorderFactory.createEtchedBorder()));
	descPanel.add(desc,BorderLayout.CENTER);
	return descPanel;
    }
    private JPanel setupBody() 
    {
	JPanel fieldPanel = new JPanel(new GridBagLayout());
	JLabel downPort = new JLabel();
	downPort.setText(getStr("downport"));
	downPort.setFont(JBODIcons.boldTitle);

		
	// The radio buttons were created in the constructor; here they are grouped and given listeners
	// before being added to the grid.
	setupRadioButtons();

	GridBagConstraints c = new GridBagConstraints(0,0,1,1,0.0,0.0,
						      GridBagConstraints.WEST,
						      GridBagConstraints.NONE,
						      new Insets(4,8,4,8),0,0);
	c.gridy=0;
	fieldPanel.add(downPort,c);
	c.gridy++;
	fieldPanel.add(aAndB,c);
	c.gridy++;
	fieldPanel.add(aOnly,c);
	c.gridy++;
	fieldPanel.add(bOnly,c);
	fieldPanel.setBorder(BorderFactory.createCompoundBorder(
								BorderFactory.createEmptyBorder(10,8,10,8),
								BorderFactory.createEtchedBorder()));
	return fieldPanel;
    }

    private void setupRadioButtons()
    {
	ButtonGroup downGroup=new ButtonGroup();
	KeyAdapter cancelKL =new CancelKL(this);
	downGroup.add(aAndB);
	aAndB.addKeyListener(cancelKL);
	downGroup.add(aOnly);
	aOnly.addKeyListener(cancelKL);
	downGroup.add(bOnly);
	bOnly.addKeyListener(cancelKL);
	// Both ports is the default choice, so OK without touching the radio buttons maps to
	// BOTH_PORTS.
	aAndB.setSelected(true);
    }

    private JPanel setupConfirm()
    {
	apply = new SanButton(rb,"okbutton");
	apply.addActionListener(new ApplyAL());
	cancel = new SanButton(rb,"cancelbutton");
	cancel.addActionListener(new CancelAL());
	JPanel inPanel = new JPanel(new GridLayout(1,2,15,10));
	inPanel.add(apply);
	inPanel.add(cancel);
	JPanel outPanel = new JPanel(new GridBagLayout());
	outPanel.setBorder(BorderFactory.createCompoundBorder(
								  BorderFactory.createEmptyBorder(2,8,2,8),
								  BorderFactory.createEtchedBorder()));
	GridBagConstraints c = new GridBagConstraints(0,0,1,1,0.0,0.0,
						      GridBagConstraints.CENTER,
						      GridBagConstraints.NONE,
						      new Insets(2,2,2,2),0,0);
	outPanel.add(inPanel,c);

	JPanel bottomPanel = new JPanel(new GridBagLayout());
	c.fill=GridBagConstraints.BOTH;
	c.gridwidth=GridBagConstraints.REMAINDER;
	c.weightx=1.0;
	c.weighty=1.0;
	bottomPanel.add(outPanel,c);
	// Escape is caught on the dialog itself, and each radio button has its own CancelKL, because
	// key events go to the focused component.
	addKeyListener(new KeyAdapter() { public void keyPressed(KeyEvent e) {if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {cancel.doClick();}}});
	return bottomPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
	// With an empty disk array nothing is shown and no command can be queued.
	if(disks.length < 1)
	    return;
	setLocationRelativeTo(parent);
	// For a modal dialog, show() returns only after OK or Cancel disposes it.
	show();
	pack();
    }
    protected void applyOperation()
    {
	// Example: with "A only" selected, ports becomes PORT_A (0), and BypassDC touches only the A
	// bypass bit.
	int ports;
	if(aAndB.isSelected()) {
	    ports = BOTH_PORTS;
	} else if(aOnly.isSelected()) {
	    ports = PORT_A;
	} else {
	    ports = PORT_B;
	}
	//Send the bypass DC
  	JBODDM.instance().queueDeviceCommand(new BypassDC(disks,down,ports,parent));
	// The command keeps its own references to disks, down, ports and parent, so disposing the
	// dialog right after queuing does not affect it.
	dispose();
    }
    private String getStr(String key)
    {
	return rb.getStr(key);
    }
    protected String getStr(String key, String val)
    {
	return rb.getStr(key, val);
    }

    private class ApplyAL implements ActionListener
    {
	public void actionPerformed(ActionEvent ae)
	{
	    applyOperation();
	}
    }

    protected void cancelOperation()
    {
	disks=null;
	dispose();
    }

    private class BypassDC implements DeviceCommand
    {
	private int[] disks;
	private boolean down;
	private int ports;
	private Component parent;
	BypassDC(int[] disks,boolean down,int ports,Component parent)
	{
	    this.disks=disks;
	    this.down=down;
	    this.ports=ports;
	    this.parent=parent;
	}

	public void doCommand()
	{
	    try			{
		// Status is queried after open and before the loop, so each isEnableBypassA/B check
		// compares against the device's current state.
		IDrive drive = JBODDM.instance().getJBOD().getDiagnosticPage2().getDrivePage2();
		JBODDM.instance().getJBOD().open();
		JBODDM.instance().getJBOD().queryDeviceDataStatus();
		for(int i=0;i<disks.length;i++) {
		    switch(ports) {
			case PORT_A:
			    // Only drives whose bit differs from the target are selected and changed; for
			    // example, bypassing port A on a disk already bypassed on A leaves that disk
			    // unselected.
			    if(drive.isEnableBypassA(disks[i]) !=down) {
				drive.setCommonSelect(disks[i],true);
				drive.setEnableBypassA(disks[i],down);
			    }
			    break;
			case PORT_B:
			    if(drive.isEnableBypassB(disks[i]) !=down) {
				drive.setCommonSelect(disks[i],true);
				drive.setEnableBypassB(disks[i],down);
			    }
			    break;
			// Each port is checked separately, so a disk already bypassed on A but not on B gets
			// only its B bit changed.
			default:
			    if(drive.isEnableBypassA(disks[i]) !=down) {
				drive.setCommonSelect(disks[i],true);
				drive.setEnableBypassA(disks[i],down);
			    }
			    if(drive.isEnableBypassB(disks[i]) !=down) {
				drive.setCommonSelect(disks[i],true);
				drive.setEnableBypassB(disks[i],down);
			    }
			    break;
			    
		    }
		
		}
		// One control write covers every selected drive, and the follow-up status query refreshes
		// the model after the change.
		JBODDM.instance().getJBOD().writeDeviceDataControl();
		JBODDM.instance().getJBOD().queryDeviceDataStatus();
		JBODDM.instance().getJBOD().close();
	    } catch (Exception e) {
		// The close is best-effort so the original exception is the one reported against parent.
		try { JBODDM.instance().getJBOD().close(); } catch(Exception e2) { }
		ExceptionHandler.showMessage(parent,e);
	    }
	}
    }

    private class CancelAL implements ActionListener
    {
      	public void actionPerformed(ActionEvent e)
	{
	    cancelOperation();
	}
    }

    private static class CancelKL extends KeyAdapter {
	private final DiskDialog diskDialog;

	private CancelKL(DiskDialog diskDialog) {
	    this.diskDialog = diskDialog;
	}

	public void keyPressed(KeyEvent e)
	{
	    // This reaches the dialog's package-visible cancel button, so Escape runs the same path as
	    // clicking Cancel.
	    if(e.getKeyCode() == KeyEvent.VK_ESCAPE) diskDialog.cancel.doClick();
	}
    }
}
