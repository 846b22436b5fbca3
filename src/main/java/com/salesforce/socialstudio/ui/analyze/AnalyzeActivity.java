/*
 * Runs the Analyze screen as two panes, a dashboard list fragment and a selected-dashboard
 * fragment, both taken from the layout, with one shown at a time. The selected gallery is kept in
 * AppUserSettings rather than in this activity. toggleActionBarItems, onResume, onBackPressed and
 * handleAnalyzeGalleries all branch on whether getSelectedGallery is null. Selecting a dashboard
 * stores the gallery, posts a details request on the EventBus and swaps the panes;
 * showAnalyzeDashboardList reverses that. Bus handlers run only between onStart and onStop, and
 * onStart reloads the list when the selected workspace no longer matches mWorkspaceId.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.salesforce.designsystem.Icons;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleries;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGallery;
import com.salesforce.socialstudio.core.rest.services.analyze.GetDashboardDetailsEvent;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.utilities.FragmentHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.squareup.otto.Subscribe;

import java.util.Map;

/**
 * Shows a master/detail view of Analyze dashboards
 */
public class AnalyzeActivity extends BaseNavigationActivity {

    /**
     * Null until onCreateOptionsMenu runs, which is why the methods that touch it check for null
     * first.
     */
    private MenuItem mClearResults;

    /**
     * Both fragments are looked up in onCreate and used later without null checks, so the layout
     * must provide both.
     */
    private DashboardListFragment mDashboardListFragment;
    private AnalyzeSelectedDashboardFragment mSelectedDashboardFragment;

    /**
     * Bundle key under which mWorkspaceId survives recreation.
     */
    private final String STATE_WORKSPACE_ID = "stateWorkspaceId";

