/*
 * Configures the compose screen for Instagram business posts: it sets the account-picker type and
 * heading, shows a remaining-character counter, and enables Send while the caption fits the limit
 * and an account is selected. The counter is updated as a side effect of isDescriptionTextValid,
 * which the description watcher calls after every edit, so any caller of that check also refreshes
 * the counter. Unlike the Facebook and LinkedIn helpers, this check ignores pending link previews,
 * and supportsLinkPreview returns false.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

public class InstagramComposeHelper implements PublishComposeHelper {

    /**
     * Zero, so an empty caption passes the length check and the account selection alone decides
     * validity for short text.
     */
    private static int MIN_CHARACTER_COUNT = 0;
    /**
     * Caption limit; the counter starts at this value in setupUi and counts down from it.
     */
    private static int MAX_CHARACTER_COUNT = 2200;

    @Override
    public MediaFilesType getMediaFilesType() {
        return MediaFilesType.IMAGES_OR_VIDEOS;
    }

    @Override
    public PublishConstants.NetworkType getNetworkType() {
        return PublishConstants.NetworkType.INSTAGRAM_BUSINESS;
    }

    @Override
    public UploaderTokenDestination getImageUploaderTokenDestination() {
        return UploaderTokenDestination.INSTAGRAM_BUSINESS_IMAGE;
    }

    @Override
    public UploaderTokenDestination getVideoUploaderTokenDestination() {
        return UploaderTokenDestination.INSTAGRAM_BUSINESS_VIDEO;
    }

    @Override
    public void sendPostCreatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_UPDATE_INSTAGRAM_POST);
    }

    @Override
    public void sendPostUpdatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_INSTAGRAM_POST_SENT);
    }

    @Override
    public void setupUi(final PublishComposeActivity activity) {
        //set the title for compose post
        activity.mGenericListViewType = GenericListView.Type.INSTAGRAM_MULTI_SELECT_ACCOUNTS;
        activity.mComposeHandle.setText(SocialStudioApplication.getContext().getString(R.string.publish_compose_new_instagram_post));
        activity.mCharacterCountView.setVisibility(View.VISIBLE);
        // Shows the full allowance before anything is typed; the first validity check replaces it.
        activity.mCharacterCountView.setText(String.valueOf(MAX_CHARACTER_COUNT));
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
        // Goes negative when the caption is over the limit: 2,210 characters gives -10, which is
        // shown and makes the caption invalid.
        int charactersRemaining = MAX_CHARACTER_COUNT - text.length();
        activity.mCharacterCountView.setText(String.valueOf(charactersRemaining));

        // A 2,200-character caption is still valid, since 0 remaining passes the check.
        if (charactersRemaining >= 0 &&
                (text.length() >= MIN_CHARACTER_COUNT) &&
                activity.mSelectedAccounts != null &&
                activity.mSelectedAccounts.size() > 0) {
            valid = true;
        }
        return valid;
    }

    @Override
    public int getMaxDescriptionTextLength() {
        return MAX_CHARACTER_COUNT;
    }

    @Override
    public int getMaxMediaFilesCount() {
        // Only one media file can be attached to an Instagram post.
        return 1;
    }

    @Override
    public int getMaxTitleTextLength() {
        return 0;
    }

    @Override
    public TextWatcher getOnTitleChangeListener(PublishComposeActivity activity) {
        return null;
    }

    @Override
    public boolean isTitleTextValid(PublishComposeActivity activity, String text) {
        return true;
    }

    @Override
    public boolean supportsLinkPreview() {
        return false;
    }
}
