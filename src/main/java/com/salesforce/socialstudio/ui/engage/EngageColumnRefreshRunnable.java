/*
 * A Runnable that carries a column id, which is set at construction and read through getColumnId.
 */
package com.salesforce.socialstudio.ui.engage;

public class EngageColumnRefreshRunnable implements Runnable {

    private String mColumnId;

    EngageColumnRefreshRunnable(String columnId) {
        mColumnId = columnId;
    }

    public String getColumnId() {
        return mColumnId;
    }

    @Override
    public void run() {

    }

}
