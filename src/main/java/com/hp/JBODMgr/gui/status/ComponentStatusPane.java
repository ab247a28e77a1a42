package com.hp.JBODMgr.gui.status;

import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.AnimationModelListener;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.NoEnterRadioButton;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Class ComponentStatusPane provides a graphic display which allows the user to select JBOD
 * enclosure components (drives, power supplies, etc) by clicking on a button located near the
 * physical location of the component on the enclosure.  Once selected, detailed information
 * pertaining to the component is shown in the text panel.  The left panel holds the picture
 * information (front and rear enclosure graphics).  The right panel holds the text details of
 * the selected component.
 */


public class ComponentStatusPane extends JPanel {
	private JPanel outerPanel;
	private JPanel textPanel;
	private JPanel graphicPanel;

	/** holds single button group for drive buttons on enclosure graphic. */
	private ButtonGroup componentGroup;
	private ActiveGraphic frontGraphic;
	private ActiveGraphic backGraphic;
	private TextDetails textDetails;

	/** description of current component chosen by user with button. */
	private String selectedComponent;
	private Point frontLoc;
	private Point backLoc;
	/**
	 * Set by the first button clicked during a rebuild and never cleared, so only the first button
	 * ever built is auto-clicked; later rebuilds keep the current selection.
	 */
	private boolean buttonPushed = false;

    /** list of all buttons on graphic display.  used to add/remove animation listeners. */
	private Vector buttonList = new Vector (40, 5);

	private Message rb = new Message ("com.hp.JBODMgr.gui.status.status");

	/**
	 * Constructs the ComponentStatusPane object.
	 */
	public ComponentStatusPane () {
		super (new BorderLayout ());
		jbInit ();
	}

	/**
	 * Internal class which implements the ActionListener class so user button selection is
	 * handled.  The selected component is remembered and its text details are shown.
	 */
	class ComponentListener implements ActionListener {
		public void actionPerformed (ActionEvent event) {
			selectedComponent
				= componentGroup.getSelection ().getActionCommand ();
			createTextDetails (selectedComponent);
		}
	}

    /**
     * Initializes the class elements for the object.  Sets the data and instance variables.
     */
	private void jbInit () {
		outerPanel = this;
		outerPanel.setLayout (new GridBagLayout ());

		// Setup text panel for component data.
		textPanel = new JPanel ();
		textPanel.setBorder (BorderFactory.createBevelBorder (BevelBorder.LOWERED));
		textPanel.setBackground (JBODIcons.txtBackColor);

		// Setup graphic panel with the front and rear enclosure graphics.
		graphicPanel = new JPanel ();
		graphicPanel.setLayout (null);
		frontGraphic = new ActiveGraphic (ActiveGraphic.AG_FRONT,
										  JBODDM.instance ().getJBOD ());
		backGraphic = new ActiveGraphic (ActiveGraphic.AG_BACK,
										 JBODDM.instance ().getJBOD ());
		// Front and back graphics are stacked vertically, so the heights add and the width comes
		// from the front graphic only. For example, a 300x100 front and a 120-high back give
		// 302x222.
		Dimension graphicSize = new Dimension (frontGraphic.getMaxSize ().width + 2,
											   frontGraphic.getMaxSize ().height +
											   backGraphic.getMaxSize ().height + 2);
		graphicPanel.setPreferredSize (graphicSize);

		// Graphic panel goes on lower left side of outerPanel.
		GridBagConstraints c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.insets = new Insets (2, 2, 2, 2);
		c.ipadx = 0;
		c.ipady = 0;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;
		outerPanel.add (graphicPanel, c);

		// Text panel goes on right side of outerPanel.
		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 2;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.ipadx = 4;
		outerPanel.add (textPanel, c);

		textDetails = new TextDetails (textPanel);
		// Placeholder until the first auto-click replaces it with that button's action command.
		selectedComponent = "?";
		createActiveGraphic (selectedComponent);
		graphicPanel.revalidate ();
		graphicPanel.repaint ();

		// Whenever the Model changes we want to redraw.
		JBODDM.instance ().addJBODModelListener (new GML ());
		JBODDM.instance ().addAnimationModelListener (new AnimationModelListener () {
				public void animate () {
					graphicPanel.repaint ();
				}
			});
	}

