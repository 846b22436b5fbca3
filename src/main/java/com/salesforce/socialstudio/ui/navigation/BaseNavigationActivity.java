/*
 * Base class for screens that share the side navigation drawer. onPostCreate wires the toolbar,
 * hides the publish entries when the client's publish feature is off, fills the workspace header
 * and installs the drawer toggle. onResume repeats the toggle, checked item, tasks title and
 * header setup. Choosing another drawer item closes the drawer, then after a short delay starts
 * the target screen with no transition animation and finishes the current one. Opening the drawer
 * refreshes the publish-tasks count and requests notifications, whose unacknowledged count later
 * appears in the notifications title.
 */
package com.salesforce.socialstudio.ui.navigation;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.salesforce.marketingcloudcommon.notificationcenter.core.api.NotificationAPI;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.rest.services.usage.UsageTrackingEvent;
import com.salesforce.socialstudio.core.service.notifications.NotificationCenterService;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.analyze.AnalyzeActivity;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.more.MoreActivity;
import com.salesforce.socialstudio.ui.notifications.NotificationsActivity;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.drafts.PublishDraftsActivity;
import com.salesforce.socialstudio.ui.publish.sharedcontent.SharedContentActivity;
import com.salesforce.socialstudio.ui.publish.tasks.PublishTasksActivity;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchActivity;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.List;
import java.util.Map;

public abstract  class BaseNavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, NotificationAPI.NotificationsAPIListener{

    /**
     * May be null when the layout has no drawer_layout view, and the drawer helpers check for
     * that.
     */
    protected DrawerLayout mDrawerLayout;
    /**
     * Replaced by every call to setupActionBarToggle, so configuration changes reach the latest
     * toggle.
     */
    private ActionBarDrawerToggle mActionDrawerToggle;
    /**
     * Created near the end of onPostCreate. The header and menu click handlers that use it run
     * only after onPostCreate has returned.
     */
    private Handler mHandler;
    protected NavigationView mNavigationView;
    private NotificationCenterService mNotificationService;
    /**
     * Milliseconds to wait after closing the drawer before launching the next screen, so the close
     * starts before the switch.
     */
    private static final int NAVDRAWER_LAUNCH_DELAY = 250;


    /**
     * Id of the drawer item for the current screen. It is used to check that item and to ignore
     * taps on it.
     */
    protected abstract int getSelfNavDrawerItem();

    protected abstract void handlePublishTasks(UpdatedPublishTasksEvent event);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mNavigationView = (NavigationView) findViewById(R.id.navigation);
        mNotificationService = new NotificationCenterService(this);

