package com.salesforce.socialstudio.ui.engage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumns;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTabs;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.service.pushnotifications.PushNotificationHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The Engage screen: the tabs of the selected workspace in a toolbar Spinner, and the columns of
 * the selected tab as pages of a ViewPager with a TabLayout. Tabs, columns and the posts of each
 * column are cached in EngageManager, which this screen drives and listens to over the EventBus.
 */
public class EngageActivity extends BaseNavigationActivity {

    private Spinner mTabSpinner;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The tab index whose columns the pager shows, or -1 before any are shown. When the same
     * tab's columns are shown again the current page is kept.
     */
    private int mDisplayedTabIndex = -1;

    /**
     * Set from a threshold alert's extras: the dashboard (tab) id and data filter id to show. Each
     * is used once, by the next tabs and columns to arrive, and then cleared.
     */
    private String mAlertTabId;
    private String mAlertDataFilterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engage_activity);

        mTabSpinner = (Spinner) findViewById(R.id.engage_tab_spinner);
        mTabLayout = (TabLayout) findViewById(R.id.engage_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.engage_view_pager);

        mTabSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the tab that is already current (as the spinner does when it is
                // rebuilt) changes nothing. Only a different tab is a user's pick.
                if (position != EngageManager.INSTANCE.getSelectedTabIndex()) {
                    EngageManager.INSTANCE.setSelectedTab(position);
                    EngageManager.INSTANCE.getColumnsFromAPI(EngageManager.INSTANCE.getTabs().get(position), true);
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_LIST_TAB_CHANGED);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        readNotificationExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // onStart follows and asks for the tabs, which picks up the alert's tab and column.
        readNotificationExtras(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideToolbarTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The base class sets the toolbar again on every start, which shows the title again.
        hideToolbarTitle();

        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.ENGAGE);

        // Registered before the tabs are asked for: cached tabs are posted straight back.
        EventBus.register(this);

        if (EngageManager.INSTANCE.hasWorkspaceChanged()) {
            EngageManager.INSTANCE.init();
            mDisplayedTabIndex = -1;
            EngageManager.INSTANCE.getTabsFromAPI(true);
        } else {
            EngageManager.INSTANCE.getTabsFromAPI(false);
        }
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    /**
     * The tab Spinner takes the place of the title.
     */
    private void hideToolbarTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * A threshold alert names a workspace, a dashboard (tab) id and a data filter id. The tab and
     * column are only looked for when the alert is for the selected workspace. A push also carries
     * its notification's tag, id and type: the interaction is logged and the notification
     * dismissed, and those extras are removed so it happens once.
     */
    private void readNotificationExtras(Intent intent) {
        String workspaceId = intent.getStringExtra(getString(R.string.engage_update_workspace));
        String tabId = intent.getStringExtra(getString(R.string.engage_update_tab));
        String dataFilterId = intent.getStringExtra(getString(R.string.engage_update_datafilter));

        if (workspaceId != null && tabId != null
                && workspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
            mAlertTabId = tabId;
            mAlertDataFilterId = dataFilterId;
        }
        // Read once, so a recreated screen does not jump back to the alert's column.
        intent.removeExtra(getString(R.string.engage_update_workspace));
        intent.removeExtra(getString(R.string.engage_update_tab));
        intent.removeExtra(getString(R.string.engage_update_datafilter));

        PushNotificationHelper.handleNotificationExtras(this, intent);
    }

    /**
     * Rebuilds the tab Spinner and asks for the selected tab's columns. Tabs that came from the
     * API (a forced refresh) bring fresh columns too; cached tabs reuse the cached columns unless
     * an alert switched to another tab.
     */
    @Subscribe
    public void handleEngageTabs(EngageTabs tabs) {
        List<EngageTab> engageTabs = EngageManager.INSTANCE.getTabs();
        if (engageTabs == null || engageTabs.isEmpty()) {
            return;
        }

        boolean refreshColumns = tabs.getIsForceRefresh();

        // The list may have shrunk since the index was chosen.
        if (EngageManager.INSTANCE.getSelectedTabIndex() >= engageTabs.size()) {
            EngageManager.INSTANCE.setSelectedTab(0);
            refreshColumns = true;
        }

        if (mAlertTabId != null) {
            int alertTabIndex = getTabIndex(engageTabs, mAlertTabId);
            if (alertTabIndex < 0) {
                // The dashboard is not among the tabs, so its data filter cannot be either.
                mAlertDataFilterId = null;
            } else if (alertTabIndex != EngageManager.INSTANCE.getSelectedTabIndex()) {
                EngageManager.INSTANCE.setSelectedTab(alertTabIndex);
                refreshColumns = true;
            }
            mAlertTabId = null;
        }

        int selectedTabIndex = EngageManager.INSTANCE.getSelectedTabIndex();
        mTabSpinner.setAdapter(new EngageTabSpinnerAdapter());
        mTabSpinner.setSelection(selectedTabIndex);

        EngageManager.INSTANCE.getColumnsFromAPI(engageTabs.get(selectedTabIndex), refreshColumns);
    }

    private int getTabIndex(List<EngageTab> engageTabs, String tabId) {
        for (int i = 0; i < engageTabs.size(); i++) {
            if (Integer.toString(engageTabs.get(i).getTabId()).equals(tabId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows one page per column. The pager gets its own copy of the list, because its clearAdapter
     * empties the list it holds. The page shown before is kept when the same tab is shown again,
     * unless an alert names a column.
     */
    @Subscribe
    public void handleEngageColumns(EngageColumns columns) {
        List<EngageColumn> engageColumns = new ArrayList<EngageColumn>();
        if (columns.getColumns() != null) {
            engageColumns.addAll(columns.getColumns());
        }

        int selectedTabIndex = EngageManager.INSTANCE.getSelectedTabIndex();
        int currentItem = (mDisplayedTabIndex == selectedTabIndex) ? mViewPager.getCurrentItem() : 0;

        if (mAlertDataFilterId != null) {
            for (int i = 0; i < engageColumns.size(); i++) {
                if (Long.toString(engageColumns.get(i).getDataFilterId()).equals(mAlertDataFilterId)) {
                    currentItem = i;
                    break;
                }
            }
            mAlertDataFilterId = null;
        }

        mViewPager.setAdapter(new EngageColumnsSectionPagerAdapter(getSupportFragmentManager(), engageColumns));
        mTabLayout.setupWithViewPager(mViewPager);
        SLDSHelper.updateTabLayoutFont(mTabLayout);

        if (currentItem < engageColumns.size()) {
            mViewPager.setCurrentItem(currentItem, false);
        }
        mDisplayedTabIndex = selectedTabIndex;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_engage, menu);
        SLDSHelper.updateMenuItemFontRegular(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.engage_menu_refresh) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_LIST_REFRESH_TABS);
            // Fresh tabs come back with the force flag, so the columns and posts reload too.
            EngageManager.INSTANCE.getTabsFromAPI(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @Subscribe
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        setPublishTasksTitle(false);
    }

    // Used for base navigation activity
    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.menu_item_engage;
    }
}
