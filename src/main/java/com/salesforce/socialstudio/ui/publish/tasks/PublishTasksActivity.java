/*
 * Hosts the publish task list fragment and keeps it in step with the selected workspace and the
 * event bus. onCreate settles which workspace the screen belongs to, and onStart registers for bus
 * events and then either shows the cached task list or posts a GetPublishTasksEvent. Bus handlers
 * pass each PublishTaskListResponse or load error to the fragment. Bus events are received only
 * between onStart and onStop.
 */
package com.salesforce.socialstudio.ui.publish.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTaskListResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.GetPublishTasksEvent;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.squareup.otto.Subscribe;

/**
 * Main Publishing tasks activity that displays a list of tasks belonging to a workspace. It also
 * handles workspace changes, updated task lists and load errors.
 */
public class PublishTasksActivity extends BaseNavigationActivity {

    private final String STATE_WORKSPACE_ID = "stateWorkspaceId";

    /**
     * Workspace this screen last showed; onStart compares it with the current selection to notice
     * a switch.
     */
    private String mWorkspaceId;
    private PublishTaskListFragment mFragment;

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.menu_item_publish_tasks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_tasks_activity);

        // On re-creation, a saved id that differs from the current selection is replaced by the
        // current one; a saved null stays null, so onStart then takes the cached-or-fetch path.
        if (savedInstanceState != null) {
            mWorkspaceId = savedInstanceState.getString(STATE_WORKSPACE_ID);
            if (mWorkspaceId != null && !mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
                // If saved instance state workspace does not match current workspace
                // use current workspace.
                mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            }
        } else {
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
        }

        // Only a PublishTaskListFragment is kept; any other fragment at this id leaves mFragment
        // null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.publish_task_list_fragment);

        if (fragment instanceof PublishTaskListFragment) {
            mFragment = (PublishTaskListFragment) fragment;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_WORKSPACE_ID, mWorkspaceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Registering before any fetch is posted lets the response reach handleTaskList.
        EventBus.register(this);

        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.PUBLISH_TASKS);

        // This compares the current selection with the workspace last shown by this activity;
        // mWorkspaceId is updated here when the selection has changed.
        if (mWorkspaceId != null && !mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId())) {
            // Example: if workspace A was last shown and B is now selected, the id becomes B, the
            // list scrolls to the top and tasks for B are requested.
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            // if workspace has changed make sure the current fragment has scrolled to the top
            mFragment.scrollToTop();
            startWaitingForTaskList();
        } else {
            // When the workspace is unchanged, the list cached in AppUserSettings is shown as is,
            // and a request is made only if nothing is cached.
            if (AppUserSettings.INSTANCE.getPublishTasks() != null) {
                // show the cached task list
                mFragment.setTaskList(AppUserSettings.INSTANCE.getPublishTasks().getTaskList());
            } else {
                startWaitingForTaskList();
            }
        }

        super.onStart();
    }

    public void startWaitingForTaskList() {
        // Requests tasks for the currently selected workspace, not mWorkspaceId, and shows the
        // spinner until setTaskList or showErrorView stops it.
        EventBus.post(new GetPublishTasksEvent(AppUserSettings.INSTANCE.getSelectedWorkspace().getId()));
        mFragment.startProgressIndicator();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the task list; the request code is not checked.
        if (resultCode == RESULT_OK) {
            startWaitingForTaskList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setToolbarTitle();
        SLDSHelper.updateMenuItemFontRegular(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    private void setToolbarTitle() {
        // The title is set only once a task list is cached; its count is the total posts from that
        // list's metadata, so 12 gives the menu title followed by " (12)".
        if (AppUserSettings.INSTANCE.getPublishTasks() != null) {
            TypeFaceTextView titleTextView = (TypeFaceTextView) findViewById(R.id.publish_tasks_title);

            final String title = getResources().getString(R.string.menu_title_publish_tasks)
                    + " ("
                    + AppUserSettings.INSTANCE.getPublishTasks().getMetaData().getTotalPosts()
                    + ")";

            if (getSupportActionBar() != null) {
                titleTextView.setText(title);
            }
        }
    }

    @Subscribe
    public void handleTaskList(PublishTaskListResponse message) {
        // The title reads its count from AppUserSettings, not from this message; the fragment then
        // receives the message's tasks.
        setToolbarTitle();
        mFragment.setTaskList(message.getTaskList());
    }

    @Subscribe
    public void handleError(ErrorEvent error) {

        // Only errors from a GET_PUBLISH_TASKS request reach the fragment, as the load-error
        // panel; other request types are ignored here.
        switch (error.getErrorRequestType()) {
            case GET_PUBLISH_TASKS:
                mFragment.showErrorView(
                        getResources().getString(R.string.publish_task_error_title),
                        getResources().getString(R.string.publish_task_load_error_text));
                break;
            default:
                break;
        }

    }

    @Override
    @Subscribe
    public void handlePublishTasks(UpdatedPublishTasksEvent message) {
        setPublishTasksTitle(false);
    }

}
