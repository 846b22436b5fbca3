package com.salesforce.socialstudio.ui.publish.inspector.info;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItem;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.publish.post.UpdatePublishPostTargetBody;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCase;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.DeletePublishPostEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.DeletePublishPostResponse;
import com.salesforce.socialstudio.core.rest.services.publish.compose.UpdatePublishPostTargetEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.UpdatePublishPostTargetSuccess;
import com.salesforce.socialstudio.core.rest.services.publish.postcase.PatchPublishPostCaseEvent;
import com.salesforce.socialstudio.core.rest.services.publish.postcase.PatchPublishPostCaseResponse;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.core.utilities.WebIntentLauncher;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;
import com.salesforce.socialstudio.ui.generic.FullScreenImageViewActivity;
import com.salesforce.socialstudio.ui.generic.FullScreenVideoViewActivity;
import com.salesforce.socialstudio.ui.generic.MediaType;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;
import com.salesforce.socialstudio.ui.publish.InstagramHelper;
import com.salesforce.socialstudio.ui.publish.PublishPermissionHelper;
import com.salesforce.socialstudio.ui.publish.PublishPostInspectorViewModel;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorDataLoaded;
import com.squareup.otto.Subscribe;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.listeners.DownloadListener;
import com.timmystudios.webservicesutils.model.DownloadedItem;
import com.timmystudios.webservicesutils.utils.FileUtils;
import com.timmystudios.webservicesutils.utils.thread.WorkerThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Fragment with the information about the item selected from the calendar
 */
