package com.hp.commandview.common.ui.gui.table;

import javax.swing.table.AbstractTableModel;

/**
 * Superclass for <code>TableModels</code> that would like to make their
 * tables sortable.
 *
 */
public abstract class AbstractHpSortableTableModel extends AbstractTableModel
    implements HpSortableTableModel {
	
	/** Stores the order that the table is in.  0 to n. Null until first requested. */
	protected int[] m_iIndexes = null;
	
    /**
     * Return the array of indexes that will sort this object's rows in the
     * desired order.  This array is maintained by the object to save from
     * having to recalculate it if it has not changed. This class will
     * construct it if it is null or if the array doesn't match the number of
     * rows in the table.
     */
    public int[] getIndexes() {
        int iNumRows = getRowCount();
        // The index array is rebuilt as 0..n-1 whenever the row count changes, so any sort order
        // is lost. With 3 rows it becomes {0, 1, 2}.
        if (m_iIndexes == null || m_iIndexes.length != iNumRows) {
            // Sorting rewrites this same array in place, so the order lasts until the row count
            // changes.
            m_iIndexes = new int[iNumRows];
            for (int i = 0; i < iNumRows; i++) {
                m_iIndexes[i] = i;
            }
        }
        return m_iIndexes;
    }
    
    /** Return the real row number in the table corresponding to a view row number (iRow).
     * @param iRow  Row in the view that has been sorted.
     * @return Row in the TableModel corresponding to the view iRow.
     */
    protected int lookupRowNum(int iRow) {
    	// A row past the end of the index array is returned unchanged. A negative row throws
    	// inside, prints a trace and is also returned as given.
    	int iNewRow = iRow;
    	try {
    		if (getIndexes().length > iRow)
    		{
    			iNewRow = getIndexes()[iRow];
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	catch (Throwable t)
    	{
    	}
    	return iNewRow;
    }
}
