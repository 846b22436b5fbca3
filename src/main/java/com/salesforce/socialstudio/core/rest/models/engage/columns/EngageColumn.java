/*
 * Describes one column with its id, title, dashboard tab, creator, data filter id and an extended
 * data filter, which Gson fills from the JSON keys. The package-private six-argument constructor
 * is the one the Parcelable wrapper calls. Each getter's ParcelProperty name ties the value
 * written out to the constructor argument that receives it when reading back.
 */
package com.salesforce.socialstudio.core.rest.models.engage.columns;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
@SuppressWarnings("unused")
public class EngageColumn {

    @SerializedName("id")
    private String mColumnId;
    @SerializedName("title")
    private String mColumnName;
    @SerializedName("dashboardId")
    private long mTabId;
    @SerializedName("creatorId")
    private long mCreatorId;
    @SerializedName("dataFilterId")
    private long mDataFilterId;
    @SerializedName("extendedDataFilter")
    private EngageColumnExtendedDataFilter mExtendedDataFilter;

    /**
     * Builds a column from only an id and its filters, so the title stays null and the tab and
     * creator ids stay at 0.
     */
    public EngageColumn(String id, long dataFilterId, EngageColumnExtendedDataFilter extendedDataFilter) {
        mColumnId = id;
        mDataFilterId = dataFilterId;
        mExtendedDataFilter = extendedDataFilter;
    }

    /**
     * Each ParcelProperty name pairs an argument with the getter of the same name. Renaming one
     * side without the other breaks parcel rebuilding.
     */
    @ParcelConstructor
    EngageColumn(@ParcelProperty("mColumnId") String columnId,
                 @ParcelProperty("mColumnName") String columnName,
                 @ParcelProperty("mTabId") long tabId,
                 @ParcelProperty("mCreatorId") long creatorId,
                 @ParcelProperty("mDataFilterId") long dataFilterId,
                 @ParcelProperty("mExtendedDataFilter") EngageColumnExtendedDataFilter extendedDataFilter) {
        mColumnId = columnId;
        mColumnName = columnName;
        mTabId = tabId;
        mCreatorId = creatorId;
        mDataFilterId = dataFilterId;
        mExtendedDataFilter = extendedDataFilter;
    }

    @ParcelProperty("mColumnId")
    public String getColumnId() {
        return mColumnId;
    }

    @ParcelProperty("mColumnName")
    public String getColumnName() {
        return mColumnName;
    }

    @ParcelProperty("mTabId")
    public long getTabId() {
        return mTabId;
    }

    @ParcelProperty("mCreatorId")
    public long getCreatorId() {
        return mCreatorId;
    }

    @ParcelProperty("mDataFilterId")
    public long getDataFilterId() {
        return mDataFilterId;
    }

    @ParcelProperty("mExtendedDataFilter")
    public EngageColumnExtendedDataFilter getExtendedDataFilter() {
        return mExtendedDataFilter;
    }

}
