package com.salesforce.socialstudio.ui.publish.drafts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.drafts.PublishDraftsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.DeletePublishPostEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.DeletePublishPostResponse;
import com.salesforce.socialstudio.core.rest.services.publish.compose.SavedDraftEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.UpdatePublishPostEventResponse;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.navigation.BaseNavigationActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.sharedcontent.UseSelectedContentListener;
import com.squareup.otto.Subscribe;

import org.parceler.Parcels;

/**
 * The entry point for the app's Publish Drafts list
 */
public class PublishDraftsActivity extends BaseNavigationActivity implements UseSelectedContentListener {

    /**
     * Bundle key for the workspace id, so a recreated activity can tell whether another workspace
     * was selected in the meantime.
     */
    private final String STATE_WORKSPACE_ID = "stateWorkspaceId";
    private String mWorkspaceId;
    private PublishDraftsFragment mPublishDraftsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_drafts_activity);

        // Registered here and unregistered only in onDestroy, so the @Subscribe handlers keep
        // receiving events while the activity is stopped but not yet destroyed.
        EventBus.register(this);

        // A saved id is replaced by the current selection if they differ; the drafts load below
        // runs in either case.
        if (savedInstanceState != null) {
            mWorkspaceId = savedInstanceState.getString(STATE_WORKSPACE_ID);

            /* if we just opened this activity and another workspace has been selected, update the current workspace and refresh the Cards */
            if ((mWorkspaceId != null) && (!mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId()))) {
                mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            }
        } else {
            /* if we're opening this activity for the first time, store the current workspace and refresh the Cards */
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
        }

        // Looked up after setContentView has inflated the layout. The listener is set before the
        // first refresh so that cards built from the response can report taps back to this
        // activity.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.publish_drafts_list_fragment);
        if (fragment instanceof PublishDraftsFragment) {
            mPublishDraftsFragment = ((PublishDraftsFragment) fragment);
        }
        mPublishDraftsFragment.setSelectedContentListener(this);

        // Every creation, including recreation, starts a fresh load; the result comes back through
        // handlePublishDrafts or handleError.
        startWaitingForPublishDrafts();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity can compare it with the workspace selected elsewhere.
        outState.putString(STATE_WORKSPACE_ID, mWorkspaceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Recorded on every start, so returning from another section marks drafts as the most
        // recent section.
        AppUserSettings.INSTANCE.setMostRecentSection(AppUserSettings.ApplicationSection.PUBLISH_DRAFTS);
        AppUserSettings.INSTANCE.refreshPublishMacros();

        /* if another workspace has been selected, change the current workspace and refresh the Cards */
        if ((mWorkspaceId != null) && (!mWorkspaceId.equals(AppUserSettings.INSTANCE.getSelectedWorkspace().getId()))) {
            mWorkspaceId = AppUserSettings.INSTANCE.getSelectedWorkspace().getId();
            startWaitingForPublishDrafts();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * A draft saved anywhere in the app reloads the whole list.
     */
    @Subscribe
    public void onSavedDraftEvent(SavedDraftEvent event) {
        startWaitingForPublishDrafts();
    }

    /**
     * Informs the user that the app is waiting for a publish drafts API response
     */
    public void startWaitingForPublishDrafts() {
        // Despite the name, this runs the full refresh: it clears the list, shows the spinner and
        // asks AppUserSettings for drafts.
        mPublishDraftsFragment.onRefresh();
    }

    /**
     * Called when a publish drafts response arrives, supplying the drafts to display
     * @param publishDraftsResponse - the response object
     */
    @Subscribe
    public void handlePublishDrafts(PublishDraftsResponse publishDraftsResponse) {
        // Replaces rather than appends, because the fragment clears its adapter first. An empty
        // list shows the no-data view.
        mPublishDraftsFragment.setPublishDrafts(publishDraftsResponse.getPublishDrafts());
    }

    /**
     * The interface callback for what happens when a user taps "Use Content" on a Card
     * @param publishPost - the post that corresponds to the Card the user was touching
     */
    @Override
    public void useSelectedContent(PublishPost publishPost) {
        // The post's own network type is passed on as the compose media type.
        startEditCompose(publishPost.getSocialPropertiesNetworkType(), publishPost);
    }

    @Override
    public void deleteSelectedContent(PublishPost contentComposeType) {
        confirmDeletionRequest(contentComposeType);
    }

    /**
     * Displays a popup that allows the user a chance to confirm that they want to delete this draft
     */

    public void confirmDeletionRequest(final PublishPost content) {
        // Cancel, back and a tap outside all dismiss without deleting. Only the positive button
        // calls deleteDraft.
        AlertDialog deleteDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage(getResources().getString(R.string.publish_drafts_delete_prompt))
                .setPositiveButton(getResources().getString(R.string.generic_delete_button_title), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteDraft(content);
                    }
                })
                .setNegativeButton(getString(R.string.generic_cancel_button_title), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();

        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();

        // Called after show(), once the dialog's text and button views exist.
        SLDSHelper.updateAlertDialogFont(deleteDialog);
    }

    public void deleteDraft(PublishPost draft) {
        // The spinner stays up until DeletePublishPostResponse triggers a reload, or until a
        // DELETE_PUBLISH_POST error stops it.
        mPublishDraftsFragment.startProgressIndicator();
        EventBus.post(new DeletePublishPostEvent(draft.getId()));
    }

    public void startEditCompose(SocialProperties.MediaType mediaType, PublishPost publishPost) {
        /* START EDIT COMPOSE VIEW LOGIC */

        Intent newComposeActivity = new Intent(PublishDraftsActivity.this, PublishComposeActivity.class);
        // Both extras are keyed by string resources, so PublishComposeActivity must read them with
        // the same keys.
        newComposeActivity.putExtra(getString(R.string.compose_publish_media_type_key), mediaType);
        newComposeActivity.putExtra(getString(R.string.publish_inspector_edit_post_key), Parcels.wrap(publishPost));
        publishPost.setIsDraft(false);
        publishPost.setIsPublishable(true);
        startActivity(newComposeActivity);
    }

    /**
     * Called if one of the network requests fails
     *  @param errorEvent - the response object containing a response message from the server
     */
    @Subscribe
    public void handleError(ErrorEvent errorEvent) {
        // Only draft loading and deletion failures are handled. Errors for other request types
        // reach default and leave this screen unchanged.
        switch (errorEvent.getErrorRequestType()) {
            case GET_PUBLISH_DRAFTS:
                // A load failure replaces the list with the error view, whose refresh button calls
                // onRefresh.
                mPublishDraftsFragment.showErrorView(getResources().getString(R.string.title_publish_drafts), getResources().getString(R.string.publish_drafts_load_error_text));
                break;
            case DELETE_PUBLISH_POST:
                // A failed delete keeps the current list and only stops the spinner started in
                // deleteDraft.
                mPublishDraftsFragment.stopProgressIndicator();
                PrettyToast.show(R.string.publish_inspector_delete_post_error);
                break;
            default:
                break;
        }
    }

    /**
     * Any post update reloads the list, since the edited post may no longer be a draft.
     */
    @Subscribe
    public void onUpdatePublishPostEventResponse(UpdatePublishPostEventResponse updatePublishPostEventResponse) {
        startWaitingForPublishDrafts();
    }

    @Subscribe
    public void getDeletePostResponse(DeletePublishPostResponse deletePublishPostResponse) {
        // After a successful delete the whole list is reloaded instead of removing just the one
        // row.
        PrettyToast.show(this.getString(R.string.publish_inspector_delete_post_success));
        startWaitingForPublishDrafts();
    }

    @Override
    @Subscribe
    public void handlePublishTasks(UpdatedPublishTasksEvent event) {
        setPublishTasksTitle(false);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return R.id.menu_item_drafts;
    }
}
