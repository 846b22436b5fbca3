/*
 * Sets up the LinkedIn reply screen of EngageReplyActivity and builds its text and send listeners.
 * setupUi picks the first LinkedIn social property for the post's topics when none is selected
 * (finishing the activity if there is none), fills the header views and locks the account
 * selector. The TextWatcher turns sending on or off by text length. The send listener picks the id
 * to comment on — the parent for LinkedIn comments, else the update key or the post's own id — and
 * posts a COMMENT as a CreatePublishPostEvent. The click reads mSelectedSocialProperty, so setupUi
 * must have set it.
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

public class LinkedinCommentHelper {

    /**
     * Upper bound for the send rule: 700 characters are allowed, 701 disable sending.
     */
    private static int MAX_CHARACTERS = 700;

    /**
     * A property already chosen is kept; only a null selection triggers the lookup, and an empty
     * result closes the screen.
     */
    public static void setupUi(EngageReplyActivity activity) {
        if (activity.mSelectedSocialProperty == null) {
            List<Long> topicIds = activity.mPost.getTopicIds();
            List<SocialProperty> properties = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(SocialProperties.MediaType.LINKEDIN, topicIds);
            if (properties.isEmpty()) {
                activity.finish();
                return;
            }
            activity.mSelectedSocialProperty = properties.get(0);
        }

        WebServicesUtils.setImage(activity.mSelectedSocialProperty.getAvatar(), activity.mAvatar,
                PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(),400, true,
                null, ContextCompat.getDrawable(activity.mAvatar.getContext(), R.drawable.avatar_large));
        activity.mComposeAs.setText(activity.mSelectedSocialProperty.getDisplayName());
        // The handle is the unique name shown as is, with no prefix.
        activity.mComposeHandle.setText(activity.mSelectedSocialProperty.getUniqueName());
        // With the listener removed, the selector unclickable and the arrow hidden, the property
        // cannot be changed for this reply.
        activity.mSocialAccountSelector.setOnClickListener(null);
        activity.mSocialAccountSelector.setClickable(false);
        activity.mDownArrow.setVisibility(View.GONE);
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
                // The lower test is "<= 1", so one character still disables send. For example "a"
                // disables it, "ab" enables it, and 701 characters disable it.
                if (s.length() <= 1 || s.length() > MAX_CHARACTERS) {
                    activity.disableSend();
                } else {
                    activity.enableSend();
                }
            }
        };
    }

    /**
     * Sends a comment on the post; for a LinkedIn comment the parent post is commented on instead,
     * otherwise the post's update key is used when present.
     *
     * @param activity the activity we call the event to send out
     * @return an OnClickListener that will be called after clicking on the send button.
     */
    public static View.OnClickListener getSendOnClickListener(final EngageReplyActivity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.disableSend();
                activity.startProgressIndicator();
                // The post's own external id is the default target, used whenever neither override
                // below applies.
                String externalPostId = activity.mPost.getExternalPostId();
                // For a LinkedIn comment, the parent's external id is used when both the parent
                // and its id exist. The new comment then goes on the parent item rather than on
                // the comment.
                if (activity.mPost.isLinkedInComment()) {
                    if (activity.mPost.getParent() != null && activity.mPost.getParent().getExternalPostId() != null) {
                        externalPostId = activity.mPost.getParent().getExternalPostId();
                    }
                } else {
                    // For other posts, the metadata update key replaces the external id when it is
                    // present.
                    if (activity.mPost.getMetadata() != null && activity.mPost.getMetadata().getUpdateKey() != null) {
                        externalPostId = activity.mPost.getMetadata().getUpdateKey();
                    }
                }
                List<PublishPostTarget> targets = new ArrayList<>();
                targets.add(new PublishPostTarget(activity.mSelectedSocialProperty.getId(),
                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property),
                        externalPostId,
                        new PublishPostTargetsRequestMeta(new PublishPostTargetsRequestMetaDialogInfo(SocialStudioApplication
                                .getContext().getString(R.string.post_inspector_engage_reply_application),
                                activity.mPost.getPostId())
                        )));

                // The type is always COMMENT, whatever the target id, and the post goes out on the
                // LINKEDIN network with the typed text and the current workspace.
                PublishPost publishPost = new PublishPost(PublishConstants.NetworkType.LINKEDIN.getType(),
                        PublishPost.PublishPostType.COMMENT.getTypeId(), activity.mComposeData.getText().toString(),
                        targets, true, AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
                EventBus.post(new CreatePublishPostEvent(publishPost));
            }
        };
    }
}
