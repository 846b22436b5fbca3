/*
 * Twitter's setup for the compose screen: images or videos, up to four files, no title and no link
 * preview. Description checks use TwitterCharacterCount for the remaining count, write it to the
 * counter view and enable or disable send.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;
import com.salesforce.socialstudio.core.utilities.TwitterCharacterCount;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

public class TwitterComposeHelper implements PublishComposeHelper {

    /**
     * At least one character is required, so empty text never enables send.
     */
    private static int MIN_CHARACTER_COUNT = 1;

    @Override
    public MediaFilesType getMediaFilesType() {
        return MediaFilesType.IMAGES_OR_VIDEOS;
    }

    @Override
    public PublishConstants.NetworkType getNetworkType() {
        return PublishConstants.NetworkType.TWITTER;
    }

    @Override
    public UploaderTokenDestination getImageUploaderTokenDestination() {
        return UploaderTokenDestination.TWITTER_IMAGE;
    }

    @Override
    public UploaderTokenDestination getVideoUploaderTokenDestination() {
        return UploaderTokenDestination.TWITTER_VIDEO;
    }

    @Override
    public int getMaxDescriptionTextLength() {
        // Validation uses TwitterCharacterCount rather than this value, so this returns its limit.
        return TwitterCharacterCount.TWEET_LENGTH_FULL;
    }

    @Override
    public int getMaxTitleTextLength() {
        // Twitter does not have a title field
        return 0;
    }

    @Override
    public int getMaxMediaFilesCount() {
        return 4;
    }

    @Override
    public boolean supportsLinkPreview() {
        return false;
    }

    @Override
    public void sendPostCreatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_UPDATE_TWITTER_POST);
    }

    @Override
    public void sendPostUpdatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_TWITTER_POST_SENT);
    }

    @Override
    public void setupUi(PublishComposeActivity compose) {
        // Since Twitter supports multi-select we specify the appropriate list view for this case
        compose.mGenericListViewType = GenericListView.Type.TWITTER_MULTI_SELECT_ACCOUNTS;
        compose.mComposeHandle.setText(SocialStudioApplication.getContext().getString(R.string.publish_compose_new_tweet));

        // The counter is shown here, but its text is first filled when isDescriptionTextValid
        // runs.
        compose.mCharacterCountView.setVisibility(View.VISIBLE);
    }

    @Override
    public TextWatcher getOnTitleChangeListener(final PublishComposeActivity compose) {
        // Twitter has no title, so no title watcher is returned and isTitleTextValid always
        // accepts.
        return null;
    }

    @Override
    public boolean isTitleTextValid(PublishComposeActivity compose, String newText) {
        return true;
    }

    @Override
    public TextWatcher getOnDescriptionChangeListener(final PublishComposeActivity compose) {
        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                // Re-validates the full text after every edit and sets the send button from the
                // result.
                if (isDescriptionTextValid(compose, editable.toString())) {
                    compose.enableSend();
                } else {
                    compose.disableSend();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
    }

    @Override
    public boolean isDescriptionTextValid(PublishComposeActivity compose, String newText) {
        // The counter is updated as a side effect before the result is known, so it can show a
        // negative number.
        int remainingCharacters = TwitterCharacterCount.getRemainingCharacters(newText);
        compose.mCharacterCountView.setText(String.valueOf(remainingCharacters));

        // Valid only when remaining is at least 0, the text has at least one character and at
        // least one account is selected. For example, text exactly at the limit leaves 0 and
        // passes; one character more leaves -1 and fails.
        return (remainingCharacters >= 0 && newText.length() >= MIN_CHARACTER_COUNT &&
            compose.mSelectedAccounts != null && compose.mSelectedAccounts.size() > 0);
    }
}
