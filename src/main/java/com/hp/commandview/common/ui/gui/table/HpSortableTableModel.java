package com.hp.commandview.common.ui.gui.table;

/**
 * HpTable.sortByColumn() and the header listener's mousePressed() need a
 * common way to reach the indexes of the table that is being sorted.
 */
public interface HpSortableTableModel {
  /**
   * Returns the indexes of the tablemodel in relation to the unsorted
   * tablemodel.
   *
   * @return the array of indexes
   */
  public int[] getIndexes();

}
