/*
 * Configures EngageReplyActivity for replying to a post by Twitter direct message. setupUi keeps
 * any account already chosen, or picks a default one, then fills the avatar, name, handle and
 * summary from it. The text watcher enables Send only for text of 1 to 9999 characters. The click
 * listener builds a private-message PublishPost addressed to the post's author and posts a
 * CreatePublishPostEvent on the event bus. All state lives in the activity's fields, which are
 * read and written directly, so setupUi must run before a send so that mSelectedSocialProperty is
 * set.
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
import com.salesforce.socialstudio.core.rest.services.publish.compose.CreatePublishPostEvent;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.salesforce.socialstudio.ui.engage.EngagePermissionsHelper;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.ArrayList;
import java.util.List;

public class DmReplyHelper {

    /**
     * Exclusive upper bound on message length: afterTextChanged enables Send only when the length
     * is below this, so 9999 characters pass and 10000 do not.
     */
    public final static int MAX_TWITTER_DM_COUNT = 10000;

    /**
     * Called from the activity on first setup and again after each account change; it keeps an
     * account already picked and only falls back to a default when mSelectedSocialProperty is
     * null.
     */
    public static void setupUi(final EngageReplyActivity reply) {
        setDefaultSocialProperty(reply);
        // Makes the account selector list show Twitter accounts when the user taps the account
        // selector.
        reply.mGenericListViewType = GenericListView.Type.ENGAGE_INSPECTOR_TWITTER_ACCOUNTS;

        // Loads the selected account's avatar into mAvatar through the secure content proxy,
        // passing the avatar_large drawable as the last argument.
        WebServicesUtils.setImage(reply.mSelectedSocialProperty.getAvatar(), reply.mAvatar,
                PictureFitHelper.FitType.FILL, SecureContentProxyHelper.getInstance(),
                400L,
                true, null,
                ContextCompat.getDrawable(reply.mAvatar.getContext(), R.drawable.avatar_large));

        reply.mComposeAs.setText(reply.mSelectedSocialProperty.getDisplayName());
        reply.mComposeHandle.setText(reply.mSelectedSocialProperty.getTitle());
        // Built by string concatenation, so the author's full name follows the preamble after one
        // space; a null name would appear as the text null.
        reply.mComposeSummary.setText(reply.getResources().getString(R.string.engage_direct_message_preamble) + " " + (reply.mPost.getAuthor().getAuthorFullName()));
    }

    /**
     * Fills mSelectedSocialProperty only when it is empty. A user without every reply permission
     * gets the first Twitter account they may reply from, and a user with all permissions gets the
     * default Twitter property; if the permitted list is empty the field stays null.
     */
    private static void setDefaultSocialProperty(EngageReplyActivity reply) {
        if (reply.mSelectedSocialProperty == null) {
            if (!EngagePermissionsHelper.hasAllReplyPermissions()) {
                List<Long> ids = EngagePermissionsHelper.getAvailableReplyAccountIds(SocialProperties.MediaType.TWITTER);
                // The id is looked up by its string form, so 42L becomes "42".
                if (ids.size() > 0)
                    reply.mSelectedSocialProperty = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertyById(ids.get(0).toString());
            } else
                reply.mSelectedSocialProperty = AppUserSettings.INSTANCE.getSocialProperties().getDefaultPropertyBy(SocialProperties.MediaType.TWITTER);
        }
    }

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
                // Empty text (length 0) disables Send, "hi" (length 2) enables it, and 10000
                // characters disable it again.
                if (s.length() >= 1 && s.length() < MAX_TWITTER_DM_COUNT) {
                    reply.enableSend();
                } else {
                    reply.disableSend();
                }
            }
        };
    }

    public static View.OnClickListener getSendOnClickListener(final EngageReplyActivity reply) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send is disabled and the progress indicator started before the request goes out;
                // the activity's bus handlers for success or error run afterwards.
                reply.disableSend();
                reply.startProgressIndicator();

                // Single target: the selected account's id, addressed to the author's external id,
                // with dialog metadata carrying the application label string and the original post
                // id.
                List<PublishPostTarget> publishPostTargets = new ArrayList<>();
                publishPostTargets.add(new PublishPostTarget(reply.mSelectedSocialProperty.getId(), SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_social_property),
                        reply.mPost.getAuthor().getExternalId(), new PublishPostTargetsRequestMeta(new PublishPostTargetsRequestMetaDialogInfo(SocialStudioApplication.getContext().getString(R.string.post_inspector_engage_reply_application), reply.mPost.getPostId()))
                ));

                // Network type TWITTER and type PRIVATE_MESSAGE are what the activity's success
                // handler and isNotFollowingError check to recognise a DM result; the workspace id
                // comes from the currently selected workspace.
                PublishPost publishPost = new PublishPost(PublishConstants.NetworkType.TWITTER.getType(),
                        PublishPost.PublishPostType.PRIVATE_MESSAGE.getTypeId(), reply.mComposeData.getText().toString(), publishPostTargets,
                        true, AppUserSettings.INSTANCE.getSelectedWorkspace().getId(), reply.mPost.getAuthor().getExternalId(), null);

                // No result is returned here; it arrives later on the bus as
                // CreatePublishPostSuccessful or as an ErrorEvent.
                EventBus.post(new CreatePublishPostEvent(publishPost));
            }
        };
    }
}
