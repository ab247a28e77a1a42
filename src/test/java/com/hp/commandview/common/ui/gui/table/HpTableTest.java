/*
 * Checks HpTable's sorting and renderers on the three-row table of names and numbers that table()
 * builds with sorting on. Sorting changes the order getValueAt reads, while getSelectedRow gives
 * the model's row. click() hands a header click straight to the table's own header listener, so no
 * window is shown.
 */
package com.hp.commandview.common.ui.gui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class HpTableTest
{
  private HpTable table()
  {
    HpDefaultTableModel model = new HpDefaultTableModel(new Object[] { "Name", "Number" });
    model.addRow(new Object[] { "Clara", new Double(31.8) });
    model.addRow(new Object[] { "Edith", new Double(0.02) });
    model.addRow(new Object[] { "Anna", new Double(5.2) });
    HpTable table = new HpTable(model);
    table.setSortable(true);
    return table;
  }

  private static String column(HpTable table, int col)
  {
    String values = "";
    for (int row = 0; row < table.getRowCount(); row++) {
      values += table.getValueAt(row, col) + " ";
    }
    return values.trim();
  }

  // A click on the column's header, as the header's mouse listeners get it.
  private static void click(HpTable table, int col)
  {
    JTableHeader header = table.getTableHeader();
    // x is 5 pixels inside the column's header rectangle, so the click lands on that column. Only
    // HpTable.HeaderListener instances get the press and release; other header listeners are
    // skipped.
    int x = header.getHeaderRect(col).x + 5;
    MouseListener[] listeners = header.getMouseListeners();
    for (int i = 0; i < listeners.length; i++) {
      if (listeners[i] instanceof HpTable.HeaderListener) {
        listeners[i].mousePressed(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false));
        listeners[i].mouseReleased(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false));
      }
    }
  }

  @Test
  public void aHeaderClickSortsAscendingThenDescending()
  {
    HpTable table = table();
    // The first click on a column sorts it ascending and the second descending. The names column
    // follows the numbers, which shows that whole rows move together.
    click(table, 1);
    assertEquals("0.02 5.2 31.8", column(table, 1));
    assertEquals("Edith Anna Clara", column(table, 0));
    click(table, 1);
    assertEquals("31.8 5.2 0.02", column(table, 1));
    click(table, 0);
    assertEquals("Anna Clara Edith", column(table, 0));
  }

  @Test
  public void sortByColumnAndTheSelectedRowOfTheModel()
  {
    HpTable table = table();
    table.sortByColumn(0);
    assertEquals("Anna Clara Edith", column(table, 0));
    assertEquals(ColumnHeaderRenderer.ASCENDING,
                 ((ColumnHeaderRenderer) table.getColumnModel().getColumn(0).getHeaderRenderer()).getState(0));
    table.setRowSelectionInterval(0, 0);    // Anna, the model's row 2
    assertEquals(2, table.getSelectedRow());
  }

  @Test
  public void numbersWithTheDecimalsOfTheSampleAndStringsOnSeveralLines()
  {
    HpTable table = table();
    // The renderer takes its number of decimals from the sample value: 0.01 gives two, so 5.2
    // shows as 5.20, and 3.0 gives none, so 5.2 shows as 5.
    JLabel cell = (JLabel) new DecimalCellRenderer(0.01)
      .getTableCellRendererComponent(table, new Double(5.2), false, false, 0, 1);
    assertEquals("5.20", cell.getText());
    cell = (JLabel) new DecimalCellRenderer(3.0)
      .getTableCellRendererComponent(table, new Double(5.2), false, false, 0, 1);
    assertEquals("5", cell.getText());

    int height = table.getRowHeight();
    // setMultiline(2) doubles the row height and makes strings render in a wrapping JTextArea, so
    // the two-line string keeps its two lines.
    table.setMultiline(2);
    assertEquals(2 * height, table.getRowHeight());
    JTextArea text = (JTextArea) table.getDefaultRenderer(String.class)
      .getTableCellRendererComponent(table, "first line\nsecond line", false, false, 0, 0);
    assertEquals(2, text.getLineCount());
    assertTrue(text.getLineWrap());
  }
}
