package com.hp.PanDevice.HpJCtrls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header bar JavaBean showing a status indicator, status text, a
 * description, a logo, a help icon and optional user controls.
 * 
 * @see com.hp.PanDevice.HpJCtrls.HpHeader
 * @see com.hp.PanDevice.HpJCtrls.HpHeaderEvent
 * @see com.hp.PanDevice.HpJCtrls.HpHeaderListener
 */

public class CassiniHeader extends JPanel {
	private boolean isStandalone = false;

	NoFocusLabel statsIndcr = new NoFocusLabel();

	private NoFocusLabel statsText = new NoFocusLabel();

	private NoFocusLabel statsDesc = new NoFocusLabel();

	private NoFocusLabel statsLogo = new NoFocusLabel();

	NoFocusLabel statsHelp = new NoFocusLabel();

	private JPanel panHdWest = new JPanel();

	private JPanel panHdCenter = new JPanel();

	private JPanel panHdEast = new JPanel();

	private JPanel panUserCtrls = new JPanel();

	private BorderLayout borderLayout1 = new BorderLayout();

	private GridLayout gridLayout1 = new GridLayout();

	private FlowLayout flowLayout1 = new FlowLayout();

	private FlowLayout flowLayout2 = new FlowLayout();

	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

	transient Vector listener = new Vector();

