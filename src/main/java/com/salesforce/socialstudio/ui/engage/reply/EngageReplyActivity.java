/*
 * Compose screen for answering an engage post from one chosen social account, either as a public
 * reply or comment or as a private message. onCreate reads the post and the private-message flag
 * from the intent, then setupUi wires the shared compose widgets. configureUiByPostType hands the
 * header, text watcher and send listener to a per-network helper, chosen by network and flag.
 * Choosing another account opens a list screen, and its result reruns that helper setup. The
 * helpers post requests on the event bus; the Otto subscribers here handle the outcome. On success
 * they log analytics, add a workflow note to the post and call onSent; on error they report a
 * failure message.
 */
package com.salesforce.socialstudio.ui.engage.reply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork.MediaType;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.engage.facebook.pm.PostFacebookPmResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.SetEngageWorkflowEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostSuccessful;
import com.salesforce.socialstudio.core.utilities.Keyboard;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.engage.EngagePermissionsHelper;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;
import com.salesforce.socialstudio.ui.publish.compose.ComposeCommonActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class EngageReplyActivity extends ComposeCommonActivity {
    /**
     * Post being answered, unwrapped from the intent in onCreate; nearly every method reads it, so
     * it must be set before setupUi runs.
     */
    EngagePost mPost;
    /**
     * True when the intent asks for a private message; it selects the helper set in
     * configureUiByPostType and changes how Twitter successes and errors are handled.
     */
    boolean mIsPrivateMessage = false;

    /**
     * Account the reply is sent from; public so the helpers in this package can read and set it.
     */
    public SocialProperty mSelectedSocialProperty = null;
    /**
     * Request code that onActivityResult matches to recognise the account selector's result.
     */
    public final int INTENT_SOCIAL_ACCOUNT_CODE = 1;

    private static final int SCREEN_TRANSITION_DELAY = 50; // milliseconds

    /**
     * Watcher currently attached to mComposeData, kept so it can be removed when another helper's
     * watcher replaces it.
     */
    private TextWatcher mTextWatcher = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve post information.
        mPost = Parcels.unwrap(this.getIntent().getExtras().getParcelable(this.getString(R.string.post_inspector_post_key)));
        // Defaults to false, so an intent without this extra opens a public reply.
        mIsPrivateMessage = getIntent().getBooleanExtra(getString(R.string.post_inspector_engage_reply_key), false);

        if (savedInstanceState != null) {
            // An account restored here takes precedence over the helpers' default, since they only
            // fill the field when it is null.
            mSelectedSocialProperty = Parcels.unwrap(savedInstanceState.getParcelable("socialPropertyIds"));
        }

        // Set up the UI.
        setupUi();
    }

    private void setupUi() {
        // Setup cancel button click handler.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EngageReplyActivity.this.onCancel();
            }
        });

        // Send starts disabled; the helper's text watcher enables it once valid text is typed.
        disableSend();

        // Show the network type icon.
        mNetworkIcon.setImageResource(mPost.getNetworkType().getMediaType().getDefaultNetworkIconResource());

        // Setup account selector click handler.  The user can only select a single
        // account for replying from.
        mSocialAccountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupSocialAccountSelector();
            }
        });

        // Nothing in the bottom bar for the compose.
        mBottomBarLayout.setVisibility(View.GONE);

        // Set summary label up
        String summaryName = mPost.getAuthor().getAuthorFullName();
        // A PII author name, when present, replaces the author's full name in the summary.
        if (mPost.getPIIPostAuthor() != null && mPost.getPIIPostAuthor().getName() != null) {
            summaryName = mPost.getPIIPostAuthor().getName();
        }
        // With no name at all, a separate string without a name is shown.
        if (summaryName != null) {
            mComposeSummary.setText(getString(R.string.engage_reply_preamble, summaryName));
        } else {
            mComposeSummary.setText(getString(R.string.engage_reply_no_name));
        }

        mComposeData.setText("");
        mComposeData.setHint(getString(R.string.engage_reply_text_hint));

        MediaType network = mPost.getNetworkType().getMediaType();
        // The helper may overwrite the summary set above, as the Twitter DM helper does.
        configureUiByPostType(network, true);
    }

    /**
     * Runs again after every account change so the helper re-reads mSelectedSocialProperty. The
     * send click listener and the text watcher are replaced each time.
     */
    private void configureUiByPostType(MediaType network, final boolean isInitialSetup) {
        // Private messages are wired only for Twitter and Facebook; for any other network, and for
        // public replies on unlisted networks, no helper sets a watcher or send listener.
        if (mIsPrivateMessage) {
            switch (network) {
                case TWITTER:
                    DmReplyHelper.setupUi(this);
                    setTextWatcher(DmReplyHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(DmReplyHelper.getSendOnClickListener(this));
                    break;
                case FACEBOOK:
                    FacebookReplyHelper.setUi(this);
                    setTextWatcher(FacebookReplyHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(FacebookReplyHelper.getSendOnClickListenerForPm(this));
                    break;
                default:
                    break;
            }
        } else {
            switch (network) {
                case TWITTER:
                    TwitterReplyHelper.setupUi(this);
                    setTextWatcher(TwitterReplyHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(TwitterReplyHelper.getSendOnClickListener(this));
                    break;
                case FACEBOOK:
                // Facebook reviews share the Facebook helper, and the success handler later tells
                // them apart by mPost's media type.
                case FACEBOOK_REVIEW:
                    FacebookReplyHelper.setUi(this);
                    setTextWatcher(FacebookReplyHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(FacebookReplyHelper.getSendOnClickListener(this));
                    break;
                case LINKEDIN:
                    LinkedinCommentHelper.setupUi(this);
                    setTextWatcher(LinkedinCommentHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(LinkedinCommentHelper.getSendOnClickListener(this));
                    break;
                case INSTAGRAM_SOCIAL:
                    InstagramCommentHelper.setupUi(this);
                    setTextWatcher(InstagramCommentHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(InstagramCommentHelper.getSendOnClickListener(this));
                    break;
                case YOUTUBE_SOCIAL:
                    YouTubeReplyHelper.setupUi(this);
                    setTextWatcher(YouTubeReplyHelper.getOnChangeListener(this));
                    mSendButton.setOnClickListener(YouTubeReplyHelper.getSendOnClickListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removing the old watcher first leaves exactly one helper's rule gating Send after an account
     * change; otherwise the old and new watchers would both fire on each edit.
     */
    private void setTextWatcher(TextWatcher watcher) {
        if (mTextWatcher != null) {
            mComposeData.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = watcher;
        mComposeData.addTextChangedListener(watcher);
    }

    @Override
    public void onBackPressed() {
        // Back is handled like the cancel button, through onCancel, rather than by the default
        // back behaviour.
        super.onCancel();
    }

    private void setupSocialAccountSelector() {
        Map<String, Object> extras = new HashMap<>();

        // Builds the account filter for the selector. Without all reply permissions, Twitter
        // offers only the accounts the user may reply from, and other networks offer the post's
        // topic ids. With all permissions, Twitter gets no filter and other networks still get the
        // topic ids.
        if (!EngagePermissionsHelper.hasAllReplyPermissions()) {
            List<Long> ids = (mPost.getNetworkType().getMediaType() != MediaType.TWITTER) ? mPost.getTopicIds()
                    : EngagePermissionsHelper.getAvailableReplyAccountIds(SocialProperties.MediaType.TWITTER);
            extras.put(getString(R.string.generic_list_view_adapter_extra_accounts), ids);
        } else if (mPost.getNetworkType().getMediaType() != MediaType.TWITTER) {
            extras.put(getString(R.string.generic_list_view_adapter_extra_accounts), mPost.getTopicIds());
        }

        final List<String> selectedIds = new ArrayList<>();
        // Marks the current account as pre-selected, which needs mSelectedSocialProperty to be
        // non-null.
        selectedIds.add(mSelectedSocialProperty.getGenericId());

        final Intent intent = new Intent(EngageReplyActivity.this, GenericListView.class);
        // The list type set by the helper's setupUi tells the generic list which kind of accounts
        // to show.
        intent.putExtra(this.getString(R.string.generic_list_view_adapter_key), mGenericListViewType);
        intent.putExtra(this.getString(R.string.generic_list_view_selected_ids_key), Parcels.wrap(selectedIds));
        intent.putExtra(this.getString(R.string.generic_list_view_adapter_extras), Parcels.wrap(extras));

        // Start the account selector after a short delay.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Runs on mHandler after SCREEN_TRANSITION_DELAY milliseconds.
                EngageReplyActivity.this.startAccountSelector(intent);
            }
        }, SCREEN_TRANSITION_DELAY);
    }

    private void startAccountSelector(Intent intent) {
        startActivityForResult(intent, INTENT_SOCIAL_ACCOUNT_CODE);
        // Plays the popup animations instead of the default activity transition.
        overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result leaves the current account unchanged, but the keyboard is
        // still shown again below.
        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            // check which intent we received
            switch (requestCode) {
                case INTENT_SOCIAL_ACCOUNT_CODE:
                    GenericListViewItemInterface result = Parcels.unwrap(data.getExtras().getParcelable(this.getString(R.string.generic_list_view_results_key)));

                    // The result is mapped back to a property by its generic name; an unknown name
                    // leaves the current account and UI as they are.
                    SocialProperty property = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertyBy(result.getGenericName());
                    if (property != null) {
                        mSelectedSocialProperty = property;
                        // Reruns the helper for the post's network so the header, text watcher and
                        // send listener use the new account.
                        configureUiByPostType(mPost.getNetworkType().getMediaType(), false);
                    }
                    break;
                default:
                    break;
            }
        }

        // the keyboard dismisses when you go into other activities, so force re-show it
        Keyboard.show(mComposeData, this);
    }

    /**
     * Records the sent text as a note on the post by posting a CREATE_NOTE_REPLY workflow event;
     * it does nothing if the post id or the account is null.
     */
    public static void addNote(String postId, SocialProperty authorProperty, String replyText, int resourceId) {
        if (!(postId != null && authorProperty != null)) {
            return;
        }
        String formattedNoteText;
        String requesterName = authorProperty.getGenericName();
        String noteText = replyText;
        Context context = SocialStudioApplication.getContext();
        String toFormat = context.getResources().getString(resourceId);
        // The resource is a format string that receives the account's generic name as its first
        // argument and the reply text as its second.
        formattedNoteText = String.format(toFormat, requesterName, noteText);
        EventBus.post(new SetEngageWorkflowEvent(SetEngageWorkflowEvent.workflowType.CREATE_NOTE_REPLY, postId, formattedNoteText));
    }

    /**
     * True only for a failed Twitter DM whose first target reports NOT_FOLLOWING status. The
     * failed event must be exactly PublishPost, since getClass equality rejects subclasses, the
     * screen must be in Twitter private-message mode, and at least one target must exist. Every
     * other case uses the generic error message.
     */
    private boolean isNotFollowingError(ErrorEvent event) {
        if (event.getEvent() != null && event.getEvent().getClass() == PublishPost.class && mIsPrivateMessage && mPost.getNetworkType().getMediaType() == MediaType.TWITTER) {
            PublishPost e = (PublishPost) event.getEvent();
            if (e.getTargets() != null && e.getTargets().size() > 0 &&
                    e.getTargets().get(0).getStatus().equals(PublishPostTarget.Status.NOT_FOLLOWING.getStatus())) {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void handleReplyError(ErrorEvent e) {
        // Only the three request types this screen can send are reported; errors from other
        // requests on the same bus fall to the default case and are ignored.
        switch(e.getErrorRequestType()) {
            case POST_FACEBOOK_COMMENT:
            case POST_FACEBOOK_PM:
            case CREATE_PUBLISH_POST:
                if (isNotFollowingError(e)) {
                    onFailure(R.string.engage_reply_dm_not_following);
                } else {
                    onFailure(R.string.engage_reply_error);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Success event for a Facebook private message; it logs the inbox analytics event and adds the
     * inbox note, as the publish-post path does for PRIVATE_MESSAGE.
     */
    @Subscribe
    public void handleFacebookPmComplete(PostFacebookPmResponse responseEvent) {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_FACEBOOK_INBOX);
        addInboxNoteAndClose();
    }

    /**
     * Handle success in sending the publish post
     * @param event the event carrying the successfully published post
     */
    @Subscribe
    public void handlePublishComposeReplyComplete(CreatePublishPostSuccessful event) {
        // Branches on the network of the published post, checking mPost only to tell Facebook
        // reviews apart from ordinary Facebook posts.
        switch (event.getPublishPost().getNetworkType()) {
            case TWITTER:
                // A DM success uses the DM note format and the DM confirmation message instead of
                // the generic reply ones.
                if (mIsPrivateMessage) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_TWITTER_DM);
                    addNote(Long.toString(mPost.getPostId()), mSelectedSocialProperty,
                            mComposeData.getText().toString(), R.string.engage_twitter_dm_note);
                    onSent(R.string.engage_dm_replied);
                } else if (!mIsPrivateMessage) {
                    Map<String, String> clickMap = new ArrayMap<>();
                    String mentionsValue;
                    // The analytics parameter counts mentions as included only when the
                    // reply-to-all button is both visible and selected; a hidden button counts as
                    // excluded.
                    if (mReplyToAllButton.getVisibility() == View.VISIBLE && mReplyToAllButton.isSelected()) {
                        mentionsValue = UsageAnalytics.EventKeys.ENGAGE_REPLY_PARAM_ALL_MENTIONS_INCLUDED.toString();
                    } else {
                        mentionsValue = UsageAnalytics.EventKeys.ENGAGE_REPLY_PARAM_ALL_MENTIONS_EXCLUDED.toString();
                    }
                    clickMap.put(UsageAnalytics.EventKeys.ENGAGE_REPLY_PARAM_NAME_ALL_MENTIONS.toString(), mentionsValue);
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_TWITTER_REPLY, clickMap);
                    addReplyNoteAndClose();
                }
                break;
            case INSTAGRAM:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_INSTAGRAM_COMMENT);
                addCommentNoteAndClose();
                break;
            case INSTAGRAM_BUSINESS:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_INSTAGRAM_BUSINESS_COMMENT);
                addCommentNoteAndClose();
                break;
            case LINKEDIN:
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_LINKEDIN_COMMENT);
                addCommentNoteAndClose();
                break;
            case YOUTUBE:
                // A YouTube result of type COMMENT is logged and noted as a comment; any other
                // type is treated as a reply.
                if (event.getPublishPost().getType() == PublishPost.PublishPostType.COMMENT.getTypeId()) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_YOUTUBE_COMMENT);
                    addCommentNoteAndClose();
                } else {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_YOUTUBE_REPLY);
                    addReplyNoteAndClose();
                }
                break;
            case FACEBOOK:
                // Facebook results split three ways by post type: COMMENT, PRIVATE_MESSAGE, and
                // any other type, which is logged and noted as a reply.
                if (event.getPublishPost().getType() == PublishPost.PublishPostType.COMMENT.getTypeId()) {
                    if (mPost.getNetworkType().getMediaType() == MediaType.FACEBOOK_REVIEW) {
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_FACEBOOK_REVIEW_COMMENT);
                    } else {
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_FACEBOOK_COMMENT);
                    }
                    addCommentNoteAndClose();
                } else if (event.getPublishPost().getType() == PublishPost.PublishPostType.PRIVATE_MESSAGE.getTypeId()) {
                    UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_FACEBOOK_INBOX);
                    addInboxNoteAndClose();
                } else {
                    if (mPost.getNetworkType().getMediaType() == MediaType.FACEBOOK_REVIEW) {
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_FACEBOOK_REVIEW_REPLY);
                    } else {
                        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ENGAGE_INSPECTOR_FACEBOOK_REPLY);
                    }
                    addNoteAndClose(R.string.engage_reply_note, R.string.engage_replied);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the compose text for the note before calling onSent with the confirmation message.
     */
    private void addNoteAndClose(int noteStringResource, int replySentStringResource) {
        addNote(Long.toString(mPost.getPostId()), mSelectedSocialProperty,
                mComposeData.getText().toString(), noteStringResource);
        onSent(replySentStringResource);
    }

    /**
     * Comments and replies share the reply note format and differ only in the confirmation message
     * passed to onSent.
     */
    private void addCommentNoteAndClose() {
        addNoteAndClose(R.string.engage_reply_note, R.string.engage_commented);
    }

    private void addReplyNoteAndClose() {
        addNoteAndClose(R.string.engage_reply_note, R.string.engage_replied);
    }

    private void addInboxNoteAndClose() {
        addNoteAndClose(R.string.engage_facebook_pm_note, R.string.engage_pm_replied);
    }
}
