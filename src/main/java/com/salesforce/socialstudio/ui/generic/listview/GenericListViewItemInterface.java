/*
 * Rows give a display name and the id used for selection.
 */
package com.salesforce.socialstudio.ui.generic.listview;

public interface GenericListViewItemInterface {
    String getGenericName();
    String getGenericId();
}
