/*
 * Sets up the Instagram reply screen of EngageReplyActivity, both for regular Instagram and
 * Instagram Business accounts, chosen from the post's managed account type. setupUi picks a
 * matching social property (or finishes the activity) and fills the header and summary. It shows a
 * remaining-character counter starting at 2200, then prefills the reply with the author's
 * username. The TextWatcher and setInitialText share updateSendButtonStatus and
 * updateCharacterCount, so the send state and the counter follow the same length rules. The send
 * listener maps the post's extended media type to a publish type, adds the parent id for comment
 * mentions, and posts a CreatePublishPostEvent.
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
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostNetwork;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMetaDialogInfo;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for reply setups.
 */

public class InstagramCommentHelper {

    /**
     * Shared limit: it sets the counter's starting value, is the upper bound in
     * updateSendButtonStatus, and is the base that updateCharacterCount subtracts the length from.
     */
    private static int MAX_CHARACTERS = 2200;

    /**
     * As in the other helpers, an already selected property is kept; otherwise the first match for
     * the post's topic ids is used.
     */
    public static void setupUi(EngageReplyActivity activity) {
        if (activity.mSelectedSocialProperty == null) {
            List<Long> topicIds = activity.mPost.getTopicIds();

            ArrayList<SocialProperty> properties = null;
            // Business posts are only matched to INSTAGRAM_BUSINESS properties, and all others to
            // INSTAGRAM properties, so the two account kinds never mix.
            if (isInstagramBusiness(activity)) {
                properties = AppUserSettings.INSTANCE.getSocialProperties().
                        getSocialPropertiesBy(SocialProperties.MediaType.INSTAGRAM_BUSINESS, topicIds);
            } else {
                properties = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(SocialProperties.MediaType.INSTAGRAM, topicIds);
            }

            if (properties.size() > 0) {
                activity.mSelectedSocialProperty = properties.get(0);
            } else {
                // With no matching property the screen closes; returning stops the null property
                // from being dereferenced below.
                activity.finish();
                return;
            }
        }

        WebServicesUtils.setImage(activity.mSelectedSocialProperty.getAvatar(), activity.mAvatar,
                PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(),400, true,
                null, ContextCompat.getDrawable(activity.mAvatar.getContext(), R.drawable.avatar_large));
        activity.mComposeAs.setText(activity.mSelectedSocialProperty.getDisplayName());
        // The handle is shown as the unique name alone, with no prefix added.
        activity.mComposeHandle.setText(activity.mSelectedSocialProperty.getUniqueName());
        // The summary names the author when a full name exists and uses a nameless reply string
        // otherwise. getAuthor() itself is assumed non-null on this path.
        if (activity.mPost.getAuthor().getAuthorFullName() != null) {
            activity.mComposeSummary.setText(activity.getResources().getString(R.string.engage_reply_preamble, activity.mPost.getAuthor().getAuthorFullName()));
        } else {
            activity.mComposeSummary.setText(activity.getResources().getString(R.string.engage_reply_no_name));
        }
        activity.mSocialAccountSelector.setOnClickListener(null);
        activity.mSocialAccountSelector.setClickable(false);
        // The counter starts at the full 2200 and must be shown before setInitialText, which
        // lowers it by the length of the prefilled username text.
        activity.mCharacterCountView.setVisibility(View.VISIBLE);
        activity.mCharacterCountView.setText(Integer.toString(MAX_CHARACTERS));
        activity.mDownArrow.setVisibility(View.GONE);
        setInitialText(activity);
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
                // Both updates run after every edit, so the send button and the remaining count
                // always match the current text.
                updateSendButtonStatus(activity, s);
                updateCharacterCount(activity, s);
            }
        };
    }

    /**
     * Sends a comment, a comment reply or a mention reply, depending on the post's extended media type.
     *
     * @param activity current reply activity
     * @return an OnClickListener that will be called after clicking the send button.
     */
    public static View.OnClickListener getSendOnClickListener(final EngageReplyActivity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.disableSend();
                activity.startProgressIndicator();

                // The post's own external id is always the target id. For comment mentions the
                // parent's id is sent as extra metadata; for other types it stays null.
                String externalPostId = activity.mPost.getExternalPostId();
                String parentExternalPostId = null;

                if (activity.mPost.getNetworkType().getExtendedMediaType() == EngagePostNetwork.ExtendedMediaType.INSTAGRAM_COMMENT_MENTION) {
                    parentExternalPostId = activity.mPost.getParent().getExternalPostId();
                }

                // The network string follows the same business check as setupUi, so the post goes
                // out on the network the property was chosen for.
                String targetNetwork = PublishConstants.NetworkType.INSTAGRAM.getType();
                if (isInstagramBusiness(activity)) {
                    targetNetwork = PublishConstants.NetworkType.INSTAGRAM_BUSINESS.getType();
                }

                List<PublishPostTarget> targets = new ArrayList<>();
                // This meta constructor takes the dialog info, four nulls and the parent external
                // id as its last argument.
                targets.add(new PublishPostTarget(activity.mSelectedSocialProperty.getId(),
                        SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property),
                        externalPostId,
                        new PublishPostTargetsRequestMeta(new PublishPostTargetsRequestMetaDialogInfo(SocialStudioApplication
                                .getContext().getString(R.string.post_inspector_engage_reply_application),
                                activity.mPost.getPostId())
                        , null, null, null, null, parentExternalPostId)));

                // The extended media type is read again at click time and mapped, for example
                // INSTAGRAM_REPLY to COMMENT_REPLY and INSTAGRAM_COMMENT_MENTION to
                // MEDIA_MENTION_COMMENT_REPLY.
                int type = getPublishTypeForExtendedMediaType(activity.mPost.getNetworkType().getExtendedMediaType()).getTypeId();
                // This six-argument constructor passes no separate external post id; the id
                // travels only inside the target.
                PublishPost publishPost = new PublishPost(targetNetwork,
                        type, activity.mComposeData.getText().toString(),
                        targets, true, AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
                EventBus.post(new CreatePublishPostEvent(publishPost));
            }
        };
    }

    /**
     * networkType must be non-null, since a switch on a null enum throws NullPointerException.
     */
    private static PublishPost.PublishPostType getPublishTypeForExtendedMediaType(EngagePostNetwork.ExtendedMediaType networkType) {
        PublishPost.PublishPostType type = null;

        switch (networkType) {

            case INSTAGRAM_COMMENT:
            case INSTAGRAM_REPLY:
                type = PublishPost.PublishPostType.COMMENT_REPLY;
                break;
            case INSTAGRAM_MEDIA_MENTION:
                type = PublishPost.PublishPostType.MEDIA_MENTION_CAPTION_REPLY;
                break;
            case INSTAGRAM_COMMENT_MENTION:
                type = PublishPost.PublishPostType.MEDIA_MENTION_COMMENT_REPLY;
                break;
            default:
                // Any extended media type not listed above falls back to a plain COMMENT.
                type = PublishPost.PublishPostType.COMMENT;
        }
        return type;
    }

    private static boolean isInstagramBusiness(EngageReplyActivity activity) {
        // Compares the post's managed account type id with the Instagram Business type id; any
        // other id counts as regular Instagram.
        return  (activity.mPost.getManagedAccountTypeId() == EngagePost.ManagedAccountType.INSTAGRAM_BUSINESS.getTypeId());
    }

    /**
     * Adds the username to the text.
     */
    private static void setInitialText(EngageReplyActivity activity) {
        // If the author, the extended data or the username is missing or empty, only a toast is
        // shown. The field then stays empty and the counter stays at 2200.
        if (activity.mPost.getAuthor() == null || activity.mPost.getAuthor().getExtendedAuthorData() == null ||
                activity.mPost.getAuthor().getExtendedAuthorData().getUsername() == null || activity.mPost.getAuthor().getExtendedAuthorData().getUsername().equals("")) {
                PrettyToast.show(R.string.engage_post_reply_instagram_username_not_found);
        } else {
            // The field is prefilled with a formatted string that contains the author's username.
            activity.mComposeData.setText(SocialStudioApplication.getContext().getString(R.string.engage_post_reply_instagram, activity.mPost.getAuthor().getExtendedAuthorData().getUsername()));
            // Set the cursor to the end of the text so user can type right away
            activity.mComposeData.setSelection(activity.mComposeData.getText().length());

            // Update the send button and remaining character count to take account of the username
            updateSendButtonStatus(activity, activity.mComposeData.getText());
            updateCharacterCount(activity, activity.mComposeData.getText());
        }
    }

    private static void updateSendButtonStatus(EngageReplyActivity activity, Editable s) {
        // Valid lengths are 1 to 2200 inclusive; 0 or 2201 and above disable send.
        if (s.length() >= 1 && s.length() <= MAX_CHARACTERS) {
            activity.enableSend();
        } else {
            activity.disableSend();
        }
    }

    private static void updateCharacterCount(EngageReplyActivity activity, Editable s) {
        // Remaining is 2200 minus the text length and can go negative: 2210 characters show -10.
        // Formatting uses the default locale's digits.
        activity.mCharacterCountView.setText(String.format(Locale.getDefault(),"%d", MAX_CHARACTERS - s.length()));
    }
}