    /**
     * Workspace the list was loaded for; onStart compares it with the current selection.
     */
    private String mWorkspaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analyze_activity);

        // A saved workspace id is kept, so onStart can see that the user has since left that
        // workspace and reload the list. A missing id is replaced by the selected workspace.
        if (savedInstanceState != null) {
            mWorkspaceId = savedInstanceState.getString(STATE_WORKSPACE_ID);
            // if no workspace id was saved
            if (mWorkspaceId == null) {
                mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            }
        } else {
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
        }

        Fragment selectedFragment = getSupportFragmentManager().findFragmentById(R.id.analyze_dashboard_fragment);
        if (selectedFragment instanceof DashboardListFragment) {
            mDashboardListFragment = (DashboardListFragment) selectedFragment;
        }

        selectedFragment = getSupportFragmentManager().findFragmentById(R.id.analyze_dashboard_item_fragment);
        if (selectedFragment instanceof AnalyzeSelectedDashboardFragment) {
            mSelectedDashboardFragment = (AnalyzeSelectedDashboardFragment) selectedFragment;
            // The detail pane starts hidden; onResume brings it back through dashboardWasSelected
            // if a gallery is still stored.
            FragmentHelper.hide(mSelectedDashboardFragment, getSupportFragmentManager(), false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onStart can compare it with the selected workspace after recreation.
        outState.putString(STATE_WORKSPACE_ID, mWorkspaceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_analyze, menu);
        mClearResults = menu.findItem(R.id.analyze_clear_results_menu_item);
        SLDSHelper.setUtilityIconLight(mClearResults, Icons.UtilityIcons.UtilityClose, 
                R.dimen.slds_square_icon_utility_medium);        
        SLDSHelper.updateMenuItemFontRegular(menu);

        // The menu can be created after a dashboard is already chosen, so the new item is matched
        // to the current selection here.
        toggleActionBarItems();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clearing drops the detail content and returns to the list; the item is still passed on
        // to the superclass.
        if (item.getItemId() == R.id.analyze_clear_results_menu_item) {
            clearSelectedDashboard();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment is cleared before showAnalyzeDashboardList wipes the stored selection and swaps
     * the panes.
     */
    private void clearSelectedDashboard() {
        mSelectedDashboardFragment.clear();
        showAnalyzeDashboardList();
    }

    private void notifySelectedDashboardOfBackPress() {
        // The detail fragment decides first; only when it returns true does the activity fall back
        // to the list.
        if (mSelectedDashboardFragment.backPressed()) {
            showAnalyzeDashboardList();
        }
    }

    @Override
    protected void onStart() {
        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.ANALYZE);
        // Paired with the unregister in onStop, so the @Subscribe handlers below only receive
        // events while the activity is started.
        EventBus.register(this);

        // Example: the list was loaded for workspace A and the user then picked B elsewhere. On
        // return the ids differ, so mWorkspaceId becomes B, any open dashboard is cleared and the
        // list is refreshed. A null id skips the check.
        if (mWorkspaceId != null
                && !mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            clearSelectedDashboard();
            mDashboardListFragment.onRefresh();
        }

        super.onStart();
    }

    @Override
    protected void onResume() {

        // A gallery still stored, for example after recreation, reopens the detail pane unless its
        // view is already built. With no gallery, the detail pane is hidden.
        if (AppUserSettings.INSTANCE.getSelectedGallery() != null) {
            if (!mSelectedDashboardFragment.viewIsBuilt()) {
                dashboardWasSelected(AppUserSettings.INSTANCE.getSelectedGallery());
            }
        } else {
            FragmentHelper.hide(mSelectedDashboardFragment, getSupportFragmentManager(), true);
        }

        super.onResume();
    }


    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }


    // Helper Methods

    public void toggleActionBarItems() {

        // Show our 'clear results' button only when we have selected a dashboard
        // This also determines if we are in the list or detail view
        if (mClearResults != null) {
            // Enabled and visible follow the same condition, so the item is never shown while
            // disabled.
            mClearResults.setEnabled(AppUserSettings.INSTANCE.getSelectedGallery() != null);
            mClearResults.setVisible(AppUserSettings.INSTANCE.getSelectedGallery() != null);
        }

        // Show the selected dashboard name
        if (AppUserSettings.INSTANCE.getSelectedGallery() != null) {
            // Only a selected gallery sets the title here; showAnalyzeDashboardList puts back the
            // default title itself.
            setToolbarTitle(AppUserSettings.INSTANCE.getSelectedGallery().getTitle());
        }
    }

    private void setToolbarTitle(String title) {
        // getSupportActionBar returns null when the activity has no action bar, so the title is
        // then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void dashboardWasSelected(AnalyzeGallery selectedGallery) {

        // Let analytics know what dashboard was selected (workbook or dashboard)
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put(UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_PARAM_TYPE.toString(), selectedGallery.getGalleryType().getUsageEvent().toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_SELECTED, paramMap);

        // We need to update the menu items when a dashboard is selected since
        // now the user has the option of clearing the current dashboard
        AppUserSettings.INSTANCE.setSelectedGallery(selectedGallery);

        // Requests details by gallery id over the bus. The selection is stored just before this,
        // and no subscriber for the reply appears in this class.
        EventBus.post(new GetDashboardDetailsEvent(selectedGallery.getId()));

        FragmentHelper.hide(mDashboardListFragment, getSupportFragmentManager(), true);

        if (mClearResults != null) {
            toggleActionBarItems();
        }

        // The list is hidden before the detail pane is shown, and the fragment is notified only
        // after both the selection and the visibility are in place.
        FragmentHelper.show(mSelectedDashboardFragment, getSupportFragmentManager(), true);

        mSelectedDashboardFragment.dashboardWasSelected();
    }

    public void showAnalyzeDashboardList() {
        setToolbarTitle(getResources().getString(R.string.title_analyze_activity));

        // The stored selection is cleared before toggleActionBarItems, which therefore hides the
        // clear-results item.
        AppUserSettings.INSTANCE.clearSelectedAnalyzeDashboardAndGallery();
        FragmentHelper.hide(mSelectedDashboardFragment, getSupportFragmentManager(), true);
        FragmentHelper.show(mDashboardListFragment, getSupportFragmentManager(), true);
        toggleActionBarItems();
    }

    public void selectedDashboardWasDeleted() {
        // The selection is cleared before the list is repopulated. The list is rebuilt from the
        // galleries cached in AppUserSettings, without a new request.
        AppUserSettings.INSTANCE.clearSelectedAnalyzeDashboardAndGallery();

        mSelectedDashboardFragment.clear();
        mDashboardListFragment.clear();
        mDashboardListFragment.handleAnalyzeGalleries(AppUserSettings.INSTANCE.getAnalyzeGalleries());
        showAnalyzeDashboardList();
    }
    

    @Override
    protected int getSelfNavDrawerItem() {
        // Menu id of the navigation drawer entry that this activity reports as its own.
        return R.id.menu_item_analyze;
    }



    // Back Press

    @Override
    public void onBackPressed() {
        // With a dashboard open, back goes to the detail fragment first; only from the list does
        // it reach the superclass.
        if (AppUserSettings.INSTANCE.getSelectedGallery() != null) {
            notifySelectedDashboardOfBackPress();
        } else {
            super.onBackPressed();
        }
    }


    // Handle Analyze Results

    @Subscribe
    public void handleAnalyzeGalleries(AnalyzeGalleries analyzeGalleries ) {
        // Gallery results go to the active pane. The detail fragment gets them only while its view
        // is not yet built, and the list gets them when nothing is selected.
        if (AppUserSettings.INSTANCE.getSelectedGallery() != null) {
            if (!mSelectedDashboardFragment.viewIsBuilt()) {
                mSelectedDashboardFragment.handleSelectedGallery(analyzeGalleries);
            }
        } else {
            mDashboardListFragment.handleAnalyzeGalleries(analyzeGalleries);
        }
    }

    @Subscribe
    @Override
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        // Any publish-task update refreshes the inherited title; the event's contents are not
        // read.
        setPublishTasksTitle(false);
    }

}
