/*
 * Image button that defines the display status codes 0 to 9, holds a current status, and mirrors
 * its status-bar text into an optional JLabel. Entering saves the label's text and shows this
 * button's text, clicking shows "Selected " plus the text and keeps that as the text to restore,
 * and exiting restores the saved text. Each mouse handler first calls the superclass handler and
 * leaves the label alone while none is set.
 */
package com.hp.PanDevice.HpJCtrls;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class XfrmrButton extends HpImageButton
                         implements Runnable, MouseListener, MouseMotionListener, KeyListener
{
	// Display Status Constants
	public static final int DS_OK = 0;
	public static final int DS_WARNING = 1;
	public static final int DS_CRITICAL = 2;
	public static final int DS_INACTIVE = 3;
	public static final int DS_DISABLED = 4;
	public static final int DS_NOT_INSTALLED = 5;
	public static final int DS_OK_FLASH = 6;
	public static final int DS_OK_OFF = 7;
	public static final int DS_INFO = 8;
	public static final int DS_WORKING = 9;

	/**
	 * Starts as DS_OK until setDisplayStatus or a subclass changes it.
	 */
	protected int nDisplayStatus = DS_OK;

	String strStatusBar = " ";
	String strStatusBarPrev = " ";

	JLabel tcStatusBar = null;

	public void setStatusBarValue(String str)
	{
		strStatusBar = str;
	}

	public String getStatusBarValue ()
	{
		return strStatusBar;
	}

	public void setStatusBar(JLabel tc)
	{
		tcStatusBar = tc;
	}

	public JLabel getStatusBar ()
	{
		return tcStatusBar;
	}

	/**
	 * Returns the stored status; nState plays no part in the result.
	 */
	public int getDisplayStatus (int nState)
	{
		return nDisplayStatus;
	}

	/**
	 * Only codes 0 to 4 are kept as given; any other, such as DS_WORKING (9), is stored as
	 * DS_DISABLED. StatusIndicator overrides this to accept all ten codes.
	 */
	public void setDisplayStatus(int nState)
	{
		switch (nState) {
			case DS_OK:
				nDisplayStatus = nState;
				break;
			case DS_WARNING:
				nDisplayStatus = nState;
				break;
			case DS_CRITICAL:
				nDisplayStatus = nState;
				break;
			case DS_INACTIVE:
				nDisplayStatus = nState;
				break;
			case DS_DISABLED:
				nDisplayStatus = nState;
				break;
			default:
				nDisplayStatus = DS_DISABLED;
				break;
		}
	}

	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		String sSel = "Selected ";

		if (tcStatusBar != null) {
			sSel += strStatusBar;
			// Saving the clicked text as the previous text makes it outlive the exit: with label
			// "Ready" and text "Disk", enter shows "Disk", click shows "Selected Disk", and exit
			// keeps "Selected Disk" instead of returning to "Ready".
			strStatusBarPrev = sSel;
			tcStatusBar.setText(sSel);
		}
	}

	public void mouseEntered(MouseEvent e) {
		super.mouseEntered(e);

		if (tcStatusBar != null) {
			strStatusBarPrev = tcStatusBar.getText();
			tcStatusBar.setText(strStatusBar);
		}
	}
	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);

		if (tcStatusBar != null) {
			// A label whose text was null on entry is restored to a single space.
			if (strStatusBarPrev == null) {
				tcStatusBar.setText(" ");
			}
			else {
				tcStatusBar.setText(strStatusBarPrev);
			}
		}

	}

	/**
	 * For demo
	 */
	public static void main(String[] args)
	{
		XfrmrButton thing = new XfrmrButton();

		thing.isStandalone = true;

		thing.setButtonUpBehavior(BUTTON_UP_AUTO);

		thing.setImage("Res/XformDisk.gif");

		JFrame frame = new JFrame();
		frame.addWindowListener(new WindowAdapter()
                                {
		    						public void windowClosing(WindowEvent we) { System.exit(0); }
								});
		frame.setTitle("Applet Frame");
		frame.getContentPane().add(thing, BorderLayout.CENTER);
		frame.setSize(640, 350);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);

		frame.setVisible(true);
	}

}
