package com.hp.commandview.common.ui.gui.table;

import java.util.Vector;

/**
 * Table model of rows that can be added, sortable by <code>HpTable</code>:
 * the rows are shown in the order of <code>getIndexes()</code>.
 */
public class HpDefaultTableModel extends AbstractHpSortableTableModel {

  private Object[] columnNames;
  private Vector rows = new Vector();

  public HpDefaultTableModel() {
    this(new Object[0]);
  }

  public HpDefaultTableModel(Object[] columnNames) {
    this.columnNames = columnNames;
  }

  /**
   * Adds a row at the end of the model.
   */
  public void addRow(Object[] row) {
    rows.addElement(row);
    fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int column) {
    return columnNames[column].toString();
  }

  /**
   * The class of the column's first value, so that the table picks the
   * renderer of that class.
   */
  public Class getColumnClass(int column) {
    Object value = rows.isEmpty() ? null : ((Object[]) rows.elementAt(0))[column];
    return (value == null) ? Object.class : value.getClass();
  }

  public Object getValueAt(int row, int column) {
    return ((Object[]) rows.elementAt(getIndexes()[row]))[column];
  }
}
