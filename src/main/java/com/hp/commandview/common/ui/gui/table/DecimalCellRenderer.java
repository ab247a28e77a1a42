package com.hp.commandview.common.ui.gui.table;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for numbers that shows them with as many decimals as the sample
 * value given to it has.
 */
public class DecimalCellRenderer extends DefaultTableCellRenderer {

  private NumberFormat format = NumberFormat.getNumberInstance();

  public DecimalCellRenderer(double sample) {
    int decimals = Math.max(0, BigDecimal.valueOf(sample).stripTrailingZeros().scale());
    format.setMinimumFractionDigits(decimals);
    format.setMaximumFractionDigits(decimals);
    setHorizontalAlignment(RIGHT);
  }

  protected void setValue(Object value) {
    setText((value == null) ? "" : format.format(value));
  }
}
