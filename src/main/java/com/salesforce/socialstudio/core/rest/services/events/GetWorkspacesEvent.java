/*
 * Paging request for the workspace list, holding a page count and a page size. Both values are
 * mutable and unchecked, so zero or negative values pass through unchanged.
 */
package com.salesforce.socialstudio.core.rest.services.events;

import com.salesforce.socialstudio.core.rest.BaseEvent;

public class GetWorkspacesEvent extends BaseEvent {
    /**
     * Stored as given; nothing here multiplies or bounds the two values.
     */
    private int mNumberOfPages;
    private int mItemsPerPage;

    public GetWorkspacesEvent(int numberOfPages, int itemsPerPage) {
        mNumberOfPages = numberOfPages;
        mItemsPerPage = itemsPerPage;
    }

    public int getItemsPerPage() {
        return mItemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        mItemsPerPage = itemsPerPage;
    }

    public int getNumberOfPages() {
        return mNumberOfPages;
    }

    public void setNumberOfPages(int numberOfPages) {
        mNumberOfPages = numberOfPages;
    }
}
