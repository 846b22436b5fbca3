/*
 * Holds a list of tabs together with a flag the caller sets to say the list came from a forced
 * refresh. It can sort that list in place or compare it with another list.
 */
package com.salesforce.socialstudio.core.rest.models.engage.tabs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EngageTabs {

    private List<EngageTab> mEngageTabs;
    private boolean mIsForceRefresh;

    public EngageTabs(List<EngageTab> tabs, boolean isForceRefresh) {
        this.mEngageTabs = tabs;
        this.mIsForceRefresh = isForceRefresh;
    }

    public List<EngageTab> getEngageTabs() {
        return mEngageTabs;
    }

    public void sortTabs() {
        Collections.sort(mEngageTabs, new Comparator<EngageTab>() {
            @Override
            public int compare(EngageTab leftSide, EngageTab rightSide) {
                // Compares numerically, so "9" comes before "10". Each dashboard order must parse
                // as an int, and a null order counts as "0".
                return Integer.valueOf(leftSide.getDashboardSortOrder())
                        .compareTo(Integer.valueOf(rightSide.getDashboardSortOrder()));
            }
        });
    }

    public boolean getIsForceRefresh() {
        return mIsForceRefresh;
    }

    /**
     * Matches only lists of the same size whose tabs are equal at each index, and two null lists
     * also match.
     */
    public boolean equals(List<EngageTab> otherEngageTabs) {
        boolean isEqual = true;
        if (otherEngageTabs != null && otherEngageTabs.size() == mEngageTabs.size()) {
            for (int i = 0; i < mEngageTabs.size(); i++) {
                if (!(otherEngageTabs.get(i).equals(mEngageTabs.get(i)))) {
                    isEqual = false;
                    break;
                }
            }
        } else if (!(otherEngageTabs == null && mEngageTabs == null)) {
            isEqual = false;
        }
        return isEqual;
    }

}
