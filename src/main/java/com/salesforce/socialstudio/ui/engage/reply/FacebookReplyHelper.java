/*
 * Sets up the Facebook reply screen of EngageReplyActivity and builds its text and send listeners.
 * setUi picks a Facebook social property when none is selected; if none exists it closes the
 * activity. It then fills the avatar, name and handle views and locks the account selector.
 * getOnChangeListener turns sending on or off by text length. getSendOnClickListener and
 * getSendOnClickListenerForPm pick a publish type and target id, and listenerByType turns them
 * into a PublishPost sent on EventBus as a CreatePublishPostEvent. The send listeners read
 * mSelectedSocialProperty when clicked, so setUi must have set it first.
 */
package com.salesforce.socialstudio.ui.engage.reply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMetaDialogInfo;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for reply setups.
 */

public class FacebookReplyHelper {


    /**
     * Lower bound of the send rule: an empty field (length 0) is below it and disables sending.
     */
    private static int MIN_CHARACTER_COUNT = 1;
    /**
     * Upper bound of the send rule: 63000 characters still enable sending, 63001 disable it.
     */
    private static int MAX_CHARACTERS_FACEBOOK = 63000;

    /**
     * A property chosen earlier is kept as is. Only when none is set does it take the first
     * Facebook property that getSocialPropertiesBy returns for the post's topic ids.
     */
    public static void setUi(EngageReplyActivity activity) {
        if (activity.mSelectedSocialProperty == null) {
            List<Long> topicIds = activity.mPost.getTopicIds();
            List<SocialProperty> properties = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(SocialProperties.MediaType.FACEBOOK, topicIds);
            if (properties.isEmpty()) {
                // Returning here matters: the lines below dereference mSelectedSocialProperty,
                // which is still null when no Facebook property matched.
                activity.finish();
                return;
            }
            activity.mSelectedSocialProperty = properties.get(0);
        }
        WebServicesUtils.setImage(activity.mSelectedSocialProperty.getAvatar(),activity.mAvatar,
                PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(),400, true,
                null, ContextCompat.getDrawable(activity.mAvatar.getContext(), R.drawable.avatar_large));
        activity.mComposeAs.setText(activity.mSelectedSocialProperty.getDisplayName());
        // The handle gets a leading slash, so a unique name "pagename" is shown as "/pagename".
        activity.mComposeHandle.setText("/" + activity.mSelectedSocialProperty.getUniqueName());
        // Removing the listener, making the selector unclickable and hiding the arrow leaves the
        // chosen property fixed for this reply.
        activity.mSocialAccountSelector.setOnClickListener(null);
        activity.mSocialAccountSelector.setClickable(false);
        activity.mDownArrow.setVisibility(View.GONE);

        // Only received and sent inbox messages get the preamble plus the author's full name as
        // the summary. For other types the summary text is not changed here.
        if (activity.mPost.getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.FACEBOOK_RECEIVED_INBOX_MESSAGE
                || activity.mPost.getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.FACEBOOK_SENT_INBOX_MESSAGE) {
            activity.mComposeSummary.setText(activity.getResources().getString(R.string.engage_inbox_message_preamble) + " " + activity.mPost.getAuthor().getAuthorFullName());
        }
    }

