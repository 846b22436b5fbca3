/*
 * Configures the compose screen for LinkedIn posts: setupUi sets the account-picker type and
 * heading, and the description watcher re-runs isDescriptionTextValid after each edit to enable or
 * disable Send. There is no upper text limit and no character counter; the description only has to
 * be non-empty, with no link preview pending and at least one account selected.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.text.Editable;
import android.text.TextWatcher;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

public class LinkedInComposeHelper implements PublishComposeHelper {

    /**
     * An empty description disables Send.
     */
    private static int MIN_CHARACTER_COUNT = 1;

    @Override
    public MediaFilesType getMediaFilesType() {
        return MediaFilesType.IMAGES_OR_VIDEOS;
    }

    @Override
    public PublishConstants.NetworkType getNetworkType() {
        return PublishConstants.NetworkType.LINKEDIN;
    }

    @Override
    public UploaderTokenDestination getImageUploaderTokenDestination() {
        return UploaderTokenDestination.LINKEDIN_IMAGE;
    }

    @Override
    public UploaderTokenDestination getVideoUploaderTokenDestination() {
        return UploaderTokenDestination.LINKEDIN_VIDEO;
    }

    @Override
    public void sendPostCreatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_UPDATE_LINKEDIN_POST);
    }

    @Override
    public void sendPostUpdatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_LINKEDIN_POST_SENT);
    }

    @Override
    public void setupUi(final PublishComposeActivity activity) {
        //set the title for compose post
        activity.mGenericListViewType = GenericListView.Type.LINKEDIN_MULTI_SELECT_ACCOUNTS;
        activity.mComposeHandle.setText(SocialStudioApplication.getContext().getString(R.string.publish_compose_new_linkedin_post));
    }

    @Override
    public TextWatcher getOnDescriptionChangeListener(final PublishComposeActivity compose) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on every edit, so Send tracks the text together with the current preview
                // and account state.
                if (isDescriptionTextValid(compose, s.toString())) {
                    compose.enableSend();
                } else {
                    compose.disableSend();
                }
            }
        };
    }

    @Override
    public boolean isDescriptionTextValid(PublishComposeActivity activity, String text) {
        boolean valid = false;

        // Description must contain at least one character, no preview may be pending and an account must be selected
        if ((text.length() >= MIN_CHARACTER_COUNT) &&
                !activity.isWaitingForPreview() &&
                activity.mSelectedAccounts != null &&
                activity.mSelectedAccounts.size() > 0) {
            valid = true;
        }
        return valid;
    }

    @Override
    public int getMaxDescriptionTextLength() {
        // Effectively no limit, and isDescriptionTextValid checks no maximum.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMaxMediaFilesCount() {
        // One media file per LinkedIn post.
        return 1;
    }

    @Override
    public int getMaxTitleTextLength() {
        return 0;
    }

    @Override
    public TextWatcher getOnTitleChangeListener(PublishComposeActivity activity) {
        // LinkedIn posts have no title here, so no title watcher is given and isTitleTextValid
        // always passes.
        return null;
    }

    @Override
    public boolean isTitleTextValid(PublishComposeActivity activity, String text) {
        return true;
    }

    @Override
    public boolean supportsLinkPreview() {
        // Link previews are offered, and a pending one blocks Send through isWaitingForPreview.
        return true;
    }
}
