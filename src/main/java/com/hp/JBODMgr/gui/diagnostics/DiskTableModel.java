/*
 * Keeps a read-only three-column Swing table of the drives reported by the diagnostic page: drive
 * number, condition and state, with the last two cells each a StateWrap holding text and an icon.
 * update() reads the drive count and per-drive status from the shared JBODDM data, rewrites
 * existing rows, appends new ones and trims extras. It also records which drives have identify
 * set. A listener registered in the constructor steps a frame counter on each animate() call and
 * repaints those drives' state icons with the next identify frame.
 */
package com.hp.JBODMgr.gui.diagnostics;

import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.JBODMgr.gui.JBODDM;
import com.hp.JBODMgr.gui.common.AnimationModelListener;
import com.hp.JBODMgr.gui.common.JBODUtilities;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import javax.swing.table.DefaultTableModel;

public class DiskTableModel
	extends DefaultTableModel {

    /**
     * messages must stay declared above localNames, because field initializers run in textual
     * order and getStr reads it.
     */
    private Message messages =
            new Message ("com.hp.JBODMgr.gui.diagnostics.diagnostics");
    private static final String colNames [] = {
	"diskcol", "conditioncol", "statecol"
    };

    private static final int UPDATE = 2;
    private static final int ADD = 3;
    
    /**
     * Shared by every instance, so each animate() call on any model advances it; updateIcons uses
     * it as the index into the identify frames.
     */
    private static int iconNumber = 0;

    private static final int NUMROWS = 0;
    private static final int NUMCOLUMNS = 3;
    /* Localized column names */
    private String[] localNames = { getStr( colNames[0] ),
				    getStr( colNames[1] ),
				    getStr( colNames[2] ) };

    /**
     * Identify flag per drive at index drive number minus one; reallocated all false whenever the
     * reported drive count changes, and null until the first successful read.
     */
    private boolean diskLights[];
    private int numDrives = 0;

    public DiskTableModel () {
	super (NUMROWS, NUMCOLUMNS);

	setColumnIdentifiers(localNames);
	update();
	JBODDM.instance().addAnimationModelListener(
	    new AnimationModelListener() {
		    public void animate() {
			/* Advance to the next identify animation frame */
			if (++iconNumber >=
                            JBODIcons.getAnimateIcon(JBODIcons.IDENTIFY).length) {
			    // Wraps so the index stays inside the frame array; with four frames it runs 0, 1,
			    // 2, 3, 0.
			    iconNumber = 0;
			}
			updateIcons();
		    }
		}
	);
    }

    public void update () {
	int rows = this.getRowCount();
	int action;
	// If reading the drive page throws, numDrives and diskLights keep their previous values and
	// the rows below are rebuilt for the old count.
	try {
	    
	    IDrive drivePage2 = JBODDM.instance().getJBOD()
		.getDiagnosticPage2().getDrivePage2();
	    if (numDrives != drivePage2.getNumElements()) {
		numDrives = drivePage2.getNumElements();
		diskLights = new boolean[numDrives];
	    }
	} catch (Exception e) {
	    /* Ignore it */
	}
	// Drive numbers are 1-based and row i-1 holds drive i; with 3 rows and 5 drives, drives 1 to 3
	// are rewritten in place and 4 and 5 are appended.
	for (int i=1; i<=numDrives; i++) {
	    if (i <= rows) {
		/* Update the row */
		action = UPDATE;
		updateRow (i-1, action, i);
	    } else {
		/* Add a new data point */
		action = ADD;
		updateRow (i-1, action, i);
		rows++;
	    }
	    try {
		IDrive drivePage2 = JBODDM.instance().getJBOD()
		    .getDiagnosticPage2().getDrivePage2();
		diskLights[i-1] = drivePage2.isIdentify(i);
	    } catch (Exception e) {
		diskLights[i-1] = false;
	    }
	}
	/* Drop the rows of drives that are no longer reported */
	setRowCount(numDrives);
        updateIcons();
    }

    private void updateRow (int row, int action, int index) {
        StateWrap stateCell = new StateWrap();
        StateWrap conditionCell = new StateWrap();
	String state;
	try {
	    IDrive drivePage2 = JBODDM.instance().getJBOD()
		.getDiagnosticPage2().getDrivePage2();
	    state = JBODUtilities.getDeviceState(index, drivePage2);
	    // Any state text starting with "downed" shows as downed; every other state shows as ready.
	    if (state.startsWith("downed")){
		state = "downed";				
	    } else {
		state = "ready";
	    }
	    conditionCell.setState(getStatusString(
			    drivePage2.getStatusCode(index)));
	    conditionCell.setIcon(
			    JBODIcons.getStateIcon(
			    drivePage2.getStatusCode(index)));
	} catch (Exception e) {
            // A failure anywhere in the lookup puts the exceptionstring marker in both cells and
            // clears the condition icon.
            state = "exceptionstring";
            conditionCell.setState("exceptionstring");
	    conditionCell.setIcon(null);
	}
        stateCell.setState(state);

	// Column 0 gets the drive number, column 1 the condition and column 2 the state, matching the
	// order of colNames.
	switch (action) {
	case (UPDATE):
	    setValueAt(new Integer(index), row, 0);
	    setValueAt(conditionCell, row, 1);
	    setValueAt(stateCell, row, 2);
	    break;
	case (ADD):
	    addRow( new Object[] { new Integer(index), conditionCell, stateCell });
	}
    }

    public void updateIcons() {
	int numRows = getRowCount();
	int current_row = 0;
        StateWrap cell;
	/* No drive data has been read yet */
	if (diskLights == null) {
	    return;
	}
	/* update() may not have added the rows of new drives yet */
	for (int i=1; i<=diskLights.length && current_row < numRows; i++) {
            // The cast relies on column 2 holding the StateWrap that updateRow puts there.
            cell = (StateWrap)getValueAt(current_row, 2);
	    if (diskLights[i-1]) {
		cell.setIcon(JBODIcons.getAnimateIcon(
        		    JBODIcons.IDENTIFY)[iconNumber]);
	    } else {
		cell.setIcon(null);
		}
	    // The cell object is already changed; setting it back makes DefaultTableModel fire a
	    // cell-update event so the view repaints the icon.
	    setValueAt(cell, current_row, 2);
	    current_row++;
	}
    }

    public boolean isCellEditable (int row, int col) {
	return false;
    }

    public String getStatusString(int status) {
	return JBODUtilities.getConditionCode(status);
    }

    private String getStr(String key) {
		return messages.getStr(key);
    }

} // DiskTableModel
