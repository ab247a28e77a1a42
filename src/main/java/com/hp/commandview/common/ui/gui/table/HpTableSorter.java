package com.hp.commandview.common.ui.gui.table;

import java.util.Arrays;

import javax.swing.table.TableModel;

/**
 * Our analog to java.util.Arrays methods to sort tables.
 */
public final class HpTableSorter {

  private HpTableSorter() {
  }

  /**
   * The method to call for outside access.
   *
   * @param column the column to be sorted on
   * @param bIsAscending ascending or descending
   * @param indices the real rows to be pointed to
   * @param tm the actual model so we know how to access it
   */
  public static void sort(int column,
                          boolean bIsAscending,
                          int[] indices,
                          HpSortableTableModel tm)
      throws ClassCastException {
    HpTableSorter ts = new HpTableSorter();
    ts.realSort(column, bIsAscending, indices, tm);
  }

  /**
   * Do the real sorting.
   */
  private void realSort(int column,
                        boolean bIsAscending,
                        int[] indices,
                        HpSortableTableModel tm) throws ClassCastException {
    // A guard before the model is treated as a TableModel.
    if (!(tm instanceof HpSortableTableModel)) {
      throw new ClassCastException("HpSortableTableModel should be "+
                                                     "used with a TableModel");
    }

    TableModel model = (TableModel)tm;

    // The first row's value fixes the class every other value must match. An empty table gives
    // null and falls back to string comparison.
    Object o = (indices.length > 0) ? model.getValueAt(0, column) : null;
    boolean itsComparable = (o instanceof Comparable);
    // values of mixed classes cannot be compared with each other: sort them by their string form
    for (int i = 1; i < indices.length; i++) {
      // Any mix, e.g. Double with Integer, forces string comparison. Short-circuiting skips
      // o.getClass() when the first value was null.
      itsComparable = itsComparable && o.getClass().isInstance(model.getValueAt(i, column));
    }

    // Put the index with its object & then sort them
    Object[] objs = new Object[indices.length];
    for (int i = 0; i < indices.length; i++) {
      if (itsComparable) {
        objs[i] = new SortPackage(indices[i],
                                  model.getValueAt(i, column));
      }
      else {
        objs[i] = new SortPackageString(indices[i],
                                        model.getValueAt(i, column));

      }
    }

    // SPECIAL KNOWLEDGE:  Sort() results in an Ascending sort
    Arrays.sort(objs);

    // Arrays.sort on objects is stable, so rows with equal values keep their previous relative
    // order.
    for (int j = 0; j < indices.length; j++) {
      if (bIsAscending) {
        indices[j] = ((SortPackage)objs[j]).myIndex;
      }
      else {
        // A descending sort fills from the end: ascending a, b, c is written as c, b, a. The cast
        // works for SortPackageString too, since it extends SortPackage.
        indices[indices.length - j - 1] = ((SortPackage)objs[j]).myIndex;
      }
    }
  }

  /**
   * Holds objects temporarily for sorting.
   */
  private class SortPackage implements Comparable {

    int myIndex;
    Object myObject;

    SortPackage(int index, Object o) {
      myIndex = index;
      myObject = o;
    }

    public int compareTo(Object o) {
      return ((Comparable)myObject).compareTo(((SortPackage)o).myObject);
    }

  }

  /**
   * Holds objects temporarily for sorting, compared by their string form.
   */
  private class SortPackageString extends SortPackage {

    SortPackageString(int index, Object o) {
      super(index, o);
    }

    public int compareTo(Object o) {
      // Compares text, so "10" sorts before "9".
      return myObject.toString()
                     .compareTo(((SortPackageString)o).myObject.toString());
    }

  }

}
