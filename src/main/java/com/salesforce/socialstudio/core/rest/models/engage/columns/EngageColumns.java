package com.salesforce.socialstudio.core.rest.models.engage.columns;

import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Pairs the columns returned for a tab with that tab, whose column sort order list drives
 * sortColumns.
 */
public class EngageColumns {

    private List<EngageColumn> mColumns;
    private EngageTab mEngageTab;

    public EngageColumns(List<EngageColumn> columns, EngageTab engageTab) {
        mColumns = columns;
        mEngageTab = engageTab;
    }

    public List<EngageColumn> getColumns() {
        return mColumns;
    }

    /**
     * Reorders mColumns in place by swapping the column matching sort entry i into position i. For
     * example, order [B, A] with columns [A, B]: B is swapped to 0, giving [B, A]. It does nothing
     * without a tab or when any sorted ID lacks a column.
     */
    public void sortColumns() {
        if (mEngageTab != null && doesSortedListMatchColumnsReturned()) {
            List<String> sortedList = mEngageTab.getColumnSortOrderList();

            for (int sortedListIndex = 0; sortedListIndex < sortedList.size(); sortedListIndex++) {
                String sortedListId = sortedList.get(sortedListIndex);

                for (int columnsListIndex = 0; columnsListIndex < mColumns.size(); columnsListIndex++) {
                    String columnId = mColumns.get(columnsListIndex).getColumnId();

                    if (sortedListId.equals(columnId)) {
                        Collections.swap(mColumns, columnsListIndex, sortedListIndex);
                    }
                }
            }
        }
    }

    /**
     * Verify that every ID in the tab's column-sort order list matches one of the columns.
     *
     * @return <code>true</code> if every sorted ID has a matching column, <code>false</code> otherwise.
     */
    public boolean doesSortedListMatchColumnsReturned() {
        // Cross-check the sort order list and the returned columns. This should only
        // return true if all IDs in the sorted order list match a returned column.
        for (String sortedId : mEngageTab.getColumnSortOrderList()) {
            boolean foundColumn = false;

            for (EngageColumn column : mColumns) {
                if (sortedId.equals(column.getColumnId())) {
                    foundColumn = true;
                    break;
                }
            }
            //If this ID isn't in the returned list of columns, we can't sort.
            if (!foundColumn) {
                return false;
            }
        }
        // An empty sort order list yields true, and sortColumns then leaves the list unchanged.
        return true;
    }

}
