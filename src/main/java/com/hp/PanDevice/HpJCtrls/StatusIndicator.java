/*
 * Animated status light: one strip image is cut into 15 equal frames, and setDisplayStatus picks
 * the first frame and frame count for each status code inherited from XfrmrButton. Construction
 * runs jbInit, which loads the strip from the Res folder next to the class, sizes the component to
 * one frame and starts in DS_INACTIVE. A small centered window in main shows the working
 * animation.
 */
package com.hp.PanDevice.HpJCtrls;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class StatusIndicator extends XfrmrButton implements Runnable, MouseListener, MouseMotionListener, KeyListener
{
	boolean isStandalone = false;
	Applet appletParent = null;

	int m_nState = DS_INACTIVE;

	/**Construct the panel for testing*/
	public StatusIndicator()
	{
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**Construct the panel for an applet*/
	public StatusIndicator(Applet applet)
	{
		try {
			// The applet is stored before jbInit runs; any exception from jbInit is only printed,
			// so construction still completes.
			appletParent = applet;
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**Component initialization*/
	void jbInit() throws Exception  {

		this.setSize(new Dimension(600, 600));
		this.setOpaque(true);

		ImageIcon img;
		// Number of frames in the strip; setDisplayStatus uses frame indexes 0 to 14.
		int nImgKnt = 15;

		// Load background image
		img = null;
		URL url = StatusIndicator.class.getResource("Res/StatusIndic.gif");

		if (url != null) {
			img = new ImageIcon(url,"Status Indicator");
		}

		// Each frame is an equal slice of the strip's width, so a 300-pixel strip gives 20-pixel
		// frames, and the component is sized to that single frame.
		int w = img.getIconWidth()/nImgKnt;
		int h = img.getIconHeight();

		Dimension dim = new Dimension (w,h);

		this.setSize(dim);
		this.setPreferredSize (dim);
		this.setImage (img);

		this.setNumOfImages(nImgKnt);
		this.setButtonInset(0);

		// Starts on the inactive frame; this calls the override below, which also sets m_nState.
		setDisplayStatus (DS_INACTIVE);

		this.setTransparentColor (Color.white);

		Color cBkgColorPalXfrmr = new Color(0, 51, 102);
		this.setTransparentColor (cBkgColorPalXfrmr);

	}

	public int getDisplayStatus()
	{
		return m_nState;
	}

	public void setDisplayStatus(int nState)
	{
		m_nState = nState;

		// Frame layout used here: 0 OK, 1 OK off, 0–1 OK flash, 2–3 warning, 4–5 critical, 6 info,
		// 7 disabled, 8 not installed, 9 inactive, 10–14 working.
		switch (nState) {
			case DS_OK:
				this.setBeginFrame (0);
				this.setFramesInSeq (1);
				nDisplayStatus = nState;
				break;

			case DS_WARNING:
				this.setBeginFrame (2);
				this.setFramesInSeq (2);
				nDisplayStatus = nState;
				break;

			case DS_CRITICAL:
				this.setBeginFrame (4);
				this.setFramesInSeq (2);
				nDisplayStatus = nState;
				break;

			case DS_INACTIVE:
				this.setBeginFrame (9);
				this.setFramesInSeq (1);
				nDisplayStatus = nState;
				break;

			case DS_DISABLED:
				this.setBeginFrame (7);
				this.setFramesInSeq (1);
				nDisplayStatus = nState;
				break;

			case DS_NOT_INSTALLED:
				this.setBeginFrame (8);
				this.setFramesInSeq (1);
				nDisplayStatus = nState;
				break;

			case DS_OK_FLASH:
				this.setBeginFrame (0);
				this.setFramesInSeq (2);
				nDisplayStatus = nState;
				break;

			case DS_OK_OFF:
				this.setBeginFrame (1);
				this.setFramesInSeq (1);
				nDisplayStatus = nState;
				break;

			case DS_INFO:
				this.setBeginFrame (6);
				this.setFramesInSeq (1);
				nDisplayStatus = nState;
				break;

			case DS_WORKING:

				this.setBeginFrame (10);
				this.setFramesInSeq (5);
				nDisplayStatus = nState;
				break;

			// Unknown codes such as -1 or 42 fall back to the inactive frame, and both m_nState
			// and nDisplayStatus become DS_INACTIVE.
			default:
				m_nState = DS_INACTIVE;
				this.setBeginFrame (9);
				this.setFramesInSeq (1);
				nDisplayStatus = DS_INACTIVE;
				break;
		}
	}

	//Main method
	public static void main(String[] args) {
		StatusIndicator pan = new StatusIndicator();
		pan.isStandalone = true;
		JFrame frame = new JFrame();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				System.exit(0);
			}
		});
		frame.setTitle("HP A5236A: Status Tab");
		frame.getContentPane().add(pan, BorderLayout.CENTER);

		Color cBkgColorPalXfrmr = new Color(0, 51, 102);
		pan.setTransparentColor (cBkgColorPalXfrmr);

		pan.setDisplayStatus(DS_WORKING);

		frame.setSize(80, 80);

		//Center the window
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the 80x80 frame: on a 1920-pixel-wide screen x is (1920 - 80) / 2 = 920.
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);

		frame.setVisible(true);
	}

}
