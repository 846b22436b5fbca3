/*
 * YouTube's setup for the compose screen: a single video, no image upload destination, a title of
 * at most 100 characters and a description of at most 5000. It shows the title input and both
 * counters. Each text watcher enables or disables send from compose.isTextValid. The validation
 * methods count plain String length, write the remainder to the matching counter view and also
 * require at least one selected account.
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

public class YoutubeComposeHelper implements PublishComposeHelper {

    /**
     * With a minimum of 0, an empty title or description passes the length check, so only the
     * maximum and account selection decide.
     */
    private static int MIN_TITLE_CHARACTER_COUNT = 0;
    /**
     * Title limit; it is also the title counter's starting value.
     */
    private static int MAX_TITLE_CHARACTER_COUNT = 100;
    private static int MIN_DESCRIPTION_CHARACTER_COUNT = 0;
    /**
     * Description limit; it is also the description counter's starting value.
     */
    private static int MAX_DESCRIPTION_CHARACTER_COUNT = 5000;

    @Override
    public MediaFilesType getMediaFilesType() {
        return MediaFilesType.VIDEO_ONLY;
    }

    @Override
    public PublishConstants.NetworkType getNetworkType() {
        return PublishConstants.NetworkType.YOUTUBE;
    }

    @Override
    public UploaderTokenDestination getImageUploaderTokenDestination() {
        // There is no image destination, which matches the VIDEO_ONLY media type.
        return null;
    }

    @Override
    public UploaderTokenDestination getVideoUploaderTokenDestination() {
        return UploaderTokenDestination.YOUTUBE_VIDEO;
    }

    @Override
    public int getMaxDescriptionTextLength() {
        return MAX_DESCRIPTION_CHARACTER_COUNT;
    }

    @Override
    public int getMaxTitleTextLength() {
        return MAX_TITLE_CHARACTER_COUNT;
    }

    @Override
    public int getMaxMediaFilesCount() {
        // One video per post.
        return 1;
    }

    @Override
    public boolean supportsLinkPreview() {
        return false;
    }

    @Override
    public void sendPostCreatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_UPDATE_YOUTUBE_POST);
    }

    @Override
    public void sendPostUpdatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_YOUTUBE_POST_SENT);
    }

    @Override
    public void setupUi(PublishComposeActivity compose) {
        // Since YouTube supports multi-select we specify the appropriate list view for this case
        compose.mGenericListViewType = GenericListView.Type.YOUTUBE_MULTI_SELECT_ACCOUNTS;
        compose.mComposeHandle.setText(SocialStudioApplication.getContext().getString(R.string.publish_compose_new_youtube_post));

        compose.mCharacterCountView.setVisibility(View.VISIBLE);
        // Both counters start at their full limit before any typing, and the validation methods
        // overwrite them with the remaining count.
        compose.mCharacterCountView.setText(String.valueOf(MAX_DESCRIPTION_CHARACTER_COUNT));

        // Setup the title inputs for YouTube only
        // Validation for title is the same than character count
        compose.mTitleCountView.setVisibility(View.VISIBLE);
        compose.mTitleCountView.setText(String.valueOf(MAX_TITLE_CHARACTER_COUNT));
        // Unlike the Twitter helper, this one makes the title input visible.
        compose.mTitleData.setVisibility(View.VISIBLE);
    }

    @Override
    public TextWatcher getOnTitleChangeListener(final PublishComposeActivity compose) {
        // Its body matches the description watcher below, so a change to one should be mirrored in
        // the other.
        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers set the send state from the title and the description together.
                if (compose.isTextValid()) {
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
    public TextWatcher getOnDescriptionChangeListener(final PublishComposeActivity compose) {
        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (compose.isTextValid()) {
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
        // Counts String.length, which is UTF-16 units, so a character outside the basic plane
        // counts as two. 5001 units leave -1 and fail.
        int remainingCharacters = MAX_DESCRIPTION_CHARACTER_COUNT - newText.length();
        compose.mCharacterCountView.setText(String.valueOf(remainingCharacters));

        return (remainingCharacters >= 0 && newText.length() >= MIN_DESCRIPTION_CHARACTER_COUNT &&
            compose.mSelectedAccounts != null && compose.mSelectedAccounts.size() > 0);
    }

    @Override
    public boolean isTitleTextValid(PublishComposeActivity compose, String newText) {
        // The title follows the same rule: 100 characters leave 0 and pass, 101 leave -1 and fail,
        // and the title counter shows the remainder either way.
        int remainingCharacters = MAX_TITLE_CHARACTER_COUNT - newText.length();
        compose.mTitleCountView.setText(String.valueOf(remainingCharacters));

        // A valid title still fails when no account is selected.
        return (remainingCharacters >= 0 && newText.length() >= MIN_TITLE_CHARACTER_COUNT &&
            compose.mSelectedAccounts != null && compose.mSelectedAccounts.size() > 0);
    }
}
