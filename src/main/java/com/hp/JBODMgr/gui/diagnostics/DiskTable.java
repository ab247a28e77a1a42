package com.hp.JBODMgr.gui.diagnostics;

import com.hp.JBODMgr.gui.common.HpCellRenderer;
import com.hp.JBODMgr.gui.common.Message;
import com.hp.JBODMgr.gui.icons.JBODIcons;

import java.awt.Component;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * DiskTable.java
 * This is the table of disks you see in the Diagnostics panel.
 */

public class DiskTable extends JTable
{
    private DiskTableModel dtm;
    private Message rb =new Message("com.hp.JBODMgr.gui.diagnostics.diagnostics");

    /**
     * DiskTable
     * The constructor for this class.
     */
    public DiskTable()
    {
	super();
	dtm= new DiskTableModel();
	setModel(dtm);
	// Allow the rows to be multiple selectable
	setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	// Do not allow the columns to be selected
	setColumnSelectionAllowed(false);

	// Do not allow the columns to be reordered
	getTableHeader().setReorderingAllowed(false);

	// Set the height of the rows
	setRowHeight(22);

	// Create the cell renderers and assign them to the columns
	getColumn(getStr("diskcol")).setCellRenderer(new DiskCellRenderer(this));
	// Columns are looked up by header text, so the model must use the same localized diskcol,
	// conditioncol and statecol names; a mismatch makes getColumn throw IllegalArgumentException.
	getColumn(getStr("conditioncol")).setCellRenderer(new ConditionCellRenderer(this));
	getColumn(getStr("statecol")).setCellRenderer(new StateCellRenderer(this));

	// Set the optimal size for the columns
	TableColumnModel tabcolmod = getColumnModel();
	// Widths are set by position, which stays stable because reordering is off. Column 2 has no
	// maximum, so it takes spare width when columns auto-resize.
	TableColumn column = tabcolmod.getColumn(0);
	column.setMinWidth(60);
	column.setPreferredWidth(90);
	column.setMaxWidth(110);
	column = tabcolmod.getColumn(1);
	column.setMinWidth(150);
	column.setMaxWidth(240);
	column.setPreferredWidth(180);
	column = tabcolmod.getColumn(2);
	column.setMinWidth(150);
	column.setPreferredWidth(180);
     }

    public void update()
    {
	dtm.update();
    }

    /**
     * Gets the string (english/other) for the specified key.
     * @param key the key pair to show.
     */
    private String getStr(String key)
    {
 	return rb.getStr(key);
    }

    private static class DiskCellRenderer extends HpCellRenderer
    {
	private final DiskTable diskTable;

	private DiskCellRenderer(DiskTable diskTable)
	{
	    this.diskTable = diskTable;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
						       boolean isSelected, boolean hasFocus, int row, int column) {
	    super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

	    // A null value renders an empty cell without an icon.
	    if(value == null) {
		setIcon(null);
		setText("");
	    } else {
		setIcon(JBODIcons.getIcon(JBODIcons.DISK));
		// The value must be an Integer; its text is passed into the firstcol message.
		setText(diskTable.rb.getStr("firstcol",((Integer) value).toString()));
	    }
	    return this;
	}
    }

    private static class ConditionCellRenderer extends HpCellRenderer
    {
	private final DiskTable diskTable;

	private ConditionCellRenderer(DiskTable diskTable)
	{
	    this.diskTable = diskTable;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
						       boolean isSelected, boolean hasFocus, int row, int column) {
	    super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

	    if(value == null) {
		setText("");
		setIcon(null);
		// Condition and state renderers reset null cells to tableBackColor; the disk renderer does
		// not.
		setBackground(JBODIcons.tableBackColor);
	    } else {
		// Alignment is set only here, but one renderer instance serves every cell, so it stays
		// centered afterwards.
		setHorizontalAlignment(JLabel.CENTER);
		setIcon(((StateWrap) value).getIcon());
		// getState gives a bundle key, which is looked up to get the shown text.
		setText(diskTable.getStr(((StateWrap) value).getState()));
	    }
	    return this;
	}
    }

    private static class StateCellRenderer extends HpCellRenderer
    {
	private final DiskTable diskTable;

	private StateCellRenderer(DiskTable diskTable)
	{
	    this.diskTable = diskTable;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
						       boolean isSelected, boolean hasFocus, int row, int column) {
	    super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

	    setHorizontalAlignment(JLabel.CENTER);
	    if(value == null) {
		setText("");
		setIcon(null);
		setBackground(JBODIcons.tableBackColor);
	    } else {
		setIcon(((StateWrap) value).getIcon());
		setText(diskTable.getStr(((StateWrap) value).getState()));
	    }
	    return this;
	}
    }
}
