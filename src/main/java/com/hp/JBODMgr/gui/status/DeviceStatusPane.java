/*
 * Fills a scrollable grid of labelled read-only text areas (overall state, warnings, informational
 * readings, SCSI mode) from the enclosure's diagnostic page 2 each time the model reports data
 * ready. updateFields calls getEnclosureState, getWarningPhrases and getInformationalPhrases in
 * that order, because the first resets messagePriority and stateSeverity and the later two can
 * only raise them. All three build their text in the shared textPhrases buffer, which startText
 * clears, through the appendToText overloads. Other code reads the outcome through
 * getStatusMessage, getTargetTab and getSeverity.
 */
package com.hp.JBODMgr.gui.status;

import com.hp.HpPanDev.JBODObj.ICooling;
import com.hp.HpPanDev.JBODObj.IDiagnosticPage2;
import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.HpPanDev.JBODObj.ILCC;
import com.hp.HpPanDev.JBODObj.IPort;
import com.hp.HpPanDev.JBODObj.IPowerSupply;
import com.hp.HpPanDev.JBODObj.ITemperature;
import com.hp.HpPanDev.JBODObj.IVoltage;
import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.JBODModelListener;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.common.NoFocusTextArea;
import com.hp.JBODMgr.gui.icons.JBODIcons;
import com.hp.PanUtils.GTrace;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Shows a simple device status on a per SCSI device basis.  
 *
 */
public class DeviceStatusPane extends JPanel {
	private JPanel innerPanel;
	/**
	 * Shared by jbInit and setTxtLabels: setTxtLabels changes only gridx, gridy and anchor, so the
	 * fill and insets set in jbInit apply to every row.
	 */
	private GridBagConstraints c;
	/**
	 * Counts phrases in textPhrases so a newline goes only between phrases and empty sections can
	 * be given the "none" text.
	 */
	private int numTextPhrases;
	private String textPhrases;
	private DecimalFormat df = new DecimalFormat ("##0.00");
	private String importantMessage;
	/**
	 * Index of the tab linked to importantMessage, read from the bundle key "<phrase>_tab"; it is
	 * only reported while messagePriority is above 0.
	 */
	private int targetTab;
	/**
	 * Highest priority seen since getEnclosureState last reset it; 0 means no prioritised phrase
	 * yet.
	 */
	private int messagePriority;
	// State severity can have the strings "normal", "informational", "warning", "critical",
	// "unrecoverableerr" or "unknownincomplete" assigned to it.
	private String stateSeverity;

	private NoFocusTextArea statusValue;
	private NoFocusTextArea warningValues;
	private NoFocusTextArea informationalValues;
	private NoFocusTextArea scsiMode;

	/** empty text area for padding between first row and rest of rows. */
	private NoFocusTextArea blankRow;

	/**
	 * Resource bundle for label text, phrase texts and their "_priority" and "_tab" companion
	 * keys.
	 */
	private Message rb
		= new Message ("com.hp.JBODMgr.gui.status.status");

	public DeviceStatusPane () {
		super (new GridBagLayout ());
		jbInit ();
	}

	/**
	 * Adds a right-aligned title label and its read-only data text area to the given row.
	 */
	private void setTxtLabels (String titleTxt, int row,
							   NoFocusTextArea dataValue) {
		JLabel title = new JLabel (titleTxt, SwingConstants.RIGHT);
		title.setOpaque (false);
		title.setFont (JBODIcons.statusLabelFont);
		c.gridx = 0;
		c.gridy = row;
		c.anchor = GridBagConstraints.NORTHEAST;
		innerPanel.add (title, c);

		dataValue.setOpaque (false);
		dataValue.setFont (JBODIcons.statusDataFont);
		dataValue.setEditable (false);
		c.gridx = 1;
		c.gridy = row;
		c.anchor = GridBagConstraints.NORTHWEST;
		innerPanel.add (dataValue, c);
	}