	/**
	 * Update the fields whenever the model changes.  Rebuilds the enclosure graphic with its
	 * component buttons and refreshes the details of the selected component.
	 */
	public void updateFields (boolean dataReady) {
		// When data is not ready, the last graphic and details stay as they are.
		if (!dataReady) return;
		createActiveGraphic (selectedComponent);
		createTextDetails (selectedComponent);
		revalidate ();
		repaint ();
	}

	/**
	 * Create the front and rear panels for the enclosure graphic and overlay them with radio
	 * buttons for selecting individual components for detailed information.  Add a text prompt
	 * indicating that the radio buttons can be pushed for additional information.
	 */
	private void createActiveGraphic (String compName) {
		// Remove existing enclosure button and add in new ones that reflect the state of the
		// current system.
		graphicPanel.removeAll ();
		// The old buttons must be disposed before new ones are created.
		for ( ; !buttonList.isEmpty (); ) {
			AnimateButton jr = (AnimateButton)buttonList.remove (0);
			jr.dispose ();
		}
		// A fresh group each rebuild keeps the discarded buttons out of the radio selection.
		componentGroup = new ButtonGroup ();
		ComponentListener cl = new ComponentListener ();

		// Place enclosure graphic buttons on front graphic.
		frontLoc = new Point (2, 2);
		frontGraphic.layoutButtons (frontLoc, componentGroup, compName);

		// Place enclosure graphic buttons on back graphic.
		Dimension frontSize = frontGraphic.getBackGroundSize ();
		// The back graphic starts 2 px below the front background. With frontLoc (2,2) and a front
		// height of 100, backLoc is (2,104).
		backLoc = new Point (frontLoc.x, frontLoc.y + frontSize.height + 2);
		backGraphic.layoutButtons (backLoc, componentGroup, compName);

		// Add the new front graphic buttons to the enclosure graphic.
		for (int i = 0; i < frontGraphic.getNumButtons (); i++) {
			NoEnterRadioButton jb = frontGraphic.getButton (i);
			// The listener must be attached before doClick below, or the auto-click would not set
			// selectedComponent or show its details.
			jb.addActionListener (cl);
			((AnimateButton)jb).addAnimation ();
			graphicPanel.add (jb);
			buttonList.add (jb);
			if (buttonPushed == false) {
				jb.doClick ();
				buttonPushed = true;
			}
		}
		// Add the new back graphic buttons to the enclosure graphic.
		for (int i = 0; i < backGraphic.getNumButtons (); i++) {
			JRadioButton jb = backGraphic.getButton (i);
			jb.addActionListener (cl);
			((AnimateButton)jb).addAnimation ();
			graphicPanel.add (jb);
			buttonList.add (jb);
			if (buttonPushed == false) {
				jb.doClick ();
				buttonPushed = true;
			}
		}
		// Add the front panel enclosure graphic picture to enclosure graphicPanel
		JLabel bgL = frontGraphic.getBackGroundLabel ();
		if (bgL != null) {
			graphicPanel.add (bgL);
		}
		// Add the rear panel enclosure graphic picture to graphicPanel.
		bgL = backGraphic.getBackGroundLabel ();
		if (bgL != null) {
			graphicPanel.add (bgL);
		}
		// Place the press button message on the graphicPanel below the graphic.
		JLabel pushForInfo
			= new JLabel (rb.getStr ("prompt"));
		pushForInfo.setSize (new Dimension (frontSize.width, 15));
		pushForInfo.setHorizontalAlignment (SwingConstants.CENTER);
		pushForInfo.setFont (JBODIcons.txtLabelFont);
		// The prompt sits 5 px below the back graphic, using the front height. With backLoc.y 104
		// and a height of 100, y is 209.
		pushForInfo.setLocation (frontLoc.x, backLoc.y + frontSize.height + 5);
		graphicPanel.add (pushForInfo);

		graphicPanel.revalidate ();
		graphicPanel.repaint ();
	}

	/**
	 * Update the details of the given component.
	 */
	private void createTextDetails (String component) {
		textDetails.setTextDetails (component, JBODDM.instance ().getJBOD ());
		textPanel.revalidate ();
		textPanel.repaint ();
	}

	private class GML implements JBODModelListener {
		public void dataChanged (boolean dataReady) {
			updateFields (dataReady);
		}
	}

}

// end com.hp.JBODMgr.gui.status.ComponentStatusPane