	/**
	 * Any failure while building is only printed, so the header can come up partly built.
	 */
	public CassiniHeader() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setBackground(new Color(0, 51, 102));
		setStatusIndicator(null);
		setLayout(borderLayout1);
		statsText.setText("Status: OK");
		statsDesc.setText("Description");
		statsLogo.setText("");
		statsHelp.setText("");
		statsHelp.setToolTipText("Help");
		statsHelp.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				fireHpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_HELP_ACTION, e);
			}

			public void mouseEntered(MouseEvent e) {
				statsHelp.setCursor(handCursor);
				fireHpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_HELP_ENTER, e);
			}

			public void mouseExited(MouseEvent e) {
				statsHelp.setCursor(Cursor.getDefaultCursor());
				fireHpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_HELP_EXIT, e);
			}
		});
		statsIndcr.setToolTipText("Jump to Array Status");
		statsIndcr.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				fireHpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_INDICATOR_ACTION, e);
			}

			public void mouseEntered(MouseEvent e) {
				statsIndcr.setCursor(handCursor);
				fireHpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_INDICATOR_ENTER, e);
			}

			public void mouseExited(MouseEvent e) {
				statsIndcr.setCursor(Cursor.getDefaultCursor());
				fireHpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_INDICATOR_EXIT, e);
			}

		});
		panHdCenter.setLayout(gridLayout1);
		panHdEast.setLayout(flowLayout1);
		// Two rows: the status text above the description, in the order they are added below.
		gridLayout1.setRows(2);
		panHdWest.setLayout(flowLayout2);

		panHdWest.add(statsIndcr, null);
		// Fixed 55x25 width keeps the west area in place even while the indicator has no icon.
		Dimension dim = new Dimension(55, 25);
		panHdWest.setSize(dim);
		panHdWest.setPreferredSize(dim);
		add(panHdWest, java.awt.BorderLayout.WEST);

		// Stays hidden until the first user control is added.
		panUserCtrls.setVisible(false);
		// FlowLayout keeps add order, so user controls sit left of the logo and help icon.
		panHdEast.add(panUserCtrls, null);

		add(panHdEast, java.awt.BorderLayout.EAST);
		// Add in the logo
		panHdEast.add(statsLogo, null);
		panHdEast.add(statsHelp, null);

		add(panHdCenter, java.awt.BorderLayout.CENTER);
		panHdCenter.add(statsText, null);
		panHdCenter.add(statsDesc, null);

		// Set the backgrounds of the sections to dark blue
		panHdEast.setBackground(new Color(0, 51, 102));
		panHdWest.setBackground(new Color(0, 51, 102));
		panHdCenter.setBackground(new Color(0, 51, 102));
		statsLogo.setBackground(new Color(0, 51, 102));
		// Set the foreground of the text section to white
		statsText.setForeground(Color.white);
		statsDesc.setForeground(Color.white);

		// Set all the text to the dialog font
		Font dlgFontB = SimilarFont.getDialogFont(Font.BOLD, 12);
		Font dlgFontP = SimilarFont.getDialogFont(Font.PLAIN, 12);
		statsText.setFont(dlgFontB);
		statsDesc.setFont(dlgFontP);

		// get the images used by the header
		init();
	}

	/**
	 * Loads the logo and help icons from the resources next to HpHeader.
	 */
	public void init() {
		ImageIcon imgLogo = null;

		// Paths resolve next to HpHeader's class. A missing image leaves that label without an
		// icon and raises no error.
		URL urlLogo = HpHeader.class.getResource("Res/HpLogo.gif");

		if (urlLogo != null) {
			imgLogo = new ImageIcon(urlLogo, "Company Logo");
			statsLogo.setIcon(imgLogo);
			statsLogo.setSize(imgLogo.getIconWidth(), imgLogo.getIconHeight());
		}

		ImageIcon imgHelp = null;

		URL urlHelp = HpHeader.class.getResource("Res/HdHelp.gif");
		if (urlHelp != null) {
			imgHelp = new ImageIcon(urlHelp, "Help Icon");
			statsHelp.setIcon(imgHelp);
			statsHelp.setSize(imgHelp.getIconWidth(), imgHelp.getIconHeight());
		}
	}

	/**
	 * Adds a header listener.
	 * 
	 * @param l
	 *            The listener to be added
	 */
	public synchronized void addHpHeaderListener(HpHeaderListener l) {
		// Duplicates are kept, so a listener added twice receives every event twice. removeElement
		// drops only the first match.
		listener.addElement(l);
	}

	/**
	 * Remove a specific listener if present
	 * 
	 * @param l
	 *            The listener to be removed
	 */
	public synchronized void removeHpHeaderListener(HpHeaderListener l) {
		listener.removeElement(l);
	}

	/**
	 * Adds a custom user control to the user control area of the header.
	 * 
	 * @param comp
	 *            The control to add
	 * @return The added component
	 */
	public Component add(Component comp) {
		// This overrides the one-argument add, so callers put controls into the user control area,
		// not into the BorderLayout. The layout code itself uses two-argument add, which is not
		// overridden, to reach this panel.
		Component cmp = panUserCtrls.add(comp);
		panUserCtrls.setVisible(true);

		// show the hand cursor while over the component
		comp.addMouseListener(userCtrlMouseAdapter);

		return cmp;
	}

	/** Shows the hand cursor while over a user control; removed again with the control */
	private MouseAdapter userCtrlMouseAdapter = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
			// Sets the header's own cursor. Controls with no cursor of their own inherit it.
			setCursor(handCursor);
		}

		public void mouseExited(MouseEvent e) {
			setCursor(Cursor.getDefaultCursor());
		}
	};

	/**
	 * Removes a user control from the header.
	 * 
	 * @param comp
	 *            The control to remove
	 */
	public void remove(Component comp) {
		panUserCtrls.remove(comp);
		comp.removeMouseListener(userCtrlMouseAdapter);
		// Hides the area again once the last control is gone.
		panUserCtrls.setVisible(panUserCtrls.getComponentCount() > 0);
		// Removal changes the layout, so it must be redone and redrawn.
		revalidate();
		repaint();
	}

	/**
	 * Set a new status text
	 * 
	 * @param status
	 *            The new status text
	 */
	public void setStatusText(String status) {
		statsText.setText(status);
	}

	/**
	 * Set a new status indicator image
	 * 
	 * @param anIcon
	 *            The new indicator icon
	 */
	public void setStatusIndicator(ImageIcon anIcon) {
		statsIndcr.setIcon(anIcon);
	}

	/**
	 * Set a new tooltip for the status indicator
	 * 
	 * @param status
	 *            The new tooltip text
	 */
	public void setStatusToolTip(String status) {
		statsIndcr.setToolTipText(status);
	}

	/**
	 * Set a new text in the description section
	 * 
	 * @param desc
	 *            The new description
	 */
	public void setDescription(String desc) {
		statsDesc.setText(desc);
	}

	/**
	 * Set a new logo image; a null image is ignored.
	 * 
	 * @param imgLogo
	 *            The new logo image
	 */
	public void setLogoImage(Image imgLogo) {
		ImageIcon img = null;
		// A null image is ignored and the previous logo stays.
		if (imgLogo != null) {
			img = new ImageIcon(imgLogo);
			statsLogo.setIcon(img);
			statsLogo.setSize(img.getIconWidth(), img.getIconHeight());
		}
	}

	/**
	 * Sets the logoToolTip attribute of the CassiniHeader object
	 * 
	 * @param logo
	 *            The new logoToolTip value
	 */
	public void setLogoToolTip(String logo) {
		statsLogo.setToolTipText(logo);
	}

	/**
	 * Set a new help image; a null image is ignored.
	 * 
	 * @param imgHelp
	 *            The new HelpImage value
	 */
	public void setHelpImage(Image imgHelp) {
		ImageIcon img = null;
		if (imgHelp != null) {
			img = new ImageIcon(imgHelp);
			statsHelp.setIcon(img);
			statsHelp.setSize(img.getIconWidth(), img.getIconHeight());
		}
	}

	/**
	 * Sets the helpToolTip attribute of the CassiniHeader object
	 * 
	 * @param help
	 *            The new helpToolTip value
	 */
	public void setHelpToolTip(String help) {
		statsHelp.setToolTipText(help);
	}

	/**
	 * Fires an HpHeaderEvent to all listeners
	 * 
	 * @param nEvent
	 *            The event id
	 * @param evt
	 *            The originating input event
	 */
	final void fireHpHeaderEvent(int nEvent, InputEvent evt) {
		// One event object is shared by all listeners.
		HpHeaderEvent ts = new HpHeaderEvent(this, nEvent);

		// set the original mouse event
		ts.setInputEvent(evt);

		Vector vl;

		synchronized (this) {
			// Copying under the lock lets listeners add or remove listeners during dispatch
			// without disturbing this pass. The listeners themselves run outside the lock.
			vl = (Vector) listener.clone();
		}
		for (int i = 0; i < vl.size(); i++) {
			HpHeaderListener tl = (HpHeaderListener) vl.elementAt(i);

			tl.hpheaderEventReceiver(ts);
		}
	}

	/**
	 * Standalone demo of the header.
	 * 
	 * @param args
	 *            Command line arguments (unused)
	 */
	public static void main(String[] args) {
		// added a button to simulate user control as well as tooltip
		CassiniHeader thing = new CassiniHeader();

		thing.isStandalone = true;
		JButton btn = new JButton("Update");
		thing.add(btn);

		// test the HpHeaderListener interface
		thing.addHpHeaderListener(new HpHeaderAdapter() {

			public void hpheaderEventReceiver(HpHeaderEvent evt) {
				int evtID = evt.getEventID();
				// help icon clicked
				if (evtID == HpHeaderEvent.HP_HEADER_EVENT_HELP_ACTION) {
					InputEvent ie = evt.getInputEvent();

					int mod = ie.getModifiers();
					// Each value is the mask bit when that button is in the modifiers, else 0.
					int msbtn1 = mod & InputEvent.BUTTON1_MASK;
					int msbtn2 = mod & InputEvent.BUTTON2_MASK;
					int msbtn3 = mod & InputEvent.BUTTON3_MASK;

					int n = 0;

					System.out.println("Mod:" + mod + " msbtn1:" + msbtn1 + " msbtn2:" + msbtn2 + " msbtn3:" + msbtn3);
				}
			}
		});

		ImageIcon imgT = new ImageIcon(HpHeader.class.getResource("Res/HpTabCtrlIconColor32x32.gif"), "Tip");

		JLabel lT = new JLabel();

		lT.setIcon(imgT);
		lT.setSize(imgT.getIconWidth(), imgT.getIconHeight());

		// add the icon to a new label and add that to the header
		thing.add(lT);

		// be excessive with the init
		thing.setStatusText("Working...");
		thing.setStatusIndicator(null);
		btn.setVisible(true);
		thing.revalidate();

		JFrame frame = new JFrame();

		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				System.exit(0);
			}
		});

		frame.setTitle("Applet Frame");
		frame.getContentPane().add(thing, BorderLayout.CENTER);
		frame.setSize(540, 80);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

		// Centers the frame, e.g. a 1920-pixel-wide screen and the 540-pixel frame give x = (1920
		// - 540) / 2 = 690.
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);

		frame.setVisible(true);
	}

	/**
	 * Label that never takes the keyboard focus.
	 */
	private static class NoFocusLabel extends JLabel {

		public NoFocusLabel() {
			// Clicking the label does not pull keyboard focus onto it.
			setRequestFocusEnabled(false);
		}

		/**
		 * Also keeps the label out of Tab traversal.
		 */
		public boolean isFocusTraversable() {
			return false;
		}
	}

}
