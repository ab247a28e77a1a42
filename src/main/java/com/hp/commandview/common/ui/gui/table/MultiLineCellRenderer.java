/*
 * Renders a table cell as a text area that wraps long text at word boundaries, with colors that
 * follow the row's selection state and the table's font.
 */
package com.hp.commandview.common.ui.gui.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for strings that wraps them over the lines of the row.
 */
public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {

  public MultiLineCellRenderer() {
    setLineWrap(true);
    setWrapStyleWord(true);
    // The text area is opaque so that the background set for each cell is painted.
    setOpaque(true);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    if (isSelected) {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
    }
    else {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
    setFont(table.getFont());
    // A null value shows as an empty area.
    setText((value == null) ? "" : value.toString());
    return this;
  }
}
