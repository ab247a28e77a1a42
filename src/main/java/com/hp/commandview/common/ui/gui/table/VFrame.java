/*
 * Demo window that fills an HpDefaultTableModel with the five named columns and each row of data,
 * shows it in a sortable HpTable inside a scroll pane, and exits the JVM when the window closes.
 */
package com.hp.commandview.common.ui.gui.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

  class VFrame extends JFrame implements java.awt.event.ActionListener {

    public VFrame() {
      setSize(500, 400);
      setTitle("table test");
      addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent evt) {
            System.exit(0);
          }

      });

      JPanel p = new JPanel(new BorderLayout());

      // The example: a sortable table over the data, numbers with two decimals
      HpDefaultTableModel model = new HpDefaultTableModel(columnNames);
      // Each row follows the column order in columnNames.
      for (int i = 0; i < data.length; i++) {
        model.addRow(data[i]);
      }
      HpTable table = new HpTable(model);
      // Throws ClassCastException unless the model is an HpSortableTableModel; otherwise it adds a
      // header listener that sorts on each press on a column.
      table.setSortable(true);
      // Installs a DecimalCellRenderer for Double cells, built from the sample 0.01; the Number
      // column holds Doubles.
      table.formatNumbers(0.01);
      p.add(new JScrollPane(table), BorderLayout.CENTER);
      getContentPane().add(p);
    }

    public static void main(String[] args) {
      new VFrame().setVisible(true);
    }

    public void actionPerformed(ActionEvent evt) {
    }

    /**
     * Field initializers run before the constructor body, so the constructor can already read
     * columnNames and data even though they are declared after it.
     */
    final String[] columnNames = {
        "First Name",
        "Last Name",
        "Sport",
        "Number",
        "Vegetarian"
    };

    final Object[][] data = {
        {"Anna", "Berg", "Snowboarding", new Double(5.2), new Boolean(false)},
        {"Clara", "Dahl", "Rowing", new Double(31.8), new Boolean(true)},
        {"Edith", "Falk", "Chasing toddlers", new Double(0.02), new Boolean(false)},
        {"Greg", "Holt", "Speed reading", new Double(20.0), new Boolean(true)},
        {"Irene", "Jansen", "Teaching high school", new Double(4.9), new Boolean(false)}
    };

  }
