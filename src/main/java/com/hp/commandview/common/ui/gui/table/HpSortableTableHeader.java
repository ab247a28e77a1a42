/*
 * Table header that HpTable installs through createDefaultTableHeader; it adds no behavior of its
 * own, getUI casting the inherited ui delegate and getUIClassID deferring to the superclass.
 */
package com.hp.commandview.common.ui.gui.table;

import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table header created by <code>HpTable</code>.
 */
public class HpSortableTableHeader extends JTableHeader {

    public HpSortableTableHeader() {
        super();
    }

    public HpSortableTableHeader(TableColumnModel cm) {
        super(cm);
    }

    /*
     *  Returns the header's UI delegate.
     */
    public TableHeaderUI getUI() {
        return (TableHeaderUI) ui;
    }

    public String getUIClassID() {
        return super.getUIClassID();
    }
}