	/**
	 * setup graphical interface for class.
	 */
	private void jbInit () {
		messagePriority = 0;

		// Create the inner panel for the component.
		innerPanel = new JPanel (new GridBagLayout ());

		int row = 0;
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets (0, 6, 0, 6);
		c.ipadx = 0;
		c.ipady = 0;

		// create the Text Areas for Device State Details and the preceding label
		statusValue = new NoFocusTextArea ("????????");
		// row++ gives each label and text area its own grid row, in order 0 to 4, with the blank
		// spacer in row 1.
		setTxtLabels (getStr ("overallstate") + " ", row++, statusValue);
		blankRow = new NoFocusTextArea (" ");
		setTxtLabels (" ", row++, blankRow);
		warningValues = new NoFocusTextArea ("????");
		setTxtLabels (getStr ("warningstates") + " ", row++, warningValues);
		informationalValues = new NoFocusTextArea ("????????");
		setTxtLabels
			(getStr ("informationalstates") + " ", row++, informationalValues);
		scsiMode = new NoFocusTextArea ("????????");
		setTxtLabels (getStr ("scsimode") + " ", row++, scsiMode);

		setBackground (JBODIcons.statusBackColor);
		innerPanel.setBackground (JBODIcons.statusBackColor);


		// Create main area of panel for component.
		c = new GridBagConstraints ();
		// A fresh constraint object so the scroll pane fills this panel and takes all extra space,
		// unlike the fixed-weight rows inside innerPanel.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.ipadx = 4;
		c.ipady = 2;
		c.insets = new Insets (2, 2, 2, 2);
		add (new JScrollPane (innerPanel), c);

		// Whenever the Model changes we want to update the text.
		JBODDM.instance ().addJBODModelListener (new GML ());

		// Starting values, so the getters return a ready message, tab 0 and normal severity before
		// the first update.
		importantMessage = getStr ("ready");
		targetTab = 0;
		stateSeverity = "normal";
	}

	/**
	 * Set the Device State Details fields from the diagnostic page 2 data and the SCSI mode.
	 * Shows the exception string in every field when the read fails.
	 */
	public void updateFields () {
		try {
			IDiagnosticPage2 page2
				= JBODDM.instance ().getJBOD ().getDiagnosticPage2 ();
			// The enclosure state must be set first: it resets messagePriority and stateSeverity,
			// which the warning and informational phrases then raise.
			statusValue.setText (getEnclosureState (page2));
			warningValues.setText (getWarningPhrases (page2));
			informationalValues.setText (getInformationalPhrases (page2));
			String modeTxt = JBODDM.instance ().getJBOD ().getDeviceMode ();
			// Bus modes other than SPLIT or FULL leave the device mode text as it is.
			if (JBODDM.instance ().getJBOD().getDeviceBusMode ().equals ("SPLIT")) {
				modeTxt += ", Split Bus";
			}
			else if (JBODDM.instance ().getJBOD().getDeviceBusMode ().equals ("FULL")) {
				modeTxt += ", Full Bus";
			}
			scsiMode.setText (modeTxt);
			// No prioritised phrase in this pass, so the status message goes back to ready instead
			// of keeping an earlier one.
			if (messagePriority == 0) {
				importantMessage = getStr ("ready");
			}
		}
		catch (Exception e) {
			// A failure at any step, including the mode reads after page 2 was shown, replaces all
			// four fields with the exception text.
			statusValue.setText (getStr ("exceptionstring"));
			warningValues.setText (getStr ("exceptionstring"));
			informationalValues.setText (getStr ("exceptionstring"));
			scsiMode.setText (getStr ("exceptionstring"));
			GTrace.trace (this, 1, "Failed DiagnosticPage2 read.");
		}
		revalidate ();
		repaint ();
	}

	private void startText () {
		numTextPhrases = 0;
		textPhrases = new String ("");
	}
	private void appendToText (String itext, int index) {
		// The message text is the bundle entry for itext, filled with the element index.
		String message = rb.getStr (itext, String.valueOf (index));
		int priority = 0;
		try {
			// A missing or non-numeric "<itext>_priority" entry counts as priority 0, which never
			// replaces the important message.
			priority = Integer.parseInt (getStr (itext + "_priority"));
		}
		catch (Exception e) {
			priority = 0;
		}
		if (numTextPhrases > 0) {
			textPhrases += "\n";
		}
		textPhrases += message;
		numTextPhrases++;

		// Strictly greater, so among equal priorities the first phrase appended keeps the message
		// and tab; e.g. two priority-3 phrases leave the first one shown.
		if (priority > messagePriority) {
			messagePriority = priority;
			importantMessage = message;
			try {
				targetTab = Integer.parseInt (getStr (itext + "_tab"));
			}
			catch (Exception e) {
				targetTab = 0;
			}
		}

		// Any phrase other than a blinking LED raises a normal or informational state to warning.
		if ((stateSeverity.equals ("normal")
			 || stateSeverity.equals ("informational"))
			&& !(itext.equals ("ledblink"))) {
			// Leaving out ledblink keeps an identify-mode drive, which sets "informational" in
			// getInformationalPhrases, from being shown as a warning.
			stateSeverity  = "warning";
		}
	}