    /**
     * Handle rules around minimum characters here
     *
     * @param activity the activity we use to enable/disable the send button
     * @return the TextWatcher attached to the edittext
     */
    public static TextWatcher getOnChangeListener(final EngageReplyActivity activity) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit: length 0 disables send, 1 to 63000 enables it, and
                // anything longer disables it again.
                if (s.length() < MIN_CHARACTER_COUNT || s.length() > MAX_CHARACTERS_FACEBOOK) {
                    activity.disableSend();
                } else {
                    activity.enableSend();
                }
            }
        };
    }

    /**
     * Facebook supports many comment actions, comment, review, inbox messages, etc.
     * The publish type is chosen from the extended media type of the post being answered.
     *
     * @param activity the activity we call the event to send out
     * @return the send button listener, or null if the post type is not supported
     */
    public static View.OnClickListener getSendOnClickListener(final EngageReplyActivity activity) {
        // Each null check falls through to the final return null instead of throwing.
        if (activity.mPost != null) {
            EngagePostNetwork networkType = activity.mPost.getNetworkType();
            if (networkType != null) {
                EngagePostNetwork.ExtendedMediaType extendedMediaType = networkType.getExtendedMediaType();
                if (extendedMediaType != null) {
                    switch (extendedMediaType) {
                        case FACEBOOK_POST:
                        case FACEBOOK_REVIEW:
                        case FACEBOOK_UNPUBLISHED_POST:
                        case FACEBOOK_RECEIVED_INBOX_MESSAGE:
                        case FACEBOOK_SENT_INBOX_MESSAGE:
                        case FACEBOOK_LINK_POST:
                            // Top-level items (posts, reviews, unpublished and link posts, inbox
                            // messages) are answered with a COMMENT aimed at the item's own
                            // external id.
                            return listenerByType(activity, PublishPost.PublishPostType.COMMENT, activity.mPost.getExternalPostId());
                        case FACEBOOK_COMMENT:
                        case FACEBOOK_REVIEW_COMMENT:
                        case FACEBOOK_UNPUBLISHED_POST_COMMENT:
                            // A comment is answered with a COMMENT_REPLY aimed at that comment's
                            // own external id.
                            return listenerByType(activity, PublishPost.PublishPostType.COMMENT_REPLY, activity.mPost.getExternalPostId());
                        case FACEBOOK_REPLY:
                        case FACEBOOK_REVIEW_COMMENT_REPLY:
                        case FACEBOOK_UNPUBLISHED_POST_REPLY:
                            // A reply is answered under its parent, so the new reply lands in the
                            // same thread. The parent is dereferenced here without a null check.
                            return listenerByType(activity, PublishPost.PublishPostType.COMMENT_REPLY, activity.mPost.getParent().getExternalPostId());
                    }
                }
            }
        }

        // Reached for any other extended media type, or when the post, network or type is null;
        // the caller then gets no listener.
        return null;
    }

    /**
     * The type and target id are fixed when the listener is built. The message text, selected
     * property, workspace and post id are read at click time.
     */
    public static View.OnClickListener listenerByType(final EngageReplyActivity activity, final PublishPost.PublishPostType type, final String externalPostID) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send is disabled and progress is shown before the event goes out. Nothing in
                // this listener enables send again.
                activity.disableSend();
                activity.startProgressIndicator();
                List<PublishPostTarget> targets = new ArrayList<>();
                // A single target carries the selected property id, the reply property label, the
                // id being answered, and dialog info holding the application label and the
                // internal post id.
                targets.add(new PublishPostTarget(activity.mSelectedSocialProperty.getId(),
                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property),
                        externalPostID,
                        new PublishPostTargetsRequestMeta(new PublishPostTargetsRequestMetaDialogInfo(SocialStudioApplication
                                .getContext().getString(R.string.post_inspector_engage_reply_application),
                                activity.mPost.getPostId())
                        )));
                // Network FACEBOOK, the chosen type id, the typed text, the target list, a true
                // flag and the workspace id. externalPostID is passed again here as well as inside
                // the target.
                PublishPost publishPost = new PublishPost(PublishConstants.NetworkType.FACEBOOK.getType(),
                        type.getTypeId(), activity.mComposeData.getText().toString(),
                        targets, true, AppUserSettings.INSTANCE.getSelectedWorkspace().getId(), externalPostID, null);
                // Publishing goes through the event bus; the click handler returns right after
                // posting the event.
                EventBus.post(new CreatePublishPostEvent(publishPost));
            }
        };
    }

    /**
     * A private-message reply aimed at the parent's external id. Unlike getSendOnClickListener
     * there is no type or null check, so mPost and its parent must both be non-null.
     */
    public static View.OnClickListener getSendOnClickListenerForPm(final EngageReplyActivity activity) {
        return listenerByType(activity, PublishPost.PublishPostType.PRIVATE_MESSAGE, activity.mPost.getParent().getExternalPostId());
    }
}
