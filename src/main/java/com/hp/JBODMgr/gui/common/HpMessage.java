/*
 * Builds and shows a small message dialog with a read-only, word-wrapped text area and either one
 * OK button or apply and cancel buttons. Each constructor picks an owner and modality, replaces a
 * null body with a single space, and calls one of the init methods. Those build the body, the
 * buttons, keyboard shortcuts and focus order, then pack and center the window through addToMain.
 * showMessage displays the dialog on the Swing event thread; OK or apply disposes it and then
 * forwards the event to the optional listener.
 */
package com.hp.JBODMgr.gui.common;

import com.hp.JBODMgr.gui.icons.JBODIcons;
import com.hp.PanUtils.GTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class HpMessage extends JDialog {

	private NoFocusTextArea messageText;
	private Component parent = null;

	static Message rb = new Message("com.hp.JBODMgr.gui.common.common");

	// listener notified when the apply button is pressed
	private ActionListener aL = null;

	/**
	 * Ownerless, non-modal message; a rows value of -1 makes setupBody size the text from its
	 * content.
	 */
	public HpMessage(String bodyText, String header) {
		super((Frame) null, header, false);
		bodyText = (bodyText == null) ? new String(" ") : bodyText;
		init(bodyText,-1);
	}
	
	public HpMessage(String bodyText, String header, Component parent, 
			boolean modal ,int rows) {
		super(JOptionPane.getFrameForComponent(parent), header, modal);
		this.parent = parent;
		bodyText = (bodyText == null) ? new String(" ") : bodyText;
		init(bodyText,rows);
	}

	public HpMessage(String bodyText, String header, Component parent, 
			boolean modal) {
		super(JOptionPane.getFrameForComponent(parent), header, modal);
		this.parent = parent;
		bodyText = (bodyText == null) ? new String(" ") : bodyText;
		init(bodyText,-1);
	}

	public HpMessage(
		String bodyText,
		String header,
		Dialog parentDialog,
		boolean modal) {
		super(parentDialog, header, modal);
		this.parent = parentDialog;
		bodyText = (bodyText == null) ? new String(" ") : bodyText;
		init(bodyText,-1);
	}

	public HpMessage(String bodyText, String header, 
			Component parent,ActionListener aL) {
		// Apply and cancel variant, always modal; aL is told about the apply press after the
		// dialog is disposed.
		super(JOptionPane.getFrameForComponent(parent), header, true);
		this.parent = parent;
		bodyText = (bodyText == null) ? new String(" ") : bodyText;
		init(bodyText, aL,-1);
	}

	public HpMessage(String bodyText, String header, Component parent, 
			ActionListener aL, int rows) {
		super(JOptionPane.getFrameForComponent(parent), header, true);
		this.parent = parent;
		bodyText = (bodyText == null) ? new String(" ") : bodyText;
		init(bodyText, aL,rows);
	}

	/**
	 * Runs show and pack on the event thread and waits. For a modal dialog show blocks until it is
	 * closed, so the call returns only then. Interruption or a failure inside the runnable is
	 * traced, not thrown.
	 */
	public void showMessage() {

		Runnable doShowMessage = new Runnable() {
			public void run() {
				show();
				pack();
			}
		};
		try {
			SwingUtilities.invokeAndWait(doShowMessage);
		} catch (Exception e) {
			GTrace.trace(this,1, "Message not shown: " + e);
		}
	}

	// initialize ok dialog
	private void init(String bodyText, int rows) {

		JPanel body = setupBody(bodyText,rows);
		final SanButton okBtn = new SanButton(rb, "ok");
		// Escape and Enter both act as a click on OK, so either key closes the dialog.
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					okBtn.doClick();
				else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					okBtn.doClick();
				}	
			}
		}
		);
		JPanel buttons = setupButtons(okBtn);
		// Focus from the body or the text goes to OK, and OK keeps focus on itself.
		body.setNextFocusableComponent(okBtn);
		messageText.setNextFocusableComponent(okBtn);
		okBtn.setNextFocusableComponent(okBtn);
		addToMain(body, buttons);
	}

	// initialize apply/cancel dialog
	private void init(String bodyText, ActionListener aL,int rows) {

		this.aL = aL;
		JPanel body = setupBody(bodyText,rows);
		final SanButton applyBtn = new SanButton(rb, "apply");
		final SanButton cancelBtn = new SanButton(rb, "cancel");
		JPanel buttons = setupButtons(applyBtn, cancelBtn);
		// Escape maps to cancel and Enter to apply.
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					cancelBtn.doClick();
				else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					applyBtn.doClick();
				}	
			}
		}
		);
		body.setNextFocusableComponent(applyBtn);
		messageText.setNextFocusableComponent(applyBtn);
		// Tab cycles between apply and cancel only.
		applyBtn.setNextFocusableComponent(cancelBtn);
		cancelBtn.setNextFocusableComponent(applyBtn);
		addToMain(body, buttons);
	}	

	private void addToMain(JPanel body, JPanel buttons) {
		JPanel mainPanel = new JPanel(new BorderLayout());		
		mainPanel.add(body, BorderLayout.CENTER);
		mainPanel.add(buttons, BorderLayout.SOUTH);
		mainPanel.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 8, 10, 8),
				BorderFactory.createEtchedBorder()));
		getContentPane().add(mainPanel);
		setResizable(false);
		pack();
		// Called after pack so the final size is known; a null parent centers the dialog on
		// screen.
		setLocationRelativeTo(parent);
	}

	// rows for the text: one per 50 characters plus one per line break, plus 3
	private int computeRows(String bodyText) {
		
		// Example: 120 characters with two line breaks give 120/50+3 = 5, then each indexOf hit
		// adds one, for 7. The loop restarts one past each break and stops when indexOf returns -1
		// or the index reaches the end; an empty body gives 3.
		int index = 0;
		int rows = (bodyText.length() / 50) + 3;
		while ((index < bodyText.length()) && (index != -1)) {
			if ((index = bodyText.indexOf('\n',index)) != -1)
				rows++;
			index = (index == -1) ? index : index + 1;
		}
			
		return rows; 
	}

	private JPanel setupBody(String bodyText, int rows) {	
		// set-up message text area
		if (rows < 0 )
			rows = computeRows( bodyText);
		
		// 31 columns wide; rows come from the caller, or from computeRows when the value is
		// negative.
		messageText = new NoFocusTextArea(rows, 31);

		messageText.setText(bodyText);
		messageText.setEditable(false);
		messageText.setLineWrap(true);
		messageText.setWrapStyleWord(true);
		// A null background lets the text area take its parent's background.
		messageText.setBackground(null);
		messageText.setFont(JBODIcons.boldTitle);
		messageText.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));

		JPanel errorPanel = new JPanel(new BorderLayout());
		errorPanel.add(messageText, BorderLayout.CENTER);
		return errorPanel;
	}

	private JPanel setupButtons(SanButton okBtn) {
		okBtn.addActionListener(new OkAL());
		// Five equal cells with empty labels on both sides keep OK in the middle fifth of the row.
		JPanel inPanel = new JPanel(new GridLayout(1, 5));
		inPanel.add(new JLabel(""));
		inPanel.add(new JLabel(""));
		inPanel.add(okBtn);
		inPanel.add(new JLabel(""));
		inPanel.add(new JLabel(""));
		inPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		return inPanel;
	}

	private JPanel setupButtons(SanButton applyBtn, SanButton cancelBtn) {
		applyBtn.addActionListener(new OkAL());
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
		JPanel inPanel = new JPanel(new GridLayout(1, 2, 20, 10));
		inPanel.add(applyBtn);
		inPanel.add(cancelBtn);
		// GridBag with fill NONE keeps the two buttons at their preferred size, centered rather
		// than stretched.
		JPanel outPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c =
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2),
				0,
				0);
		outPanel.add(inPanel, c);
		return outPanel;
	}

	// dispose and notify the listener, if any
	private class OkAL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Disposes first, then notifies aL with the same event when one was supplied.
			dispose();
			if (aL != null)
				aL.actionPerformed(e);
		}
	} // class OkAL	
}