	/**
	 * Plain keyed text with no index, priority or severity change; used for the severity name,
	 * "none" and "unknownincomplete".
	 */
	private void appendToText (String itext) {
		if (numTextPhrases > 0) {
			textPhrases += "\n";
		}
		textPhrases += getStr (itext);
		numTextPhrases++;
	}

	private void appendToText (String itext, int index, String val) {
		// Fills the message with two arguments, the element index and the formatted reading.
		String message = rb.getStr (itext, new Object [] {String.valueOf (index), val});
		if (numTextPhrases > 0) {
			textPhrases += "\n";
		}
		textPhrases += message;
		numTextPhrases++;
	}

	private String getEnclosureState (IDiagnosticPage2 page2) {
		startText ();
		messagePriority = 0;

		// Checks go from most to least severe, so only the worst flag sets the state; a failed
		// read gives "unknownincomplete".
		stateSeverity = "normal";
		// Compose overall status value
		try {
			if (page2.isUnrecoverable ()) {
				stateSeverity = "unrecoverableerr";
			}
			else if (page2.isCritical ()) {
				stateSeverity = "critical";
			}
			else if (page2.isNonCritical ()) {
				stateSeverity = "warning";
			}
		}
		catch (Exception e) {
			stateSeverity = "unknownincomplete";
		}

		// Add the current overall status value to appropriate text Area labels
		appendToText (stateSeverity);

		// The severity name is also the bundle key for its display text, so this returns one
		// phrase.
		return textPhrases;
	}

