/*
 * Fills a panel supplied by the caller with a two-column grid that has right-aligned titles and
 * left-aligned values describing one enclosure component. The constructor puts a GridBagLayout and
 * one shared constraints object on the panel. Each call to setTextDetails clears the panel, reads
 * the object's diagnostic page, and appends rows through setTxtLabels, which places one pair at
 * the current row and then advances the row. Row text comes from the resource bundle through the
 * getStr overloads. If any exception is thrown during a refresh, an error row is appended after
 * whatever rows were already added.
 */
package com.hp.JBODMgr.gui.status;

import com.hp.HpPanDev.JBODObj.ICooling;
import com.hp.HpPanDev.JBODObj.IDiagnosticPage2;
import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.HpPanDev.JBODObj.IPort;
import com.hp.HpPanDev.JBODObj.IPowerSupply;
import com.hp.JBODMgr.gui.common.JBODUtilities;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TextDetails {
	
	private JPanel				innerPanel; 
	/**
	 * Index of the next grid row to fill; it is reset to 0 whenever the panel is cleared, so rows
	 * start again at the top.
	 */
	private int 				row;
	private Message				rb = new Message("com.hp.JBODMgr.gui.status.status"); 
	private IJBODObj			gdo;
	/**
	 * One object is reused for every label, which works because GridBagLayout copies the
	 * constraints on each add; setTxtLabels changes only gridx, gridy and anchor.
	 */
	private GridBagConstraints	c;
	private GridBagLayout		gbl = new GridBagLayout();

	
	/**
	 * Replaces whatever layout the panel had, so it should run before any rows are added.
	 */
	public TextDetails(JPanel iPanel) {
		
		/* the calling JPanel */
		innerPanel = iPanel;

		/* set the laid out manager */
		innerPanel.setLayout(gbl);
		
		/* initialize members */
		row = 0;

		/* get a grid bag constraint object and set the default attributes */
		c = new GridBagConstraints();
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		// HORIZONTAL fill with zero weights stretches each label to its column's width, while the
		// columns themselves take no spare space.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 0, 0, 0);
		c.ipadx = 0;
		c.ipady = 0;
	}
	

	public void setTextDetails(String device, IJBODObj gdo) {
		
		this.gdo = gdo;

		/* initialize attributes */
		innerPanel.removeAll();
		row = 0;

		try {
			/* get the diagnostic page for this device */
			IDiagnosticPage2 dp2 = gdo.getDiagnosticPage2();

			// The first character picks the component type and the rest is its number; for
			// example, "d3" gives a disk row built from dcomp and "3", with the state for drive 3.
			// An id with any other first letter leaves the panel empty.
			if (device.startsWith("d")) {
			
				/* drive */
				IDrive drive2 		= dp2.getDrivePage2();
				setTxtLabels(getStr("disk") + " ", getStr("dcomp", device.substring(1)));
				// The blank pair is a spacer row between the name and the status rows.
				setTxtLabels(" ", " ");
				setTxtLabels(getStr("condition") + " ", getStr(JBODUtilities.getConditionCode(JBODUtilities.getCondition(device, dp2))));
				setTxtLabels(getStr("currentstate") + " ", getStr(JBODUtilities.getDeviceState(Integer.parseInt(device.substring(1)), drive2)));
			}

			else if (device.startsWith("c")) {
				/* controller */
				setTxtLabels(getStr("lcccontroller") + " ", getStr("ccomp", device.substring(1)));
				setTxtLabels(" ", " ");
				setTxtLabels(getStr("condition") + " ", getStr(JBODUtilities.getConditionCode(JBODUtilities.getCondition(device, dp2))));
				// The mode string is shown as returned by the object, without a resource lookup.
				setTxtLabels(getStr("scsimodecomp") + " ", gdo.getDeviceMode());
			}

			else if (device.startsWith("j")) {
				/* port */
				IPort port2 		= dp2.getPortPage2();
				setTxtLabels(getStr("port") + " ", getStr("jcomp", device.substring(1)));
				setTxtLabels(" ", " ");
				setTxtLabels(getStr("condition") + " ", getStr(JBODUtilities.getConditionCode(JBODUtilities.getCondition(device, dp2))));
				setTxtLabels(getStr("currentstate") + " ", getStr(JBODUtilities.getDeviceState(Integer.parseInt(device.substring(1)), port2)));
			}

			else if (device.startsWith("p")) {
				/* power supply */
				IPowerSupply ps2 	= dp2.getPowerSupplyPage2();
				setTxtLabels(getStr("power") + " ", getStr("pcomp", device.substring(1)));
				setTxtLabels(" ", " ");
				setTxtLabels(getStr("condition") + " ", getStr(JBODUtilities.getConditionCode(JBODUtilities.getCondition(device, dp2))));
				setTxtLabels(getStr("currentstate") + " ", getStr(JBODUtilities.getDeviceState(Integer.parseInt(device.substring(1)), ps2)));
			}

			else if (device.startsWith("f")) {

				/* fan */
				ICooling fan2 = dp2.getFanPage2();
				setTxtLabels(getStr("fan") + " ", getStr("fcomp", device.substring(1)));
				setTxtLabels(" ", " ");
				setTxtLabels(getStr("condition") + " ", getStr(JBODUtilities.getConditionCode(JBODUtilities.getCondition(device, dp2))));
				setTxtLabels(getStr("currentstate") + " ", getStr(JBODUtilities.getDeviceState(Integer.parseInt(device.substring(1)), fan2)));
			}

		} catch (Exception e) {
			// A non-numeric suffix or a failed page read ends up here.
			setTxtLabels(getStr("error"), getStr("access"));
		}

	}




	////////////////////////////////////////  private methods
	
	/**
	 * Adds a title/value label pair as a new row of the panel.
	 */
	private void setTxtLabels(String titleTxt, String dataTxt) {

		JLabel title = new JLabel(titleTxt, JLabel.RIGHT);
		title.setOpaque(false);
		title.setFont(JBODIcons.txtLabelFont);
		c.gridx = 0; c.gridy = row; c.anchor = GridBagConstraints.NORTHEAST;
		innerPanel.add(title, c);

		JLabel dataValue = new JLabel(dataTxt);
		dataValue.setOpaque(false);
		dataValue.setFont(JBODIcons.txtDataFont);
		c.gridx = 1; c.gridy = row; c.anchor = GridBagConstraints.NORTHWEST;
		innerPanel.add(dataValue, c);
		
		// Advancing the row keeps the next pair below this one.
		row++;

	}
	
	/**
	 * Looks up a resource string; an empty key is returned unchanged.
	 */
	private String getStr(String before) {

		return ((before.compareTo("") == 0) ? before : rb.getStr(before));

	}
	
	
	private String getStr(String key, String val) {

		return rb.getStr(key, val);
		
	}

}
