/*
 * Wraps a Swing JDialog owned by the parent's dialog or frame, with Escape bound to dispose.
 * Callers build it, add content with setPanel, then show it. show and resize repack and recenter
 * over the parent, and CloseListener lets any button dispose the wrapper.
 */
package com.hp.JBODMgr.gui.common;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HpDialog {

	protected JDialog dialog;
	protected Component parent = null;

	public HpDialog(Component parent,String title,boolean modal) {
		init(parent,title,modal);
	}

	public HpDialog(Component parent,JPanel mainPanel,String title,boolean modal) {
		init(parent,title,modal);
		setPanel(mainPanel);
	}

	protected void init(Component parent,String title,boolean modal) {

		// A Dialog parent becomes the owner directly; any other component, null included, is
		// mapped to its enclosing frame.
		if (parent instanceof Dialog)
			dialog = new JDialog((Dialog)parent,title,modal);
		else
			dialog = new JDialog(JOptionPane.getFrameForComponent(parent),title,modal);
		this.parent = parent;
		dialog.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
						(HpDialog.this).dispose();
				}
			});
	}

	public void setPanel(JPanel mainPanel) {
		dialog.getContentPane().add(mainPanel);
		dialog.pack();
	}

	public void show() {
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}

	public void resize() {
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.repaint();
	}

	public void close() {
		hide();
	}

	public void hide() {
		dialog.hide();
	}
	
	/**
	 * Nulls the wrapped dialog, so no other method of this object may be called after dispose.
	 */
	public void dispose() {
		dialog.dispose();
		dialog = null;
		System.gc();
	}

	public ActionListener getCloseListener() {
		return new CloseListener(this);
	}

	/**
	 * Shared listener that disposes the given HpDialog, for wiring to close buttons.
	 */
	protected class CloseListener implements ActionListener {

		HpDialog dialog;

		public CloseListener(HpDialog dialog) {
			this.dialog=dialog;
		}

		public void actionPerformed(ActionEvent ae) {
			dialog.dispose();
		}
	}

}
