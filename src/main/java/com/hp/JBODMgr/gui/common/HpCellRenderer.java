package com.hp.JBODMgr.gui.common;

import javax.swing.table.DefaultTableCellRenderer;

/**************************************************************************
 * Base class of the table cell renderers: a JLabel that shows the cell's
 * value with the table's selection colors.  Subclasses set its text and
 * icon after calling getTableCellRendererComponent.
 **************************************************************************/
public class HpCellRenderer extends DefaultTableCellRenderer
{
}
