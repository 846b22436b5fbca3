/*
 * Supplies the two pages of a quick search pager: page 0 shows a results column fragment and page
 * 1 a summary fragment, with tab titles taken from string resources. Both fragments are built in
 * the constructor. instantiateItem then replaces the held references with whatever instances the
 * fragment manager actually attaches, such as ones it restored from saved state, so the getters
 * return the live fragments. The page count is simply the number passed to the constructor.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;

public class QuickSearchPageAdapter extends FragmentStatePagerAdapter {

    private QuickSearchColumnFragment mResultsFragment;
    private QuickSearchSummaryFragment mSummaryResultsFragment;

    /**
     * Returned by getCount; getItem only has fragments for positions 0 and 1.
     */
    public int mNumTabs;

    public QuickSearchPageAdapter(FragmentManager fm, int numTabs) {
        super(fm);
        this.mNumTabs = numTabs;
        mResultsFragment = QuickSearchColumnFragment.newInstance(new EngageColumnAdapter("0"));
        mSummaryResultsFragment = new QuickSearchSummaryFragment();
    }

    @Override
    public Fragment getItem(int page) {
        switch (page) {
            case 0:
                return mResultsFragment;
            case 1:
                return mSummaryResultsFragment;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the summary title.
        return (position == 0)
                ? SocialStudioApplication.getContext().getString(R.string.quick_search_tab_results)
                : SocialStudioApplication.getContext().getString(R.string.quick_search_tab_summary);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager recreated instead of the one
        // getItem built; matching on the exact class keeps the fields pointing at the attached
        // instance.
        Object fragment = super.instantiateItem(container, position);
        if (fragment.getClass() == QuickSearchSummaryFragment.class) {
            mSummaryResultsFragment = (QuickSearchSummaryFragment) fragment;
        } else if (fragment.getClass() == QuickSearchColumnFragment.class) {
            mResultsFragment = (QuickSearchColumnFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumTabs;
    }

    public EngageColumnAdapter getResultsAdapter() {
        // Reads from whichever results fragment instantiateItem last recorded, so the adapter is
        // the one on screen.
        return mResultsFragment.getAdapter();
    }

    public QuickSearchColumnFragment getResultsFragment() {
        return mResultsFragment;
    }

    public QuickSearchSummaryFragment getSummaryResultsFragment() {
        return mSummaryResultsFragment;
    }

    public void setDashboardRefreshing() {
        // Turns on the summary page's spinner; that fragment's setRefreshing also blanks its web
        // view.
        if (mSummaryResultsFragment != null) mSummaryResultsFragment.setRefreshing(true);
    }
}
