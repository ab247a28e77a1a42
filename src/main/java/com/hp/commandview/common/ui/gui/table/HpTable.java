package com.hp.commandview.common.ui.gui.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
  * HpTable knows about TableModels that implement HpSortableTableModel
  * and sorts them when a column header is clicked.
  */

public class HpTable extends JTable {

  private boolean isTableSortable;
  private TableModel myTableModel;
  private ColumnHeaderRenderer rend;
  private boolean allowsFocus;
  private HeaderListener myHL;

  public HpTable() {
    this(new HpDefaultTableModel());
  }

  /**
   * Rows are single-select by default. Every column gets the same header renderer instance.
   */
  public HpTable(TableModel tm) {
    super(tm);
    myTableModel = tm;
    isTableSortable = false;
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    allowsFocus = true;

    rend = new ColumnHeaderRenderer();

    TableColumnModel model = getColumnModel();
    int n = myTableModel.getColumnCount();
    for (int i = 0; i < n; i++) {
      model.getColumn(i).setHeaderRenderer(rend);
    }

  }

  /**
   * A fresh renderer replaces the old one, so the pressed and selected column marks start clear
   * for the new model.
   */
  public void setModel(TableModel tm)
  {
  	super.setModel (tm);

    myTableModel = tm;

    rend = new ColumnHeaderRenderer();

    TableColumnModel model = getColumnModel();
    int n = myTableModel.getColumnCount();
    for (int i = 0; i < n; i++) {
      model.getColumn(i).setHeaderRenderer(rend);
    }

    // a sortable table's header listener marks the sort column in the new renderer
    if (myHL != null) {
      myHL.renderer = rend;
    }
  }

  /**
   * Set the specified selection mode
   */
  public void changeSelectionMode(int choice) {
    setSelectionMode(choice);
  }

  /**
   * Process some changes to make the tableModel ignore focus
   */
  public void setNoFocus() {
    // With both selection kinds off, isFocusTraversable also reports false.
    setColumnSelectionAllowed(false);
    setRowSelectionAllowed(false);
    allowsFocus = false;
  }

  /**
   * The table is focus traversable unless setNoFocus() was called.
   */
  public boolean isFocusTraversable() {
    if (allowsFocus)
      return true;
    return false;
  }

  /**
   * Create my own HpSortableTableHeader.
   */
  protected JTableHeader createDefaultTableHeader() {
    return new HpSortableTableHeader(columnModel);
  }

  /**
   * Call this method to set the table to be sortable.
   */
  public void setSortable(boolean sort) {
    // Turning sorting off only detaches the listener; the index array keeps its current order.
    // Removing a null listener does nothing.
    if (!sort) {
      JTableHeader header = getTableHeader();
      header.removeMouseListener(myHL);
      return;
    }

    // The model is checked only at the time of this call.
    if (!(myTableModel instanceof HpSortableTableModel)) {
      throw new ClassCastException("Cannot sort tablemodels that are not HpSortableTableModel.");
    }
    else {
      JTableHeader header = getTableHeader();
      // The old listener is removed first so repeated calls do not stack listeners.
      header.removeMouseListener(myHL);
      myHL = new HeaderListener(header, rend);
      header.addMouseListener(myHL);
    }
  }

  /**
   * Sorts the table ascending by the given column and marks that column
   * as selected in its header renderer.
   */
  public void sortByColumn(int iCol) throws ClassCastException {
    // Always sorts ascending. Throws ClassCastException when the model is not an
    // HpSortableTableModel.
    HpTableSorter.sort(iCol, true,
                     ((HpSortableTableModel)myTableModel).getIndexes(),
                     (HpSortableTableModel)myTableModel);
    // the header renderer counts the columns as they are shown
    int viewCol = convertColumnIndexToView(iCol);
    ((ColumnHeaderRenderer)getColumnModel().getColumn(viewCol).getHeaderRenderer())
      .setSelectedColumn(viewCol);
  }

  /**
   * We need to return the selected row from the model
   */
  public int getSelectedRow() {
    // super returns a view row; a sortable model maps it to a model row. -1, meaning no selection,
    // is passed through.
    int iRow = super.getSelectedRow();
    if (iRow != -1 && getModel() instanceof AbstractHpSortableTableModel) {
        iRow = ((AbstractHpSortableTableModel)getModel()).lookupRowNum(iRow);
    }
    return iRow;
  }

  /**
   * Installs a renderer for strings that spans n lines
   */
  public void setMultiline(int lines) {
      // Multiplies the current height, e.g. 16-pixel rows with lines=3 become 48. Calling again
      // multiplies again.
      setRowHeight(getRowHeight()*lines);
      setDefaultRenderer(String.class, new MultiLineCellRenderer());
  }

  /**
   * Installs a renderer for doubles that formats numbers based on the
   * given sample value.
   */
  public void formatNumbers(double sample) {
      setDefaultRenderer(Double.class, new DecimalCellRenderer(sample));
  }


  static class HeaderListener extends MouseAdapter {
    private JTableHeader myHeader;
    private ColumnHeaderRenderer renderer;

    HeaderListener(JTableHeader header, ColumnHeaderRenderer renderer) {
      myHeader = header;
      this.renderer = renderer;
    }

    public void mousePressed(MouseEvent e) {
      // col is a view index. The renderer is keyed by view column, while the sort uses the model
      // column.
      int col = myHeader.columnAtPoint(e.getPoint());
      if (col == -1) {
        // not on a column
        return;
      }
      int sortCol = myHeader.getTable().convertColumnIndexToModel(col);
      renderer.setPressedColumn(col);
      renderer.setSelectedColumn(col);
      myHeader.repaint();

      // Ends the current edit before rows are reordered.
      if (myHeader.getTable().isEditing()) {
        myHeader.getTable().getCellEditor().stopCellEditing();
      }

      boolean isAscent;
      // The direction comes from the renderer's stored state for the pressed column.
      if (ColumnHeaderRenderer.ASCENDING == renderer.getState(col)) {
        isAscent = true;
      }
      else {
        isAscent = false;
      }

      HpSortableTableModel tm =
        (HpSortableTableModel)myHeader.getTable().getModel();
      int[] preSortI = tm.getIndexes();
      try {
        HpTableSorter.sort(sortCol, isAscent, preSortI, tm);
      }
      catch (ClassCastException cce) {
        System.out.println("should never get this far");
      }
    }

    public void mouseReleased(MouseEvent e) {
      myHeader.columnAtPoint(e.getPoint());
      // -1 clears the pressed look.
      renderer.setPressedColumn(-1);
      myHeader.repaint();
    }

  }

}
