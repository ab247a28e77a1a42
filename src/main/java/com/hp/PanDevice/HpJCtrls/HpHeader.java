/*
 * Builds a dark-blue banner panel: a status indicator on the west, a two-row status text and
 * description in the center, and logo and help icons plus an optional strip of caller-supplied
 * controls on the east. Actions from the indicator, and clicks and pointer enter/exit on the logo
 * and help icons, become HpHeaderEvent objects that the private fire method hands to each
 * registered HpHeaderListener. The one-argument add and remove are overridden so outside
 * components go into the user-control strip, while jbInit lays out the header itself with the
 * two-argument add. The setters change labels and icons after construction.
 */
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * HP Header Control
 */

public class HpHeader extends JPanel {

// Internal attributes + controls
	boolean isStandalone = false;
	/**
	 * The indicator and the labels below are created with the panel, so they exist before jbInit
	 * wires and places them.
	 */
	StatusIndicator statsIndcr  = new StatusIndicator();
	JLabel     		statsText   = new JLabel();
	JLabel     		statsDesc   = new JLabel();
	JLabel     		statsLogo   = new JLabel();
	JLabel     		statsHelp   = new JLabel();
	JPanel     		panHdWest   = new JPanel();
	JPanel     		panHdCenter = new JPanel();
	JPanel     		panHdEast   = new JPanel();
	JPanel     		panUserCtrls= new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();
	GridLayout   gridLayout1   = new GridLayout();
	FlowLayout   flowLayout1   = new FlowLayout();
	FlowLayout   flowLayout2   = new FlowLayout();

// Hp Header events
/** HP Header Event Listeners ==================================== */
    transient Vector listener = new Vector();

	public HpHeader() {
		try  { jbInit(); }
		catch(Exception e) { e.printStackTrace(); }
	}

	private void jbInit() throws Exception {

		this.setBackground(new Color(0,51,102));

		statsIndcr.setSize(100,100);
		statsIndcr.setBackground(new Color(0,51,102));
		statsIndcr.setButtonUpColor(new Color(0,51,102));
		statsIndcr.setButtonDownColor(new Color(0,51,102));
		statsIndcr.setTransparentColor(new Color(0,51,102));
		statsIndcr.setDisplayStatus(StatusIndicator.DS_OK);
		statsIndcr.addActionListener(new ActionListener(){
		 	public void actionPerformed(ActionEvent e) {
		 		statsIndcr_actionPerformed(e);
		 	}
		});

		setLayout(borderLayout1);

		statsText.setText("Status: OK"); 
		statsDesc.setText("Description");
		statsLogo.setText("");statsLogo.setToolTipText("Company website");
		statsLogo.addMouseListener(new MouseAdapter(){
		 	public void mouseClicked(MouseEvent e) {
		 		statsLogo_mouseClicked(e);
		 	}
		 	public void mouseEntered(MouseEvent e) {
		 		statsLogo_mouseEntered(e);
		 	}
		 	public void mouseExited(MouseEvent e) {
		 		statsLogo_mouseExited(e);
		 	}
		});

		statsHelp.setText("");statsHelp.setToolTipText("Help");
		statsHelp.addMouseListener(new MouseAdapter(){
		 	public void mouseClicked(MouseEvent e) {
		 		statsHelp_mouseClicked(e);
		 	}
		 	public void mouseEntered(MouseEvent e) {
		 		statsHelp_mouseEntered(e);
		 	}
		 	public void mouseExited(MouseEvent e) {
		 		statsHelp_mouseExited(e);
		 	}
		});

		panHdCenter.setLayout(gridLayout1);
		panHdEast.setLayout(flowLayout1);
		// Two rows stack the status text above the description in the center area.
		gridLayout1.setRows(2);
		
		panHdWest.setLayout(flowLayout2);
		// The indicator is the only child of the west panel.
		panHdWest.add(statsIndcr, null);

		// The west panel gets a fixed 55 by 25 size, so the indicator area keeps that size however
		// wide the header becomes.
		Dimension dim = new Dimension(55, 25);
		panHdWest.setSize(dim);
		panHdWest.setPreferredSize(dim);

		// The two-argument add is not overridden, so it places this panel in the header's own
		// BorderLayout rather than in the user-control strip.
		add(panHdWest, BorderLayout.WEST);

		// Kept hidden until the overridden add puts a first control into it.
		panUserCtrls.setVisible(false);
		panHdEast.add(panUserCtrls,null);
		
		add(panHdEast, BorderLayout.EAST);
		panHdEast.add(statsLogo, null);
		panHdEast.add(statsHelp, null);

		add(panHdCenter, BorderLayout.CENTER);
		panHdCenter.add(statsText, null);
		panHdCenter.add(statsDesc, null);

		panHdEast.setBackground(new Color(0,51,102));
		panHdWest.setBackground(new Color(0,51,102));
		panHdCenter.setBackground(new Color(0,51,102));
		statsLogo.setBackground(new Color(0,51,102));
		statsText.setForeground(Color.white);
		statsDesc.setForeground(Color.white);

		Font dlgFontB = SimilarFont.getDialogFont(Font.BOLD,12);
		Font dlgFontP = SimilarFont.getDialogFont(Font.PLAIN,12);
		statsText.setFont(dlgFontB);
		statsDesc.setFont(dlgFontP);

		// Icons are loaded only after both labels are set up and placed.
		init();
		statsIndcr.setVisible(true);
	}