public class PublishInspectorInfoFragment extends Fragment implements
        ContentMediaClickListener,
        ContentURLClickListener,
        PublishInspectorInfoApprovalView.ApprovalButtonsClickListener{

    private WorkerThread workerThread = new WorkerThread();
    private ListView mListView;
    private PublishInspectorInfoListViewAdapter mListViewAdapter;
    private boolean mApprovalButtonsEnabled = true;
    private boolean mShowInstagramAcknowledgeAlert = false;
    private PublishInspectorInfoFragmentListener listener;

    /**
     * Bundle keys for the two flags written in onSaveInstanceState and read back in onCreateView.
     */
    private String STATE_APPROVAL_BUTTONS_ENABLED = "approvalButtonsState";
    private String STATE_SHOW_INSTAGRAM_ACKNOWLEDGE_ALERT = "showAcknowledgeAlert";

    /**
     * Request code used when opening the compose screen to edit the post.
     */
    public static final int INTENT_EDIT_PUBLISH_COMPOSE = 1;


    /**
     * Implemented by the host activity to handle the duplicate cell.
     */
    public interface PublishInspectorInfoFragmentListener {
        void onDuplicatePost();
    }
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.publish_inspector_info_fragment, parent, false);

        mListView = (ListView) view.findViewById(R.id.publish_inspector_detail_scroll_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mListViewAdapter.getItem(position);
                if (item != null){
                    // These markers must match the strings added to the cell list in
                    // displayCardInformationIfAvailable. Other items (the approval case, the view
                    // model, the info rows) never equal them, so clicking those does nothing here.
                    if (item.equals("deleteCell")) {
                        onDelete();
                    } else if (item.equals("editCell")) {
                        onEdit();
                    } else if (item.equals("duplicateCell")){
                        onDuplicatePost();
                    }
                }
            }
        });

        // if we are restoring from a state then we need to maintaint the current state of the view
        if (savedInstanceState != null) {
            // Restored before the list is built, so the first adapter uses the saved button state
            // and the following onStart still sees a pending acknowledgement.
            mApprovalButtonsEnabled = savedInstanceState.getBoolean(STATE_APPROVAL_BUTTONS_ENABLED);
            mShowInstagramAcknowledgeAlert = savedInstanceState.getBoolean(STATE_SHOW_INSTAGRAM_ACKNOWLEDGE_ALERT);
        }

        displayCardInformationIfAvailable();
        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Bus events reach these @Subscribe handlers only between onStart and onStop. A response
        // posted while the fragment is stopped is not delivered here.
        EventBus.register(this);

        // This value is set when the downloaded content has been handed over to Instagram
        if (mShowInstagramAcknowledgeAlert) {
            mShowInstagramAcknowledgeAlert = false;
            launchInstagramDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives duplicate requests only if it implements
        // PublishInspectorInfoFragmentListener. The reference is dropped in onDetach.
        if (context instanceof PublishInspectorInfoFragmentListener){
            listener = (PublishInspectorInfoFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Updates the publish post view model and reloads the UI
     * @param dataLoadedEvent PublishInspectorDataLoadedEvent
     */
    @Subscribe
    public void updatePublishPostViewModel(PublishInspectorDataLoaded dataLoadedEvent){
        // Posted when the host has loaded data. The list is rebuilt from the host's current post
        // and cases, not from the event.
        displayCardInformationIfAvailable();
    }

    /**
     * Gets the lis tview
     * @return View
     */
    public View getListView(){
        return mListView;
    }

    /**
     * Displays card information if it is available in the Publish Inspector
     */
    public void displayCardInformationIfAvailable(){
        PublishPost post = getPost();
        // Nothing is rebuilt until the host can supply both the post and its cases; the previous
        // adapter, if any, stays in place. Each call builds a new adapter from scratch, so the
        // order of additions below is the order on screen.
        if (post != null
                && getCases() != null){

            // Check to see if we should activate the approval buttons
            List<Object> cellsList = new ArrayList<>();

            // Action cells appear only when the info tab is the one chosen to carry the feed card.
            // The info rows from PublishInspectorInfoHelper are added either way.
            if (showFeedCard()){
                PublishPostCase approvalCase = getApprovalCase();
                if (approvalCase != null)
                    cellsList.add(approvalCase);

                // Check our instagram state
                if (getIsInstagramCellVisible()){
                    cellsList.add("instagramCell");
                }

                cellsList.add(new PublishPostInspectorViewModel(getCalendarItem(),
                        post,
                        getCases()));
                cellsList.add("separatorCell");
                cellsList.add("duplicateCell");

                // Edit and delete are offered only for posts that are not posted and not
                // ALL_DARK_PUBLISHED. A posted or dark-published post in one of the three mobile
                // publish request states gets delete only. Any other posted state gets neither.
                if (!post.getIsPosted() && post.getStatus() != PublishPost.PublishPostStatus.ALL_DARK_PUBLISHED.getStatusId()){
                    cellsList.add("editCell");
                    cellsList.add("deleteCell");
                    cellsList.add("separatorCell");
                } else if (post.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_SENT.getStatusId()
                        || post.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_ACKNOWLEDGED.getStatusId()
                        || post.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_DECLINED.getStatusId()){
                    cellsList.add("deleteCell");
                    cellsList.add("separatorCell");
                }
            }

            List<PublishInspectorInfoObject> list = PublishInspectorInfoHelper.getAllPublishInspectorInfo(post, getCalendarItem());
            cellsList.addAll(list);
            cellsList.add("separatorCell");

            mListViewAdapter = new PublishInspectorInfoListViewAdapter(getContext(), cellsList);
            mListViewAdapter.setCardImageClickListener(this);
            mListViewAdapter.setApprovalsClickListener(this);
            mListViewAdapter.setURLClickListener(this);
            mListViewAdapter.setPostToInstagramClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPostToInstagram();
                }
            });
            mListViewAdapter.setPostToInstagramDeclinedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPostToInstagramDeclined();
                }
            });
            // Applies the remembered button state to the new adapter, so buttons disabled during a
            // request stay disabled across rebuilds.
            mListViewAdapter.setApprovalButtonsEnabled(mApprovalButtonsEnabled);
            mListView.setAdapter(mListViewAdapter);
        }
    }

    /**
     * Gets if the instagram cell should be displayed.
     * We display the cell if a mobile publish request has been sent for the post.
     * @return True if it should shown
     */
    private boolean getIsInstagramCellVisible(){
        PublishPost post = getPost();
        // Only the REQUESTS_SENT state shows the cell; ACKNOWLEDGED and DECLINED do not. A missing
        // post hides it.
        return post != null && post.getStatus() == PublishPost.PublishPostStatus.STATUS_MOBILE_PUBLISH_REQUESTS_SENT.getStatusId();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Both flags are saved so that an approval in flight and a pending Instagram
        // acknowledgement survive recreation.
        savedInstanceState.putBoolean(STATE_APPROVAL_BUTTONS_ENABLED, mApprovalButtonsEnabled);
        savedInstanceState.putBoolean(STATE_SHOW_INSTAGRAM_ACKNOWLEDGE_ALERT, mShowInstagramAcknowledgeAlert);
        super.onSaveInstanceState(savedInstanceState);
    }

    // PUBLISH APPROVALS

    /**
     * Gets the current case to display for approvals.
     *
     * If the publish post has a case which user needs to approve, then
     * we should display the approval images and allow the user to either approve
     * or reject the post.
     *
     * @return {@link PublishPostCase}
     */
    private PublishPostCase getApprovalCase(){
        List<PublishPostCase> caseList = getCases();

        // Only the first case is considered, even when several exist. It is returned only if it
        // has approvers and progress, the user id is known, the status is ACTIVE, step is less
        // than totalSteps, and the case is pending for this user. step and totalSteps are strings
        // parsed as decimal ints: step "1" of "3" qualifies, "3" of "3" does not. A non-numeric
        // value makes parseInt throw NumberFormatException. The null checks come first in the
        // condition, so parsing only runs on values that are present.
        if (caseList != null && caseList.size() != 0){
            String currentUserId = null;

            if (AppUserSettings.INSTANCE.getUserDetails() != null
                    && AppUserSettings.INSTANCE.getUserDetails().getUser() != null){
                currentUserId = AppUserSettings.INSTANCE.getUserDetails().getUser().getUserId();
            }

            // Right now only handles the one case (if multiple exist), so it only looks at the
            // first case
            PublishPostCase approvableCase = caseList.get(0);

            // Are we approving?
            if (approvableCase.getApprovers() != null // Have approvers
                    && approvableCase.getProgress() != null // are we ready to be approved?
                    && currentUserId != null // Do we have a user id?
                    && approvableCase.getProgress().getStep() != null // Have the current step in the approval process
                    && approvableCase.getProgress().getTotalSteps() != null // Have the total number of approvals
                    && approvableCase.getStatus().equals(PublishPostCase.CaseStatus.ACTIVE.getStatusName()) // Have a valid status
                    && (Integer.parseInt(approvableCase.getProgress().getStep()) // Still within the approval step range
                    < Integer.parseInt(approvableCase.getProgress().getTotalSteps()) )
                    && approvableCase.getCasePendingForApprover(currentUserId)){ // Is this case pending for the approver

                // If we have made it this far, then we need to display the approval buttons
                return approvableCase;
            }
        }

        // No cases, no signed-in user, or a case not waiting on this user all mean no approval
        // cell is added.
        return null;
    }

    /**
     * Checks if we should display the feed card
     *
     * @return boolean true if displayed
     */
    private boolean showFeedCard(){
        if (getActivity() != null){
            // The cast requires the host to be a PublishInspectorActivity. The getters below rely
            // on the same host and return null (false here) when the fragment is not attached.
            return ((PublishInspectorActivity)getActivity()).getTabWithFeedCard() == PublishInspectorActivity.InspectorTab.INFO;
        }

        return false;
    }

    /**
     * Returns the publish post from the parent activity
     */
    private PublishPost getPost(){
        return getActivity() == null ? null : ((PublishInspectorActivity)getActivity()).getPost();
    }

    /**
     * Gets the list of post cases from the parent activity
     * @return {@link PublishPostCase}
     */
    private List<PublishPostCase> getCases(){
        return getActivity() == null ? null : ((PublishInspectorActivity)getActivity()).getCases();
    }

    /**
     * Gets the Calendar item from the parent activity
     * @return {@link CalendarItem}
     */
    private CalendarItem getCalendarItem(){
        return getActivity() == null ? null : ((PublishInspectorActivity)getActivity()).getCalendarItem();
    }

    // CLICK LISTENER METHODS

    /**
     * Invoked when a media has been clicked
     *
     * @param mediaType {@link MediaType}
     * @param mediaUrl  Media URL
     */
    @Override
    public void contentMediaClicked(MediaType mediaType, String mediaUrl) {
        if (mediaType == MediaType.IMAGE){
            displayFullScreenImageView(mediaUrl);
        } else if (mediaType == MediaType.VIDEO){
            displayFullScreenVideoView(mediaUrl);
        }
    }

    /**
     * Displays full screen media items
     *
     * @param mediaUrl Media URL
     */
    private void displayFullScreenImageView(String mediaUrl) {
        final Intent LAUNCH_INTENT = new Intent(getActivity(), FullScreenImageViewActivity.class);
        LAUNCH_INTENT.putExtra(
                getResources().getString(R.string.fullscreen_image_view_url_key),
                mediaUrl);
        startActivity(LAUNCH_INTENT);
        // The popup animations replace the default transition for this launch only.
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    /**
     * Displays full screen video view
     *
     * @param mediaUrl Media URL
     */
    private void displayFullScreenVideoView(String mediaUrl) {
        final Intent LAUNCH_INTENT = new Intent(getActivity(), FullScreenVideoViewActivity.class);
        LAUNCH_INTENT.putExtra(
                getResources().getString(R.string.fullscreen_video_view_url_key),
                mediaUrl);
        startActivity(LAUNCH_INTENT);
        getActivity().overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    // APPROVE

    /**
     * Callback method handles when the approval button has been
     * selected.
     *
     */
    @Override
    public void approvalButtonSelected() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_APPROVED);

        EventBus.post(new PatchPublishPostCaseEvent(
                PatchPublishPostCaseEvent.ApprovalStatus.APPROVED,
                null,
                getApprovalCase()));
        // Stays false until a PatchPublishPostCaseResponse or a PATCH_PUBLISH_CASE error arrives.
        // It is saved with the instance state, so a recreated fragment keeps the buttons disabled
        // while the request is in flight. getApprovalCase is evaluated again at click time rather
        // than taken from the list.
        mApprovalButtonsEnabled = false;

        ((PublishInspectorActivity)getActivity()).startProgressIndicator();
    }

    // REJECT

    /**
     * Callback method used to handle when a user has selected to reject the a post. Creates and rejects
     * the case
     *
     */
    @Override
    public void rejectedButtonSelected(String rejectionReason) {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_REJECTED);

        EventBus.post(new PatchPublishPostCaseEvent(
                PatchPublishPostCaseEvent.ApprovalStatus.REJECTED,
                rejectionReason,
                getApprovalCase()));
        mApprovalButtonsEnabled = false;

        ((PublishInspectorActivity)getActivity()).startProgressIndicator();
    }

    /**
     * Handles the patch case response
     *
     * @param patchCaseResponse {@link PatchPublishPostCaseResponse}
     */
    @Subscribe
    public void getPatchCaseResponse(PatchPublishPostCaseResponse patchCaseResponse) {
        boolean postHasBeenPosted = false;

        // Determine if this post has actually been posted
        // If a post has a scheduled time, it will not be posted unless the scheduled timed
        // has elapsed already
        if (patchCaseResponse.getApprovalStatus() == PatchPublishPostCaseEvent.ApprovalStatus.APPROVED) {
            PublishPost post = getPost();
            // An approval counts as posted when there is no schedule or the scheduled time has
            // already passed. A post scheduled for tomorrow stays unposted. A rejection is never
            // treated as posted.
            if (post.getScheduledDate() == null || post.getScheduledDate().before(new Date())) {
                postHasBeenPosted = true;
            }

            PrettyToast.show(
                    getString(R.string.publish_inspector_approvals_post_approved)
            );
        } else {
            PrettyToast.show(
                    getString(R.string.publish_inspector_approvals_post_rejected)
            );
        }

        // Re-enabled here. The value takes effect the next time displayCardInformationIfAvailable
        // builds an adapter.
        mApprovalButtonsEnabled = true;
        ((PublishInspectorActivity)getActivity()).refreshInspector(postHasBeenPosted);
        ((PublishInspectorActivity)getActivity()).setActivityResultOK();
    }

    /**
     * Used to handle any error events that is raised during the approvals process
     * This will stop the progress indicator in the activity and will show an error message to the user
     * @param event {@link ErrorEvent}
     */
    @Subscribe
    public void getPatchCaseError(ErrorEvent event){
        // ErrorEvent is shared by several requests. Only these three request types are handled,
        // and any other type is ignored. Only the approval error re-enables the approval buttons,
        // and it updates the current adapter directly.
        if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.PATCH_PUBLISH_CASE){
            // Error occurred trying to perform approval
            ((PublishInspectorActivity)getActivity()).stopProgressIndicator();
            PrettyToast.show( getString(R.string.publish_inspector_approvals_error));
            mApprovalButtonsEnabled = true;
            mListViewAdapter.setApprovalButtonsEnabled(mApprovalButtonsEnabled);
        }else if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.DELETE_PUBLISH_POST){
            // Error occurred trying to delete the post
            ((PublishInspectorActivity)getActivity()).stopProgressIndicator();
            PrettyToast.show(getString(R.string.publish_inspector_delete_post_error));
        }else if (event.getErrorRequestType() == ErrorEvent.ErrorRequestType.UPDATE_POST_TARGETS){
            // Error occured trying to to update the posts target.
            ((PublishInspectorActivity)getActivity()).stopProgressIndicator();
            PrettyToast.show(getString(R.string.publish_inspector_post_targets_update_error));
        }
    }

    /*
    * Returns the Context used to display dialogs
    *
    * @return {@link Context}
    */
    @Override
    public Context getActivityContextForDialogDisplay() {
        return getContext();
    }

    // EDIT POST

    /**
     * Launches editing of the post if the network and permissions allow it
     */
    private void onEdit() {
        final PublishPost POST = getPost();

        // Twitter, LinkedIn and Instagram Business posts can be edited with the matching account permissions
        if (POST.getNetworkType() == PublishConstants.NetworkType.TWITTER
                || POST.getNetworkType() == PublishConstants.NetworkType.LINKEDIN
                || POST.getNetworkType() == PublishConstants.NetworkType.INSTAGRAM_BUSINESS){
            // Twitter, LinkedIn and Instagram Business look up accounts by the post's own
            // social-properties network type. At least one usable account is needed to open the
            // editor.
            if (PublishPermissionHelper.getAvailableAccountsByPost(POST, POST.getSocialPropertiesNetworkType()).size() > 0 ){
                startEditCompose(POST.getNetworkType());
            } else {
                showInsufficientPermissionsError();
            }

            return;
        } else if (POST.getNetworkType() == PublishConstants.NetworkType.FACEBOOK
                && !POST.hasAssetType(PublishAssetType.VIDEO)){   // We do not allow editing for facebook videos
            if (POST.getStatus() == PublishPost.PublishPostStatus.ALL_DARK_PUBLISHED.getStatusId()){   // We do not allow editing for unpublished posts
                PrettyToast.show(getString(R.string.publish_inspector_unable_to_edit_unpublished_post));
            } else if (PublishPermissionHelper.getAvailableAccountsByPost(POST, SocialProperties.MediaType.FACEBOOK).size() > 0 ){
                startEditCompose(PublishConstants.NetworkType.FACEBOOK);
            } else {
                showInsufficientPermissionsError();
            }

            return;
        }

        // Reached for every other network, and for Facebook posts that carry a video asset.
        PrettyToast.show(getString(R.string.publish_inspector_unable_to_edit));
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(UsageAnalytics.EventKeys.NETWORK_PARAM_NAME.toString(), getNetworkKeyForPost().toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_EDIT_NETWORK_NOT_SUPPORTED, extraParams);
    }

    /**
     * OnClick method which handles launching the alert dialog which allows
     * the user to decline a post to instagram
     */
    private void onPostToInstagramDeclined(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setTitle(getString(R.string.publish_inspector_post_to_instagram_reject_dialog_title))
                .setMessage(getString(R.string.publish_inspector_post_to_instagram_reject_dialog_description))
                .setPositiveButton(getString(R.string.publish_inspector_post_to_instagram_reject_dialog_reject_post), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postToInstagramDeclinedAndConfirmed();
                    }
                })
                .setNegativeButton(getString(R.string.generic_cancel_button_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelled!
                    }
                });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
        SLDSHelper.updateAlertDialogFont(alert);
    }

    /**
     * Marks the post target as declined
     */
    private void postToInstagramDeclinedAndConfirmed(){

        // Mark event as declined
        Map<String, String> stringStringMap = new ArrayMap<>();
        stringStringMap.put(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_ACTION_TYPE.toString(),
                UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_VALUE_DECLINED.toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM,
                stringStringMap);

        PublishPost post = getPost();
        // Only the first target is marked declined. With no targets nothing is sent and no
        // progress indicator starts, although the analytics event has already been logged.
        if (post != null && post.getTargets() != null
                && post.getTargets().size() > 0) {
            EventBus.post(
                    new UpdatePublishPostTargetEvent(
                            post.getId(),
                            post.getTargets().get(0).getId(),
                            new UpdatePublishPostTargetBody(UpdatePublishPostTargetBody.UpdatePublishPostTargetStatus.TARGET_STATUS_DECLINED)
                    ));

            ((PublishInspectorActivity)getActivity()).startProgressIndicator();
        }
    }

    /**
     * Subscribe listener which handles a successful response from updating a post target
     *
     * @param updatePublishPostTargetSuccess {@link UpdatePublishPostTargetSuccess}
     */
    @Subscribe
    public void onPostToInstagramReceived(UpdatePublishPostTargetSuccess updatePublishPostTargetSuccess){
        ((PublishInspectorActivity)getActivity()).onRefresh();
        ((PublishInspectorActivity)getActivity()).setActivityResultOK();
    }

    /**
     * OnClick method which handles when a user wants to launch instagram
     * This will show an alert dialog which allows the user to continue to instagram
     */
    private void onPostToInstagram(){
        // Without the Instagram app the flow stops at a toast, before any dialog or download.
        if (InstagramHelper.isInstagramAppAvailable()){
            showPrePostToInstagramDialog();
        } else {
            PrettyToast.show(R.string.publish_inspector_post_to_instagram_no_app);
        }
    }

    /**
     * Shows the pre dialog which allows the user to continue to instagram
     */
    private void showPrePostToInstagramDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setTitle(getString(R.string.publish_inspector_post_to_instagram_account_dialog_title))
                .setMessage(getString(R.string.publish_inspector_post_to_instagram_account_dialog_description))
                .setPositiveButton(getString(R.string.publish_inspector_post_to_instagram_account_dialog_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postContentToInstagram();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
        SLDSHelper.updateAlertDialogFont(alert);
    }

    /**
     * Posts content to instagram
     */
    private void postContentToInstagram(){
        // Show a waiting to appear dialog
        final AlertDialog PROGRESS_DIALOG = showSendingYouToInstagramDialog();

        // Prepare asset
        final String CONTENT_URL = getInstagramAssetUrl();
        // Without an image or video URL there is nothing to download. The waiting dialog is
        // dismissed before the error toast.
        if (CONTENT_URL == null) {
            PROGRESS_DIALOG.dismiss();
            launchInstagramAppError();
            return;
        }

        // The file goes into the app's external cache directory, under a name
        // FileUtils.correctFileName derives from the URL, fetched through the secure content proxy
        // helper.
        String correctedFileName = FileUtils.correctFileName(CONTENT_URL);
        WebServicesUtils.downloadFile(
                CONTENT_URL,
                SocialStudioApplication.getContext().getExternalCacheDir().getPath(),
                correctedFileName,
                SecureContentProxyHelper.getInstance(),
                new DownloadListener() {
                    @Override
                    public void onDownloadFinished(DownloadedItem file) {
                        // The download callback can arrive after the fragment has left its
                        // activity; in that case the downloaded file is not used.
                        if (getActivity() != null) {
                            // Check that we have a downloaded file
                            if (file != null && file.getFile() != null) {

                                // The post message is placed on the clipboard so the user can
                                // paste it in Instagram, since only the file path and mime type go
                                // into the Intent.
                                final ClipboardManager CLIPBOARD =
                                        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                final ClipData CLIP =
                                        ClipData.newPlainText(getPost().getMessage(), getPost()
                                                .getMessage());
                                CLIPBOARD.setPrimaryClip(CLIP);

                                PROGRESS_DIALOG.dismiss();

                                // Fire off the Intent
                                mShowInstagramAcknowledgeAlert = true;
                                String filePath = file.getFile().getPath();
                                String mimeType = getInstagramAssetMimeType();

                                // Create Intent
                                PublishPost post = getPost();
                                if (post != null) {
                                    // Check to see if we are posting a story
                                    boolean isStoriesAsset = post.hasAssetType(
                                            PublishAssetType.STORY_IMAGE)
                                            || post.hasAssetType(PublishAssetType.STORY_VIDEO);
                                    // Story assets, image or video, use the story Intent. Every
                                    // other post uses the regular share Intent.
                                    final Intent SHARE_INTENT = isStoriesAsset ?
                                            InstagramHelper.getInstagramStoryIntent(filePath, null, mimeType) :
                                            InstagramHelper.getInstagramIntent(filePath, mimeType);

                                    // Launch the Intent once created
                                    if (SHARE_INTENT != null && getContext().getPackageManager().resolveActivity(SHARE_INTENT, 0) != null) {
                                        startActivity(SHARE_INTENT); // no result wanted: the acknowledge dialog follows in onStart
                                    }
                                }
                            } else {
                                // A failed download shows the content error and closes the waiting
                                // dialog.
                                instagramPublishContentError();
                                PROGRESS_DIALOG.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Gets the post to instagrams asset type
     * @return String asset type
     */
    private String getInstagramAssetType(){
        PublishPost post = getPost();
        // Only the first asset decides the type. No assets, or a null first asset, gives null.
        return (post != null && post.getAssets() != null
                && post.getAssets().size() > 0 && post.getAssets().get(0) != null) ? post.getAssets().get(0).getType() : null;
    }

    /**
     * Gets the URL associated with the post
     *
     * Uses the asset type to figure out its the video or image
     * and loads the correct type
     *
     * @return String url
     */
    private String getInstagramAssetUrl() {
        // An unknown or non-video type falls back to the image URL, which can itself be null.
        return (getInstagramAssetType() != null && isVideoAsset(getInstagramAssetType())) ? getInstagramVideoURL() : getInstagramImageURL();
    }

    /**
     * Gets the instagram asset mime type
     *
     * @return String mime type
     */
    private String getInstagramAssetMimeType(){
        // VIDEO or STORY_VIDEO gives video/mp4. Any other known type with an image URL gives
        // image/png, whatever the real image format. A null type, or no image URL, gives null.
        return (getInstagramAssetType() != null && isVideoAsset(getInstagramAssetType())) ? "video/mp4" :
                ((getInstagramAssetType() != null && getInstagramImageURL() != null) ? "image/png" : null);
    }

    /**
     * Determines if the asset is a video asset
     *
     * @param assetType Type of asset to check
     * @return Boolean
     */
    private Boolean isVideoAsset(String assetType){
        String videoType = PublishAssetType.VIDEO.getType();
        String storiesType = PublishAssetType.STORY_VIDEO.getType();

        // assetType must be non-null; both callers check before calling.
        return (assetType.equals(videoType) || assetType.equals(storiesType));
    }

    /**
     * Gets the publish video URL for the asset
     * Utilizes the PublishPostInspectorViewModel to help load the correct URL
     * from ContentMedia type
     *
     * @return String URL
     */
    private String getInstagramVideoURL(){
        List<ContentMedia> mediaList = new PublishPostInspectorViewModel(getCalendarItem(),
                getPost(),
                getCases()).getMedia();
        String videoURL = null;

        if (mediaList != null && mediaList.size() > 0) {
            // The loop does not stop at the first match, so with several videos the last one's
            // content URL is returned.
            for (ContentMedia media : mediaList) {
                if (media.getMediaType() == MediaType.VIDEO) {
                    videoURL = media.getContentUrl();
                }
            }
        }

        return videoURL;
    }

    /**
     * Gets the publish image URL for the asset
     * Utilizes the PublishPostInspectorViewModel to help load the correct URL
     * from ContentMedia type
     *
     * @return String URL
     */
    private String getInstagramImageURL(){
        List<ContentMedia> mediaList = new PublishPostInspectorViewModel(getCalendarItem(),
                getPost(),
                getCases()).getMedia();
        String imgUrl = null;

        if (mediaList != null && mediaList.size() > 0) {
            // As with video, the last image in the list wins, and its image URL is returned.
            for (ContentMedia media : mediaList) {
                if (media.getMediaType() == MediaType.IMAGE) {
                    imgUrl = media.getImageUrl();
                }
            }
        }

        return imgUrl;
    }

    /**
     * Launch instagram dialog
     */
    private void launchInstagramDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setTitle(getString(R.string.publish_inspector_post_to_instagram_success_dialog_title))
                .setMessage(getString(R.string.publish_inspector_post_to_instagram_success_dialog_description))
                .setPositiveButton(getString(R.string.publish_inspector_post_to_instagram_success_dialog_acknowledge), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Mark event as publish
                        Map<String, String> stringStringMap = new ArrayMap<>();
                        stringStringMap.put(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_ACTION_TYPE.toString(),
                                UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_VALUE_PUBLISHED.toString());
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM,
                                stringStringMap);

                        // Acknowledging marks only the first target as acknowledged. "Not now"
                        // only logs analytics and leaves the target unchanged.
                        PublishPost post = getPost();
                        if (post != null && post.getTargets() != null
                                && post.getTargets().size() > 0) {
                            EventBus.post(
                                    new UpdatePublishPostTargetEvent(
                                            post.getId(),
                                            getPost().getTargets().get(0).getId(),
                                            new UpdatePublishPostTargetBody(UpdatePublishPostTargetBody.UpdatePublishPostTargetStatus.TARGET_STATUS_ACKNOWLEDGED)
                                    ));

                            ((PublishInspectorActivity) getActivity()).startProgressIndicator();
                        }
                    }
                }).setNegativeButton(getString(R.string.publish_inspector_post_to_instagram_success_dialog_not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Mark event as ignored
                        Map<String, String> stringStringMap = new ArrayMap<>();
                        stringStringMap.put(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_ACTION_TYPE.toString(),
                                UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM_PARAM_VALUE_IGNORED.toString());
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_POST_TO_INSTAGRAM,
                                stringStringMap);
                    }
                });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
        SLDSHelper.updateAlertDialogFont(alert);
    }

    /**
     * Displays an alert dialog to let the user now we are about to send the post to instagram
     * @return AlertDialog whcih is displayed
     */
    private AlertDialog showSendingYouToInstagramDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true)
                .setTitle(getString(R.string.publish_inspector_activity_instagram_wait_title))
                .setMessage(getString(R.string.publish_inspector_activity_instagram_wait_description));

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
        SLDSHelper.updateAlertDialogFont(alert);
        return alert;
    }

    /**
     * Alerts the user that there was an issue launching the app
     */
    private void launchInstagramAppError(){
        PrettyToast.show(getString(R.string.unable_to_launch_instagram_app));
    }

    /**
     * Alerts the user that we were unable to load the content
     */
    private void instagramPublishContentError(){
        PrettyToast.show(getString(R.string.unable_to_publish_instagram_content));
    }

    /**
     * Displays a message indicating that user does not have sufficient permissions
     * to edit the post on the given network.
     */
    public void showInsufficientPermissionsError() {
        PrettyToast.show(R.string.publish_inspector_edit_no_permissions_error);
    }

    /**
     * Launch the edit option of the post
     *
     * @param social {@link PublishConstants.NetworkType}
     */
    public void startEditCompose(PublishConstants.NetworkType social) {

        final Intent LAUNCH_INTENT = new Intent(getActivity(), PublishComposeActivity.class);

        // Only these four networks set the media type extra, and onEdit calls this only for them.
        switch (social) {
            case TWITTER:
                LAUNCH_INTENT.putExtra(
                        getString(R.string.compose_publish_media_type_key),
                        SocialProperties.MediaType.TWITTER);
                break;

            case FACEBOOK:
                LAUNCH_INTENT.putExtra(
                        getString(R.string.compose_publish_media_type_key),
                        SocialProperties.MediaType.FACEBOOK);
                break;

            case LINKEDIN:
                LAUNCH_INTENT.putExtra(
                        getString(R.string.compose_publish_media_type_key),
                        SocialProperties.MediaType.LINKEDIN);
                break;
            case INSTAGRAM_BUSINESS:
                LAUNCH_INTENT.putExtra(
                        getString(R.string.compose_publish_media_type_key),
                        SocialProperties.MediaType.INSTAGRAM_BUSINESS);
                break;
        }

        // Mark that the user has select the edit post
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(UsageAnalytics.EventKeys.NETWORK_PARAM_NAME.toString(), getNetworkKeyForPost().toString());
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_EDIT_SELECTED, extraParams);

        // Pass this publish post along to the compose activity
        LAUNCH_INTENT.putExtra(getString(R.string.publish_inspector_edit_post_key),
                Parcels.wrap(getPost()));

        // The result returns to onActivityResult with request code INTENT_EDIT_PUBLISH_COMPOSE,
        // which here is only passed to the superclass.
        startActivityForResult(LAUNCH_INTENT, INTENT_EDIT_PUBLISH_COMPOSE);
    }

    private UsageAnalytics.EventKeys getNetworkKeyForPost() {
        PublishPost publishPost = getPost();

        // Requires a loaded post. Any network not listed maps to NETWORK_PARAM_UNKNOWN.
        if (publishPost.getNetworkType() == PublishConstants.NetworkType.FACEBOOK) {
            return UsageAnalytics.EventKeys.NETWORK_PARAM_FACEBOOK;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.TWITTER) {
            return UsageAnalytics.EventKeys.NETWORK_PARAM_TWITTER;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.LINKEDIN) {
            return UsageAnalytics.EventKeys.NETWORK_PARAM_LINKEDIN;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.GOOGLE_PLUS){
            return UsageAnalytics.EventKeys.NETWORK_PARAM_GOOGLE_PLUS;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.YOUTUBE){
            return UsageAnalytics.EventKeys.NETWORK_PARAM_YOUTUBE;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.PINTEREST){
            return UsageAnalytics.EventKeys.NETWORK_PARAM_PINTEREST;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.INSTAGRAM){
            return UsageAnalytics.EventKeys.NETWORK_PARAM_INSTAGRAM;
        } else if (publishPost.getNetworkType() == PublishConstants.NetworkType.INSTAGRAM_BUSINESS){
            return UsageAnalytics.EventKeys.NETWORK_PARAM_INSTAGRAM_BUSINESS;
        } else {
            return UsageAnalytics.EventKeys.NETWORK_PARAM_UNKNOWN;
        }
    }

    // DELETE POST

    /**
     * Shows the dialog with an option to delete the post
     */
    private void onDelete() {
        // Permissions are checked before the confirmation dialog, so a user without matching
        // accounts sees only the toast.
        if (canDeletePost()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true)
                    .setTitle(getString(R.string.publish_inspector_delete_alert_title))
                    .setMessage(getString(R.string.publish_inspector_delete_alert_message))
                    .setPositiveButton(getString(R.string.generic_delete_button_title), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callDeletePost();
                        }
                    })
                    .setNegativeButton(getString(R.string.generic_cancel_button_title), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelled!
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(true);
            alert.show();
            SLDSHelper.updateAlertDialogFont(alert);
        } else {
            PrettyToast.show(getString(R.string.publish_inspector_permissions_delete_post));
        }
    }

    /**
     * Determines if we have the correct permissions to delete the post
     *
     * @return True if we can delete the post
     */
    private boolean canDeletePost(){
        // A post with no targets has nothing to authorise, so deletion is allowed. Otherwise every
        // target must match at least one account from getAccountsForPostDelete, by account id or
        // by registration id. A single unmatched target refuses the whole delete.
        if (getPost().getTargets() == null || getPost().getTargets().size() == 0 ) {
            return true;
        }

        List<SocialProperty> deleteAccounts = PublishPermissionHelper.getAccountsForPostDelete();

        for(PublishPostTarget target : getPost().getTargets()) {
            boolean foundMatch =false;
            for (SocialProperty prop : deleteAccounts) {
                // && binds tighter than ||, so this reads as "id matches, OR (registration present
                // AND registration id matches)". The null check guards only the registration
                // branch.
                if (target.getAuthProviderId().equals(prop.getId()) || (prop.getRegistration() != null)
                        && target.getAuthProviderId().equals(prop.getRegistration().getId())) {
                    // we have a match for this target
                    foundMatch = true;
                    break;
                }
            }

            if (!foundMatch) {
                return false;
            }
        }

        return true;
    }

    /**
     * Calls the delete post event
     */
    private void callDeletePost(){
        // The inspector closes only when DeletePublishPostResponse arrives. A failure returns as a
        // DELETE_PUBLISH_POST ErrorEvent, which stops the indicator and keeps the screen open.
        EventBus.post(new DeletePublishPostEvent(getPost().getId()));

        ((PublishInspectorActivity)getActivity()).startProgressIndicator();
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_INSPECTOR_DELETE_SELECTED);
    }

    private void onDuplicatePost(){
        // Without a listener, the duplicate cell does nothing.
        if (listener != null){
            listener.onDuplicatePost();
        }
    }

    /**
     * Handles a successful delete of the post and closes the inspector
     *
     * @param response {@link DeletePublishPostResponse}
     */
    @Subscribe
    public void getDeletePostResponse(DeletePublishPostResponse response){
        ((PublishInspectorActivity)getActivity()).stopProgressIndicator();
        // On success the result is set to OK before the inspector activity finishes.
        PrettyToast.show(getString(R.string.publish_inspector_delete_post_success));
        ((PublishInspectorActivity)getActivity()).setActivityResultOK();
        ((PublishInspectorActivity)getActivity()).finishPostInspectorActivity();
    }

    // ContentURLClickListener

    @Override
    public void urlClicked(String url) {
        WebIntentLauncher.launchWebIntent(getActivity(), url);
    }
}