	private String getWarningPhrases (IDiagnosticPage2 page2) {
		startText ();
		// Create the warning values for the appropriate text Area labels
		try {
			IDrive id = page2.getDrivePage2 ();
			ILCC il = page2.getLCCPage2 ();
			IPort ip = page2.getPortPage2 ();
			ITemperature it = page2.getTemperaturePage2 ();
			ICooling ic = page2.getFanPage2 ();
			IVoltage iv = page2.getVoltagePage2 ();
			IPowerSupply ips = page2.getPowerSupplyPage2 ();

			// Elements are numbered from 1 to getNumElements inclusive; a count of 0 skips the
			// loop.
			for (int i = 1; i <= il.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (il.getStatusCode (i))) {
					appendToText ("lcccontrol", i);
				}
			}
			for (int i = 1; i <= ip.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (ip.getStatusCode (i))) {
					if (ip.isLossOfLink (i)) {
						appendToText ("portlol", i);
					}
					if (ip.isXmitFailed (i)) {
						appendToText ("porttransmit", i);
					}
					if (ip.isDisabled (i)) {
						appendToText ("portdisabled", i);
					}
					// A failed port with none of the specific flags still gets the generic port
					// phrase, so each failed port is listed at least once.
					if (!(ip.isLossOfLink (i))
						&& !(ip.isXmitFailed (i))
						&& !(ip.isDisabled (i))) {
						appendToText ("lccport", i);
					}
				}
			}
			for (int i = 1; i <= id.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (id.getStatusCode (i))) {
					if (id.isFaultSensed (i)) {
						appendToText ("drivefault", i);
					}
					if (id.isEnableBypassA (i)) {
						appendToText ("drivebypassa", i);
					}
					if (id.isEnableBypassB (i)) {
						appendToText ("drivebypassb", i);
					}
					if (!(id.isFaultSensed (i))
						&& !(id.isEnableBypassA (i))
						&& !(id.isEnableBypassB (i))) {
						appendToText ("diskport", i);
					}
				}
			}
			for (int i = 1; i <= ips.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (ips.getStatusCode (i))) {
					if (ips.isOverTemperatureFail (i)) {
						appendToText ("powertemp", i);
					}
					if (ips.isACFail (i)) {
						appendToText ("poweracfail", i);
					}
					if (ips.isDCFail (i)) {
						appendToText ("powerdcfail", i);
					}
					if (ips.isDCOverVoltage (i)) {
						appendToText ("powerdcover", i);
					}
					if (ips.isDCUnderVoltage (i)) {
						appendToText ("powerdcunder", i);
					}
					if (ips.isDCOverCurrent (i)) {
						appendToText ("powercurrent", i);
					}
					if (ips.isOff (i)) {
						appendToText ("poweroff", i);
					}
					if (!(ips.isOverTemperatureFail (i))
						&& !(ips.isACFail (i))
						&& !(ips.isDCFail (i))
						&& !(ips.isDCOverVoltage (i))
						&& !(ips.isDCUnderVoltage (i))
						&& !(ips.isDCOverCurrent (i))
						&& !(ips.isOff (i))) {
						appendToText ("powerfail", i);
					}
				}
			}
			for (int i = 1; i <= ic.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (ic.getStatusCode (i))) {
					if (ic.isOff (i)) {
						appendToText ("fanoff", i);
					}
					else {
						appendToText ("fanfail", i);
					}
				}
			}
			// The else-if chain reports only the first matching condition per sensor, failures
			// before warnings.
			for (int i = 1; i <= it.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (it.getStatusCode (i))) {
					if (it.isOverTempFailure (i)) {
						appendToText ("tempoverfail", i);
					}
					else if (it.isUnderTempFailure (i)) {
						appendToText ("tempunderfail", i);
					}
					else if (it.isOverTempWarning (i)) {
						appendToText ("tempoverwarn", i);
					}
					else if (it.isUnderTempWarning (i)) {
						appendToText ("tempunderwarn", i);
					}
				}
			}
			for (int i = 1; i <= iv.getNumElements (); i++) {
				if (page2.isStatusCodeValidFailure (iv.getStatusCode (i))) {
					if (iv.isOverVoltFailure (i)) {
						appendToText ("voltoverfail", i);
					}
					else if (iv.isUnderVoltFailure (i)) {
						appendToText ("voltunderfail", i);
					}
					else if (iv.isOverVoltWarning (i)) {
						appendToText ("voltoverwarn", i);
					}
					else if (iv.isUnderVoltWarning (i)) {
						appendToText ("voltunderwarn", i);
					}
				}
			}
		}
		catch (Exception e) {
			// Phrases appended before the exception stay, and this phrase follows them; the buffer
			// is then not empty, so "none" is not added.
			appendToText ("unknownincomplete");
		}

		if (numTextPhrases == 0) {
			appendToText ("none");
		}
		return  textPhrases;
	}

	/**
	 * Get the appropriate singular status message
	 */
	public String getStatusMessage () {
		return  importantMessage;
	}

	/**
	 * Get the tab page where the conditions that triggered the status message are located.
	 * Returns 0 if no message or if no page set.
	 */
	public int getTargetTab () {
		// Without a prioritised phrase the tab is 0 even if targetTab holds a value from an
		// earlier pass.
		if (messagePriority == 0) {
			return  (0);
		}
		return  targetTab;
	}

	/**
	 * Get the current state severity.
	 */
	public String getSeverity () {
		return  stateSeverity;
	}

	/**
	 * Lists the drives in identify mode (blinking LED) and the temperature and voltage readings
	 * of all sensors whose status code is not 5.
	 */
	private String getInformationalPhrases (IDiagnosticPage2 page2) {
		startText ();
		try {
			ITemperature it = page2.getTemperaturePage2 ();
			IVoltage iv = page2.getVoltagePage2 ();

			// Format string about any drives that are in Identify Mode
			for (int i = 1; i <= page2.getDrivePage2 ().getNumElements (); i++) {
				if (page2.getDrivePage2 ().isIdentify (i)) {
					// Only a normal state becomes informational; warning or worse states stay as
					// set by the earlier passes.
					if (stateSeverity.compareToIgnoreCase ("normal") == 0) {
						stateSeverity = "informational";
					}
					appendToText ("ledblink", i);
				}
			}
			for (int i = 1; i <= it.getNumElements (); i++) {
				if (it.getStatusCode (i) != 5) {
					appendToText ("temperature", i,
								  String.valueOf (it.getTemperatureC (i)));
				}
			}
			for (int i = 1; i <= iv.getNumElements (); i++) {
				if (iv.getStatusCode (i) != 5) {
					// Voltages are formatted with two decimals, e.g. 5.1 becomes "5.10" and 0.5
					// becomes "0.50"; temperatures use String.valueOf.
					appendToText ("voltage", i,
								  df.format (iv.getVoltageACRMS (i)));
				}
			}
		}
		catch (Exception e) {
			appendToText ("unknownincomplete");
		}
		if (numTextPhrases == 0) {
			appendToText ("none");
		}
		return  textPhrases;
	}

	private String getStr (String key) {
		return rb.getStr (key);
	}

	private class GML implements JBODModelListener {
		public void dataChanged (boolean dataReady) {
			// Updates run only when the model reports ready data, so fields keep their last text
			// otherwise.
			if (dataReady) {
				updateFields ();
			}
		}
	}
}