        // With publishing off, all four publish-related entries are hidden. setPublishTasksTitle
        // also does nothing in that case.
        if(!AppUserSettings.INSTANCE.getClientFeatures().isPublishEnabled()){
            mNavigationView.getMenu().findItem(R.id.menu_item_publish).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.menu_item_publish_tasks).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.menu_item_shared_content).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.menu_item_drafts).setVisible(false);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The header is the navigation view's first header view and is cast to RelativeLayout, so
        // a different root view in the header layout would throw ClassCastException.
        RelativeLayout headerLayout = (RelativeLayout) mNavigationView.getHeaderView(0);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mNavigationView.getContext(), WorkspaceActivity.class);
                startActivity(intent);

                // Both animation ids suppress the transition, so the workspace screen appears
                // without the default animation.
                overridePendingTransition(R.anim.animation_activity_none, R.anim.animation_activity_none);

                // The drawer is closed only after the delay, once the workspace screen has been
                // started behind it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeNavDrawer();
                    }
                }, NAVDRAWER_LAUNCH_DELAY);

            }
        });
        // Reads the currently selected workspace. onResume calls this again so the header catches
        // changes made on the workspace screen.
        populateWorkspaceHeader();
        mHandler = new Handler();
        SLDSHelper.updateMenuItemFont(mNavigationView);
        mNavigationView.setNavigationItemSelectedListener(this);
        // Toggle and checked-item setup are repeated in onResume, so both stay current after the
        // activity comes back to the front.
        setupActionBarToggle();
        setCheckedNavigationItem();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding lets the toggle update the drawer indicator for the new configuration.
        mActionDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupActionBarToggle();
        setCheckedNavigationItem();
        setPublishTasksTitle(false);
        setNotificationTitle(false);
        populateWorkspaceHeader();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted on every return from the stopped state, not on first start.
        EventBus.post(new UsageTrackingEvent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reordered screens arrive here rather than in onCreate, so the transition is suppressed
        // again for that path.
        overridePendingTransition(R.anim.animation_activity_none, R.anim.animation_activity_none);
    }


    /**
     * Does nothing when publishing is disabled or when tasks or the menu item are missing.
     * Otherwise it sets the title to the base text, with the total post count appended only when
     * the task list is non-empty. refreshTasks asks AppUserSettings to reload tasks before the
     * stored values are read.
     */
    public void setPublishTasksTitle(boolean refreshTasks) {
        String publishTasksText;
        if(AppUserSettings.INSTANCE.getClientFeatures().isPublishEnabled()) {
            publishTasksText = getResources().getString(R.string.menu_title_publish_tasks);
            if(refreshTasks) {
                AppUserSettings.INSTANCE.refreshPublishTasks();
            }

            if(AppUserSettings.INSTANCE.getClientFeatures().isPublishEnabled()){
                MenuItem publishTasksMenuItem = mNavigationView.getMenu().findItem(R.id.menu_item_publish_tasks);


                if((AppUserSettings.INSTANCE.getPublishTasks() != null) && (publishTasksMenuItem != null)) {
                    // The number shown is the metadata's total posts, not the list size. For
                    // example, 3 tasks with a total of 7 posts gives "<base title> (7)". An empty
                    // list resets the title to the plain text.
                    if (AppUserSettings.INSTANCE.getPublishTasks().getTaskList().size() > 0) {
                        publishTasksText = getResources().getString(R.string.menu_title_publish_tasks) + " (" + AppUserSettings.INSTANCE.getPublishTasks().getMetaData().getTotalPosts() + ")";
                        publishTasksMenuItem.setTitle(publishTasksText);
                        SLDSHelper.applyFontToMenuItem(publishTasksMenuItem);
                    } else {
                        publishTasksMenuItem.setTitle(publishTasksText);
                        SLDSHelper.applyFontToMenuItem(publishTasksMenuItem);
                    }
                }
            }



        }
    }

    /**
     * Only starts a fetch when asked. The notifications title itself is set in OnItemsLoaded, not
     * here.
     */
    public void setNotificationTitle(boolean refreshNotifications){
        if(refreshNotifications) {
            mNotificationService.getNotifications(1, false, false);
        }
    }

    /**
     * Builds a new toggle, installs it as the drawer listener and syncs the toolbar indicator with
     * the drawer's current open state. It does nothing when the layout has no drawer.
     */
    private void setupActionBarToggle() {
        if (mDrawerLayout != null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            mActionDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                @Override
                public void onDrawerStateChanged(int newState) {
                    super.onDrawerStateChanged(newState);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // Opening the drawer triggers a task refresh and a notification request, so
                    // both counts are updated when the menu is shown.
                    setPublishTasksTitle(true);
                    setNotificationTitle(true);
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_OPENED);
                }

            };

            mDrawerLayout.setDrawerListener(mActionDrawerToggle);
            mActionDrawerToggle.syncState();
        }

    }

    /**
     * Needs a selected workspace with a non-null logo URL. An empty URL shows the default image
     * directly. Otherwise the logo is loaded through WebServicesUtils, which is also passed the
     * default image.
     */
    public void populateWorkspaceHeader() {
        RelativeLayout headerLayout = (RelativeLayout) mNavigationView.getHeaderView(0);
        TypeFaceTextView wsName = headerLayout.findViewById(R.id.nav_workspace_name);
        ImageView wsProfileImage = headerLayout.findViewById(R.id.nav_workspace_profile_image);

        Workspace selectedWorkspace = AppUserSettings.INSTANCE.getSelectedWorkspace();
        if(!selectedWorkspace.getLogoUrl().isEmpty()){
            WebServicesUtils.setImage(selectedWorkspace.getLogoUrl(), wsProfileImage, PictureFitHelper.FitType.FILL,
                    SecureContentProxyHelper.getInstance(), 400L, true, null, ContextCompat.getDrawable(wsProfileImage.getContext(), R.drawable.default_workspace));
        } else {
            wsProfileImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_workspace));
        }
        wsName.setText(selectedWorkspace.getName());
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (isNavDrawerOpen()) {
            closeNavDrawer();
        } else {
            super.onBackPressed();
        }
    }

    protected boolean isNavDrawerOpen() {
        // Only the drawer on the START edge is considered.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    protected void closeNavDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // The drawer closes even when the current screen's own item is tapped.
        closeNavDrawer();

        //Prevent the selected navigation item from loading again
        if(menuItem.getItemId() == getSelfNavDrawerItem()){
            // Returning false tells NavigationView not to show the tapped item as newly selected.
            // The item is already checked for this screen.
            return false;
        }

        // The launch waits for the delay so the drawer close begins first. finish() then removes
        // this screen, so switching between drawer items does not build up a back stack of these
        // screens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityOfMenuItem(menuItem);
                overridePendingTransition(R.anim.animation_activity_none, R.anim.animation_activity_none);
                finish();
            }
        }, NAVDRAWER_LAUNCH_DELAY);


        return true;
    }

    /**
     * Each case logs its analytics event and then starts the target with
     * FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance forward instead of
     * stacking a new one. Ids with no case do nothing.
     */
    private void startActivityOfMenuItem(MenuItem menuItem) {
        Intent intent;
        switch(menuItem.getItemId()){
            case R.id.menu_item_analyze:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_ANALYZE_SELECTED);
                intent = new Intent(this, AnalyzeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_drafts:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_PUBLISH_DRAFTS_SELECTED);
                intent = new Intent(this, PublishDraftsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_engage:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_ENGAGE_SELECTED);
                intent = new Intent(this, EngageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_more:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_MORE_SELECTED);
                intent = new Intent(this, MoreActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_notifications:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.NOTIFICATIONS_CENTER_LOADED);
                intent = new Intent(this, NotificationsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_publish:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_PUBLISH_SELECTED);
                intent = new Intent(this, PublishCalendarActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_publish_tasks:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_PUBLISH_TASKS_SELECTED);
                intent = new Intent(this, PublishTasksActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_quick_search:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_QUICK_SEARCH_SELECTED);
                intent = new Intent(this, QuickSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_item_shared_content:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.MENU_SHARED_CONTENT_SELECTED);
                intent = new Intent(this, SharedContentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            default : break;
        }
    }

    /**
     * Checks the first top-level item whose id matches this screen and stops there. Items inside
     * submenus are not searched.
     */
    public void setCheckedNavigationItem() {
        if (mNavigationView != null) {
            final Menu menu = mNavigationView.getMenu();
            final int numberOfMenuItems = menu.size();

            for(int i = 0; i < numberOfMenuItems; i++) {
                final MenuItem menuItem = menu.getItem(i);

                if (menuItem.getItemId() == getSelfNavDrawerItem()) {
                    menuItem.setChecked(true);
                    return;
                }
            }
        }
    }

    @Override
    public void OnItemsLoaded(List<Notification> notifications, boolean viewCacheData, Map<String, Object> responseHeaderMap) {
        MenuItem notificationMenuItem = mNavigationView.getMenu().findItem(R.id.menu_item_notifications);
        String notificationMenuText = getResources().getString(R.string.menu_title_notifications);
        // The count is read from the response header map under the
        // UNACKNOWLEDGED_NOTIFICATION_COUNT key. A null map, a missing key, a non-Integer value or
        // zero all give the plain title. For example, 4 gives "<title> (4)".
        Object unacknowledgedCount = responseHeaderMap != null ? responseHeaderMap.get("UNACKNOWLEDGED_NOTIFICATION_COUNT") : null;
        boolean hasUnacknowledgedItems = unacknowledgedCount instanceof Integer && (Integer) unacknowledgedCount > 0;
        notificationMenuItem.setTitle(hasUnacknowledgedItems ? notificationMenuText + " (" + unacknowledgedCount + ")" : notificationMenuText);
        SLDSHelper.applyFontToMenuItem(notificationMenuItem);
    }

    /**
     * Single-notification updates leave the drawer title unchanged.
     */
    @Override
    public void OnUpdate(Notification updatedNotification) {

    }

    /**
     * On errors the notifications title keeps whatever it last showed.
     */
    @Override
    public void OnApiError(String message, String exception) {

    }
}
