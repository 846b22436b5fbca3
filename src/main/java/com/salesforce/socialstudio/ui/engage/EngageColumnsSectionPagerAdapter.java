/*
 * A pager adapter that creates one EngageColumnFragment per column, with the list size as the page
 * count and the column names as the titles.
 */
package com.salesforce.socialstudio.ui.engage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;

import java.util.List;

public class EngageColumnsSectionPagerAdapter extends FragmentStatePagerAdapter {

    private List<EngageColumn> mColumns;

    public EngageColumnsSectionPagerAdapter(FragmentManager fm, List<EngageColumn> columns) {
        super(fm);
        mColumns = columns;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the index is passed on, and the fragment finds its adapter in EngageManager by that
        // same index.
        return EngageColumnFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // A null column list gives zero pages.
        if (mColumns == null) {
            return 0;
        } else {
            return mColumns.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mColumns.get(position).getColumnName();
    }

    /**
     * Clears the same list object the constructor received, which the caller may also hold, and
     * then tells the pager its page count changed.
     */
    public void clearAdapter() {
        if (mColumns != null) {
            mColumns.clear();
            notifyDataSetChanged();
        }
    }
}
