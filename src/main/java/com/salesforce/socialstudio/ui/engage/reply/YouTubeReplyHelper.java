/*
 * Builds the YouTube variant of the engage reply screen by writing fields of the given
 * EngageReplyActivity, with no state of its own. setupUi fixes the replying account and locks the
 * account selector. The text watcher enables send only for lengths within fixed bounds. The send
 * listener is chosen by the post's extended media type, which sets both the publish post type and
 * which external id the reply is attached to.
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

public class YouTubeReplyHelper {
    /**
     * Send is allowed only for text between these bounds inclusive: 1 to 10000 characters.
     */
    private static int MAX_CHARACTERS = 10000;
    private static int MIN_CHARACTER_COUNT = 1;

    public static void setupUi(final EngageReplyActivity activity) {
        // Without a chosen account, the first YouTube property for the post's topics is used; with
        // none available the activity closes and returns early, so nothing below reads a null
        // property.
        if (activity.mSelectedSocialProperty == null) {
            List<SocialProperty> properties = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(SocialProperties.MediaType.YOUTUBE, activity.mPost.getTopicIds());
            if (properties.isEmpty()) {
                activity.finish();
                return;
            }
            activity.mSelectedSocialProperty = properties.get(0);
        }

        WebServicesUtils.setImage(activity.mSelectedSocialProperty.getAvatar(),
                activity.mAvatar, PictureFitHelper.FitType.FILL,
                SecureContentProxyHelper.getInstance(), 400, true,
                null, ContextCompat.getDrawable(activity,
                        R.drawable.avatar_large));
        activity.mComposeAs.setText(activity.mSelectedSocialProperty.getDisplayName());
        // The handle is shown as "/" followed by the property's unique name, for example
        // "/channel".
        activity.mComposeHandle.setText("/" + activity.mSelectedSocialProperty.getUniqueName());

        // The listener is removed, clicks are disabled and the arrow is hidden, so the account
        // chosen above cannot be changed on YouTube.
        activity.mSocialAccountSelector.setOnClickListener(null);
        activity.mSocialAccountSelector.setClickable(false);
        activity.mDownArrow.setVisibility(View.GONE);
    }



    /**
     * Re-checks the text length after each edit; there is no remaining-count display for YouTube.
     */
    public static TextWatcher getOnChangeListener(final EngageReplyActivity reply) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or more than 10000 characters disables send; exactly 1 or exactly
                // 10000 enables it.
                if (s.length() < MIN_CHARACTER_COUNT || s.length() > MAX_CHARACTERS) {
                    reply.disableSend();
                } else {
                    reply.enableSend();
                }
            }
        };
    }

    /**
     * Returns a send listener that posts text of the given type against externalPostID, used both
     * as the target id and as the reply-to id.
     */
    public static View.OnClickListener listenerByType(final EngageReplyActivity reply,
                                                   PublishPost.PublishPostType type, final String externalPostID) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send is disabled and progress shown before building the request, so repeated
                // taps do not publish twice.
                reply.disableSend();
                reply.startProgressIndicator();
                List<PublishPostTarget> targets = new ArrayList<PublishPostTarget>();
                targets.add(new PublishPostTarget(
                        reply.mSelectedSocialProperty.getId(),
                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property),
                        externalPostID,
                        new PublishPostTargetsRequestMeta(
                                new PublishPostTargetsRequestMetaDialogInfo(
                                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_application),
                                        reply.mPost.getPostId().longValue()
                                )
                        )
                ));
                // Unlike Twitter, no metadata list is sent, so null is passed.
                final PublishPost post = new PublishPost(
                        PublishConstants.NetworkType.YOUTUBE.getType(),
                        type.getTypeId(),
                        reply.mComposeData.getText().toString(),
                        targets,
                        true,
                        AppUserSettings.INSTANCE.getSelectedWorkspace().getId(),
                        externalPostID,
                        null);
                EventBus.post(new CreatePublishPostEvent(post));
            }
        };
    }

    /**
     * Selects the post type and reply-to id from the post's extended media type; any other type
     * yields null, leaving send without a listener.
     */
    public static View.OnClickListener getSendOnClickListener(final EngageReplyActivity reply) {
        switch (reply.mPost.getNetworkType().getExtendedMediaType()) {
            // A reply to a comment is a COMMENT_REPLY on that comment.
            case YOUTUBE_COMMENT: return listenerByType(reply, PublishPost.PublishPostType.COMMENT_REPLY, reply.mPost.getExternalPostId());
            // Replying to a video creates a top-level COMMENT on the video itself.
            case YOUTUBE_VIDEO: return listenerByType(reply, PublishPost.PublishPostType.COMMENT, reply.mPost.getExternalPostId());
            // A reply to a reply goes to its parent comment, so the new reply joins the existing
            // thread rather than nesting under the reply.
            case YOUTUBE_REPLY: return listenerByType(reply, PublishPost.PublishPostType.COMMENT_REPLY, reply.mPost.getParent().getExternalPostId());
            default: return null;
        }
    }
}
