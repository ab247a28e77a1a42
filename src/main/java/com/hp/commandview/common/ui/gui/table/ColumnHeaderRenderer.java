package com.hp.commandview.common.ui.gui.table;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of the columns of an <code>HpTable</code>.  It shows the
 * pressed column pressed in, and the sort direction of the selected (sort)
 * column.
 */
public class ColumnHeaderRenderer extends JLabel implements TableCellRenderer {

  public static final int NONE = 0;
  public static final int ASCENDING = 1;
  public static final int DESCENDING = 2;

  private int pressedColumn = -1;
  private int selectedColumn = -1;
  private int selectedState = NONE;

  public ColumnHeaderRenderer() {
    setHorizontalAlignment(CENTER);
    setHorizontalTextPosition(LEFT);
  }

  /**
   * Sets the column shown pressed in; -1 for none.
   */
  public void setPressedColumn(int col) {
    pressedColumn = col;
  }

  /**
   * Makes the column the sort column, ascending; a column that already is
   * the sort column changes its direction.
   */
  public void setSelectedColumn(int col) {
    if (col == selectedColumn && selectedState == ASCENDING) {
      selectedState = DESCENDING;
    }
    else {
      selectedState = ASCENDING;
    }
    selectedColumn = col;
  }

  /**
   * Returns ASCENDING or DESCENDING for the sort column, NONE for the others.
   */
  public int getState(int col) {
    return (col == selectedColumn) ? selectedState : NONE;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    JTableHeader header = table.getTableHeader();
    setForeground(header.getForeground());
    setFont(header.getFont());
    setText((value == null) ? "" : value.toString());

    int state = getState(column);
    if (state == ASCENDING) {
      setIcon(UIManager.getIcon("Table.ascendingSortIcon"));
    }
    else if (state == DESCENDING) {
      setIcon(UIManager.getIcon("Table.descendingSortIcon"));
    }
    else {
      setIcon(null);
    }

    if (column == pressedColumn) {
      setBorder(BorderFactory.createLoweredBevelBorder());
    }
    else {
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }
    return this;
  }
}