	//Init

	public void init() {

		ImageIcon imgLogo = null;
		// The path is resolved relative to this class's package on the classpath; if the resource
		// is missing, the logo label stays without an icon and with empty text.
		URL urlLogo = HpHeader.class.getResource("Res/HpLogo.gif");
		if(urlLogo != null) {
			imgLogo = new ImageIcon(urlLogo,"Company Logo");
			statsLogo.setIcon( imgLogo );
			statsLogo.setSize(imgLogo.getIconWidth(),imgLogo.getIconHeight());
		}

		ImageIcon imgHelp = null;
		URL urlHelp = HpHeader.class.getResource("Res/HdHelp.gif");
		if(urlHelp != null) {
			imgHelp = new ImageIcon(urlHelp,"Help Icon");
			statsHelp.setIcon( imgHelp );
			statsHelp.setSize(imgHelp.getIconWidth(),imgHelp.getIconHeight());
		}
	}

	void statsIndcr_actionPerformed(ActionEvent e) {
		// The indicator action carries no input event, so getInputEvent returns null for this ID.
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_INDICATOR_ACTION,null);
	}
	void statsLogo_mouseClicked(MouseEvent e) {
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_LOGO_ACTION,e);
	}
	void statsLogo_mouseEntered(MouseEvent e) {
		// The hand cursor shows only while the pointer is over the logo, and the exit handler
		// restores the default.
		statsLogo.setCursor(new Cursor(Cursor.HAND_CURSOR));
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_LOGO_ENTER,e);
	}

	void statsLogo_mouseExited(MouseEvent e) {
		statsLogo.setCursor(Cursor.getDefaultCursor());
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_LOGO_EXIT,e);
	}

	void statsHelp_mouseClicked(MouseEvent e) {
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_HELP_ACTION,e);
	}
	void statsHelp_mouseEntered(MouseEvent e) {
		statsHelp.setCursor(new Cursor(Cursor.HAND_CURSOR));
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_HELP_ENTER,e);
	}

	void statsHelp_mouseExited(MouseEvent e) {
		statsHelp.setCursor(Cursor.getDefaultCursor());
		Fire_HpHeaderEvent(HpHeaderEvent.HP_HEADER_EVENT_HELP_EXIT,e);
	}
	/**
	 * Add Listener - HP Header Event
	 */
	public synchronized void addHpHeaderListener(HpHeaderListener l) {
		listener.addElement(l);
	}

	/**
	 * Remove Listener - HP Header Event
	 */
	public synchronized void removeHpHeaderListener(HpHeaderListener l) {
		listener.removeElement(l);
	}
	/**
	 * One shared instance, so remove can detach exactly the listener that add attached; it sets
	 * the cursor on the whole header while the pointer is over any user control.
	 */
	private MouseAdapter userCtrlMouseAdapter = new MouseAdapter(){
	 	   public void mouseClicked(MouseEvent e) {}
		   public void mouseEntered(MouseEvent e) {
		   	 HpHeader.this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		   }
      	   public void mouseExited(MouseEvent e) {
		   	 HpHeader.this.setCursor(Cursor.getDefaultCursor());
		   }
	   };
	/**
	 * Overrides Container.add so callers' components go into the east-side strip, which is then
	 * made visible, instead of into the header's BorderLayout.
	 */
	public Component add(Component comp) {
	   Component cmp = panUserCtrls.add( comp );
	   panUserCtrls.setVisible(true);
	   comp.addMouseListener(userCtrlMouseAdapter);
	   return cmp;
   }
	
   public void remove(Component comp) {
    	panUserCtrls.remove(comp);
    	comp.removeMouseListener(userCtrlMouseAdapter);
    	// The strip is hidden again once its last control is removed.
    	panUserCtrls.setVisible(panUserCtrls.getComponentCount() > 0);
    	revalidate();
    	repaint();
   }
	
   // Properties
   public void setStatusText( String status ) {
		// The stored text keeps this prefix: setStatusText("Working...") makes getStatusText
		// return "Status:   Working...", not the value passed in.
		statsText.setText("Status:   "+status);	
	}

	public String getStatusText() {
		return statsText.getText();
	}

	public void setStatusIndicator( int nIndc ) {
		statsIndcr.setDisplayStatus(nIndc);	
	}

	public int getStatusIndicator() {
		return statsIndcr.getDisplayStatus();
	}

	public void setDescription( String desc ) {
		statsDesc.setText(desc);	
	}

	public String getDescription() {
		return statsDesc.getText();
	}

	public void setLogoImage( Image imgLogo ) {
		ImageIcon img=null;
		// A null image is ignored and the current logo icon is kept.
		if( imgLogo != null ) {
			img = new ImageIcon(imgLogo);
			statsLogo.setIcon( img );
			statsLogo.setSize(img.getIconWidth(),img.getIconHeight());
		}
	}

	public Image getLogoImage() {
		ImageIcon img = (ImageIcon)statsLogo.getIcon();
		return img.getImage();
	}

	public void setHelpImage( Image imgHelp ) {
		ImageIcon img=null;
		if( imgHelp != null ) {
			img = new ImageIcon(imgHelp);
			statsHelp.setIcon( img );
			statsHelp.setSize(img.getIconWidth(),img.getIconHeight());
		}
	}

	public Image getHelpImage() {
		ImageIcon img = (ImageIcon)statsHelp.getIcon();
		return img.getImage();
	}
	/**
	 * Fire listener action - Header
	 */
    private void Fire_HpHeaderEvent(int nEvent ,InputEvent evt) {
        // One event object is built per call and the same instance is passed to every listener.
        HpHeaderEvent ts = new HpHeaderEvent(this,nEvent);
        ts.setInputEvent( evt );
        HpHeaderListener tl;

    // make a copy of the listener list in case
    // anyone adds/removes listeners
        Vector vl;
        // The clone is taken under the same lock that addHpHeaderListener and
        // removeHpHeaderListener use.
        synchronized(this) { vl = (Vector)listener.clone(); }

    // walk through the listener list and
    // call the hpheaderEventReceiver method in each
        for(int i=0; i<vl.size(); i++) {
            tl = (HpHeaderListener)vl.elementAt(i);
            tl.hpheaderEventReceiver(ts);
        }
    }	

	/**
	 * Main method
	 */
	public static void main(String[] args) {

		HpHeader thing = new HpHeader();
		// Standalone demo: the header is shown in its own frame with one button and one icon label
		// in the user-control strip.
		thing.isStandalone = true;

		JButton btn = new JButton("Update");
		thing.add(btn);

		thing.addHpHeaderListener(new HpHeaderAdapter() {
			public void hpheaderEventReceiver(HpHeaderEvent evt) {
				int evtID = evt.getEventID();
				if( evtID == HpHeaderEvent.HP_HEADER_EVENT_HELP_ACTION ) {
					InputEvent ie = evt.getInputEvent();
					int mod = ie.getModifiers();
					// Each mask keeps only its button's bit, so the printed values show which
					// mouse button clicked the help icon.
					int msbtn1 = mod&InputEvent.BUTTON1_MASK;
					int msbtn2 = mod&InputEvent.BUTTON2_MASK;
					int msbtn3 = mod&InputEvent.BUTTON3_MASK;

					int n = 0;

					System.out.println(
						"Mod:" +mod+ " msbtn1:" 
							   +msbtn1+ " msbtn2:" 
							   +msbtn2+ " msbtn3:" 
							   +msbtn3 );

				}
			}
		});

		ImageIcon imgT = new ImageIcon(
				HpHeader.class.getResource("Res/HpTabCtrlIconColor32x32.gif"),"Tip");
		JLabel lT = new JLabel();
		lT.setIcon(imgT);
		lT.setSize(imgT.getIconWidth(),imgT.getIconHeight());
		thing.add(lT);

		thing.setStatusText("Working...");
		thing.setStatusIndicator(StatusIndicator.DS_WORKING);

		btn.setVisible(true);
		thing.revalidate();

		JFrame frame = new JFrame();
		frame.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent we) {
		        System.exit(0);
		    }
		});
		frame.setTitle("Applet Frame");
		frame.getContentPane().add(thing,BorderLayout.CENTER);
		frame.setSize(540, 80);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame: on a 1920-pixel-wide screen the 540-pixel frame gets x = (1920 - 540)
		// / 2 = 690.
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
		frame.setVisible(true);

	}
}
