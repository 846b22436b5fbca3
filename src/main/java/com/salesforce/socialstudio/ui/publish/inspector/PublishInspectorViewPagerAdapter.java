/*
 * Supplies the inspector's tabs as three pages when the post has performance data (performance,
 * info, activity) and two without it (info, activity). getTabType turns a position into a tab
 * kind, and getItem, getPageTitle and getScrollableViewAtPosition each switch on that kind.
 * instantiateItem keeps the three fragment fields pointing at the fragments the pager actually
 * shows, and getItemPosition and getScrollableViewAtPosition rely on that.
 */
package com.salesforce.socialstudio.ui.publish.inspector;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.ui.generic.ViewPagerSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.publish.inspector.activity.PublishInspectorActivityFragment;
import com.salesforce.socialstudio.ui.publish.inspector.info.PublishInspectorInfoFragment;
import com.salesforce.socialstudio.ui.publish.inspector.performance.PublishInspectorPerformanceFragment;

public class PublishInspectorViewPagerAdapter extends FragmentStatePagerAdapter implements ViewPagerSwipeRefreshLayout.ViewPagerSwipeRefreshLayoutAdapterInterface {
    /**
     * Must be non-null, because every count and position mapping calls hasPerformance on it.
     */
    private PublishPost mPost;
    /**
     * Created up front and handed out by getItem; instantiateItem replaces it when the pager
     * attaches a different instance, such as one restored from saved state.
     */
    private PublishInspectorInfoFragment mInfoFragment = new PublishInspectorInfoFragment();
    private PublishInspectorPerformanceFragment mPerfFragment = new PublishInspectorPerformanceFragment();
    private PublishInspectorActivityFragment mActivityFragment = new PublishInspectorActivityFragment();

    public PublishInspectorViewPagerAdapter(FragmentManager fm, PublishPost post) {
        super(fm);
        mPost = post;
    }

    @Override
    public Fragment getItem(int position) {
        PublishInspectorTab tab = getTabType(position);
        if (tab == PublishInspectorTab.INFO) {
            return mInfoFragment;
        } else if (tab == PublishInspectorTab.PERFORMANCE) {
            return mPerfFragment;
        } else {
            return mActivityFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PublishInspectorTab tab = getTabType(position);
        if (tab == PublishInspectorTab.INFO) {
            return SocialStudioApplication.getContext().getString(R.string.publish_inspector_tab_info);
        } else if (tab == PublishInspectorTab.PERFORMANCE) {
            return SocialStudioApplication.getContext().getString(R.string.publish_inspector_tab_performance);
        } else {
            return SocialStudioApplication.getContext().getString(R.string.publish_inspector_tab_activity);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Exact class comparison, so only these three fragment types are tracked.
        if(fragment.getClass() == PublishInspectorPerformanceFragment.class) {
            mPerfFragment = (PublishInspectorPerformanceFragment) fragment;
        } else if(fragment.getClass() == PublishInspectorInfoFragment.class) {
            mInfoFragment = (PublishInspectorInfoFragment) fragment;
        } else if (fragment.getClass() == PublishInspectorActivityFragment.class) {
            mActivityFragment = (PublishInspectorActivityFragment) fragment;
        }

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Places a fragment under the current performance flag; any other object, the performance
        // fragment included, goes to position 0.
        if (object.equals(mInfoFragment)) {
            // Info fragment comes after the performance tab when that tab is shown
            return hasPerformanceTab() ? 1 : 0;
        } else if (object.equals(mActivityFragment)) {
            // Activity fragment is always the last tab
            return hasPerformanceTab() ? 2 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return hasPerformanceTab() ? 3 : 2;
    }

    @Override
    public View getScrollableViewAtPosition(int position) {
        PublishInspectorTab tab = getTabType(position);
        if (tab == PublishInspectorTab.INFO) {
            return mInfoFragment.getListView();
        } else if (tab == PublishInspectorTab.PERFORMANCE) {
            return mPerfFragment.getListView();
        } else {
            return mActivityFragment.getListView();
        }
    }

    /**
     * Example: with performance data, position 1 is INFO; without it, position 0 is INFO and
     * position 1 is ACTIVITY. Position 2 or higher is always ACTIVITY.
     */
    private PublishInspectorTab getTabType(int position) {
        if (position == 0) {
            return hasPerformanceTab() ? PublishInspectorTab.PERFORMANCE : PublishInspectorTab.INFO;
        } else if (position == 1) {
            return hasPerformanceTab() ? PublishInspectorTab.INFO : PublishInspectorTab.ACTIVITY;
        } else {
            return PublishInspectorTab.ACTIVITY;
        }
    }

    private boolean hasPerformanceTab() {
        return  mPost.hasPerformance();
    }

    private enum PublishInspectorTab {
        PERFORMANCE,
        INFO,
        ACTIVITY
    }
}
