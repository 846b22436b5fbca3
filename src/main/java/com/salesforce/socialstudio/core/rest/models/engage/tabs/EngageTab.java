/*
 * Holds one tab's id, title, creator, workspace and two sort orders, filled from JSON through the
 * Gson names and passed between Android components through Parceler. Parceler pairs each getter
 * with a constructor argument by their shared ParcelProperty name, so renaming only one side
 * breaks that pairing. The two sort-order getters write "0" into the field when it is null, so
 * later reads, equals and hashCode all see "0" instead of null.
 */
package com.salesforce.socialstudio.core.rest.models.engage.tabs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class EngageTab {

    @SerializedName("id")
    private int mTabId;

    @SerializedName("title")
    private String mTabName;

    @SerializedName("creatorId")
    private int mCreatorId;

    @SerializedName("workspaceId")
    private String mWorkspaceId;

    @SerializedName("columnSortOrder")
    private String mColumnSortOrder;

    @SerializedName("dashboardSortOrder")
    private String mDashboardSortOrder;

    /** Constructor to be used by Parceler */
    @ParcelConstructor
    public EngageTab(@ParcelProperty("mTabId") int tabId,
                     @ParcelProperty("mTabName") String tabName,
                     @ParcelProperty("mCreatorId") int creatorId,
                     @ParcelProperty("mWorkspaceId") String workspaceId,
                     @ParcelProperty("mColumnSortOrder") String columnSortOrder,
                     @ParcelProperty("mDashboardSortOrder") String dashboardSortOrder) {
        mTabId = tabId;
        mTabName = tabName;
        mCreatorId = creatorId;
        mWorkspaceId = workspaceId;
        mColumnSortOrder = columnSortOrder;
        mDashboardSortOrder = dashboardSortOrder;
    }

    @ParcelProperty("mTabId")
    public int getTabId() {
        return mTabId;
    }

    @ParcelProperty("mTabName")
    public String getTabName() {
        return mTabName;
    }

    @ParcelProperty("mCreatorId")
    public int getCreatorId() {
        return mCreatorId;
    }

    @ParcelProperty("mWorkspaceId")
    public String getWorkspaceId() {
        return mWorkspaceId;
    }

    @ParcelProperty("mColumnSortOrder")
    public String getColumnSortOrder() {
        // Stores the default rather than only returning it, so the tab itself changes on the first
        // read.
        if (mColumnSortOrder == null) {
            mColumnSortOrder = "0";
        }
        return mColumnSortOrder;
    }

    @ParcelProperty("mDashboardSortOrder")
    public String getDashboardSortOrder() {
        if (mDashboardSortOrder == null) {
            mDashboardSortOrder = "0";
        }
        return mDashboardSortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EngageTab) {
            EngageTab anotherEngageTab = (EngageTab) o;
            // Every field takes part in the match, and the nullable ones go through Objects.equals
            // so two nulls count as equal.
            if (anotherEngageTab.mTabId == mTabId &&
                    anotherEngageTab.mTabName.equals(mTabName) &&
                    anotherEngageTab.mCreatorId == mCreatorId &&
                    Objects.equals(anotherEngageTab.mColumnSortOrder, mColumnSortOrder) &&
                    Objects.equals(anotherEngageTab.mWorkspaceId, mWorkspaceId) &&
                    Objects.equals(anotherEngageTab.mDashboardSortOrder, mDashboardSortOrder)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so tabs that are equal also give equal hashes.
        return Objects.hash(mTabId, mTabName, mCreatorId, mColumnSortOrder, mWorkspaceId,
                mDashboardSortOrder);
    }

    /**
     * Splits the column sort order on commas after removing all whitespace, so " 3, 1 ,2" gives
     * ["3", "1", "2"].
     */
    public List<String> getColumnSortOrderList() {
        List<String> columnSortOrderList = new ArrayList<>();
        // Reads the field, not the getter, so a null order that was never read gives a changeable
        // empty list, while after getColumnSortOrder it gives ["0"]. The split result is a
        // fixed-size list that cannot be added to.
        if (mColumnSortOrder != null) {
            columnSortOrderList = Arrays.asList(mColumnSortOrder.replaceAll("\\s+", "").split(","));
        }
        return columnSortOrderList;
    }

}
