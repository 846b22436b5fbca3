/*
 * Configures the compose screen for Facebook posts and keeps the post's mention metadata in step
 * with the text the user types. setupUi sets the account-picker type and heading, colours any
 * mentions of the post being edited, and turns off image adding for carousel posts. The
 * description watcher shifts each mention's inclusive [first, last] indices in beforeTextChanged,
 * while the old text is still described, and drops any mention that an edit lands inside. In
 * afterTextChanged it redraws the spans when a mention was dropped, then rechecks whether Send is
 * allowed. Mentions live in the first MENTIONS metadata entry of activity.mEditPost, which
 * getFacebookMentions reads and updateMentionsForPublishPost rewrites.
 */
package com.salesforce.socialstudio.ui.publish.compose;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.PublishAssetType;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueMention;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueObject;
import com.salesforce.socialstudio.core.rest.services.uploader.UploaderTokenDestination;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.ClickableURLSpan;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

import java.util.ArrayList;
import java.util.List;

public class FacebookComposeHelper implements PublishComposeHelper {

    /**
     * Minimum description length, so an empty description disables Send.
     */
    private static int MIN_CHARACTER_COUNT = 1;
    /**
     * Returned as the maximum length and used as an exclusive bound in isDescriptionTextValid.
     */
    private static int MAX_CHARACTERS_FACEBOOK = 63000;

    @Override
    public MediaFilesType getMediaFilesType() {
        return MediaFilesType.IMAGES_OR_VIDEOS;
    }

    @Override
    public PublishConstants.NetworkType getNetworkType() {
        return PublishConstants.NetworkType.FACEBOOK;
    }

    @Override
    public UploaderTokenDestination getImageUploaderTokenDestination() {
        return UploaderTokenDestination.FACEBOOK_IMAGE;
    }

    @Override
    public UploaderTokenDestination getVideoUploaderTokenDestination() {
        return UploaderTokenDestination.FACEBOOK_VIDEO;
    }

    @Override
    public void sendPostCreatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_UPDATE_FACEBOOK_POST);
    }

    @Override
    public void sendPostUpdatedUsageAnalytics() {
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PUBLISH_COMPOSE_FACEBOOK_POST_SENT);
    }

    @Override
    public void setupUi(final PublishComposeActivity activity) {
        // set the title for compose post
        activity.mGenericListViewType = GenericListView.Type.FACEBOOK_MULTI_SELECT_ACCOUNTS;
        activity.mComposeHandle.setText(SocialStudioApplication.getContext().getString(R.string.publish_compose_new_facebook_post));
        // Colours the mentions of a post being edited; with no post, no mentions or an empty box
        // it does nothing.
        updateContentWithMentions(activity);
        //hide remove media button if post is a carousel of images.
        updateComposeIfCarousel(activity);
    }

    @Override
    public TextWatcher getOnDescriptionChangeListener(final PublishComposeActivity compose) {
        return new TextWatcher() {

            // Set in beforeTextChanged when an edit lands inside a mention, and consumed in
            // afterTextChanged.
            boolean shouldRedrawMentions = false;

            // Set while the redraw replaces the text, which is not an edit of the mentions.
            boolean isRedrawingMentions = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Indices are shifted here, while start, count and after still describe the old
                // text. By afterTextChanged those positions no longer line up. An empty box holds
                // no mention: the text set into it (the edited post's message, or the text restored
                // after recreation) already matches the indices.
                if (!isRedrawingMentions && s.length() > 0) {
                    shouldRedrawMentions = updateMentionIndicesBasedOnTextChange(start, count, after, compose);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (shouldRedrawMentions) {
                    // Cleared before the redraw because setText re-enters this watcher, and the
                    // nested afterTextChanged must see false so it does not redraw again.
                    shouldRedrawMentions = false;
                    // Makes the nested beforeTextChanged skip index shifting, since the
                    // replacement is the same text with new spans.
                    isRedrawingMentions = true;
                    updateContentWithMentions(compose);
                    isRedrawingMentions = false;
                }

                String str = s.toString();

                // Runs on every change, including the nested one during a redraw, so Send reflects
                // the current length, preview state and account selection.
                if (isDescriptionTextValid(compose, str)) {
                    compose.enableSend();
                } else {
                    compose.disableSend();
                }
            }
        };
    }

    //Returns true if the change touched a mention; such mentions are dropped from the list
    private static boolean updateMentionIndicesBasedOnTextChange(int start, int count, int after, PublishComposeActivity activity) {
        // Only a mention that the edit overlaps sets this; mentions before or after the edit never
        // trigger a redraw.
        boolean shouldRedraw = false;
        List<PublishPostMetadataValueMention> mentionList = getFacebookMentions(activity.mEditPost);

        // With no mentions the metadata is left untouched and false is returned.
        if (mentionList != null && mentionList.size() > 0) {
            // Rebuilt from scratch: each kept mention, shifted or not, is added, while a mention
            // the edit overlaps or one without indices is left out and so vanishes from the post.
            List<PublishPostMetadataValueMention> shiftedMentionList = new ArrayList<>();

            for (PublishPostMetadataValueMention valueObject : mentionList) {
                if (valueObject.getIndices() != null && valueObject.getIndices().size() > 0) {
                    // Indices are inclusive, and both entries are read whenever the list is
                    // non-empty.
                    Integer firstIndex = valueObject.getIndices().get(0);
                    Integer lastIndex = valueObject.getIndices().get(1);

                    //Handles adding characters at beginning of text
                    if ((after > 0) && (count == 0) && (start <= firstIndex)) {
                        shiftedMentionList.add(updateMentionValueWithShiftedIndex(valueObject, after));
                    }
                    //Handles adding characters in middle of text
                    else if ((after > 0) && (count == 0) && (start > firstIndex) && (start <= lastIndex)) {
                        shouldRedraw = true;
                    }
                    //Handles adding characters at end of text
                    else if ((after > 0) && (count == 0) && (start > lastIndex)) {
                        shiftedMentionList.add(valueObject);
                    }

                    //Handles removing characters at beginning of text
                    else if ((after == 0) && (count > 0) && (start + count <= firstIndex)) {
                        shiftedMentionList.add(updateMentionValueWithShiftedIndex(valueObject, -count));
                    }
                    //Handles removing characters in middle of text
                    else if ((after == 0) && (count > 0) && (start + count > firstIndex) && (start <= lastIndex)) {
                        shouldRedraw = true;
                    }
                    //Handles removing characters at end of text
                    else if ((after == 0) && (count > 0) && (start + count > lastIndex)) {
                        shiftedMentionList.add(valueObject);
                    }

                    //Handles replacing characters at beginning of text
                    else if ((after > 0) && (count > 0) && (start + count <= firstIndex)) {
                        shiftedMentionList.add(updateMentionValueWithShiftedIndex(valueObject, after - count));
                    }
                    //Handles replacing characters in middle of text
                    else if ((after > 0) && (count > 0) && (start + count > firstIndex) && (start <= lastIndex)) {
                        shouldRedraw = true;
                    }
                    //Handles replacing characters at end of text
                    else if ((after > 0) && (count > 0) && (start + count > lastIndex)) {
                        shiftedMentionList.add(valueObject);
                    } else {
                        shiftedMentionList.add(valueObject);
                    }
                }
            }
            //update the updated mention list with indices in edit post
            updateMentionsForPublishPost(activity, shiftedMentionList);
        }
        return shouldRedraw;
    }

    /**
     * Replaces the value of each MENTIONS metadata entry that currently holds a non-empty mention
     * list with a new value wrapping updatedList. Entries with an empty or missing list, and posts
     * with no metadata, are left untouched.
     */
    private static void updateMentionsForPublishPost(PublishComposeActivity activity, List<PublishPostMetadataValueMention> updatedList) {
        //update the updated mention list with indices in edit post
        if (activity.mEditPost != null &&
                activity.mEditPost.getMetadata() != null &&
                activity.mEditPost.getMetadata().size() > 0) {
            List<PublishPostMetadata> postMetaDataList = activity.mEditPost.getMetadata();
            for (PublishPostMetadata publishPostMetadata : postMetaDataList) {
                if (publishPostMetadata != null) {
                    if (publishPostMetadata.getKey() != null && publishPostMetadata.getKey().equals(PublishPostMetadata.KeyType.MENTIONS.getType())) {
                        if (publishPostMetadata.getValue() != null) {
                            if (publishPostMetadata.getValue().getValueMentionsList() != null &&
                                    publishPostMetadata.getValue().getValueMentionsList().size() > 0) {
                                // Only the mention list is set on the new value object that
                                // replaces the old one.
                                PublishPostMetadataValueObject valueObject = new PublishPostMetadataValueObject();
                                valueObject.setValueMentionsList(updatedList);
                                publishPostMetadata.setValue(valueObject);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the compose text, without its old spans, with the default colour over the whole
     * text, then a ClickableURLSpan over each mention. Indices are inclusive, so [4, 9] becomes
     * the span [4, 10). An empty box, as at setup after recreation before the text is restored,
     * is left alone.
     */
    private static void updateContentWithMentions(PublishComposeActivity activity) {
        List<PublishPostMetadataValueMention> mentionList = getFacebookMentions(activity.mEditPost);

        if (mentionList != null && mentionList.size() > 0 && activity.mComposeData.length() > 0) {
            // toString strips the current spans, so a dropped mention loses its link style once
            // this redraw runs.
            SpannableString spanText = new SpannableString(activity.mComposeData.getText().toString());
            int defaultTextColorResId = R.color.text_default;
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SocialStudioApplication.getContext(), defaultTextColorResId)), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            for (MentionInterface mention : mentionList) {
                // setSpan throws for indices outside the text, so the shifting in
                // beforeTextChanged must keep every stored mention within the current text.
                spanText.setSpan(new ClickableURLSpan(), mention.getIndices().get(0), mention.getIndices().get(1) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Captured before setText so the cursor can be put back where the user was typing once
            // the text is replaced.
            int cursorSelection = activity.mComposeData.getSelectionStart();
            // Re-enters the description watcher, which is why isRedrawingMentions is set around
            // this call.
            activity.mComposeData.setText(spanText);
            activity.mComposeData.setSelection(cursorSelection);
        }
    }

    /**
     * Turns off image adding and link previews when the edited post carries a LINK_CAROUSEL asset;
     * new posts are not affected.
     */
    private static void updateComposeIfCarousel(PublishComposeActivity activity) {
        //hide remove media button if post is a carousel of images.
        if (activity.mEditPost != null && activity.mEditPost.getAssetByType(PublishAssetType.LINK_CAROUSEL).size() > 0) {
            activity.setAddImageEnabled(false);
            activity.mDisableLinkPreview = true;
        }
    }

    /**
     * Moves both inclusive indices by offset, which may be negative, by giving the mention a new
     * two-entry list; the mention passed in is changed in place and returned, so [4, 9] with
     * offset -3 becomes [1, 6].
     */
    private static PublishPostMetadataValueMention updateMentionValueWithShiftedIndex(PublishPostMetadataValueMention mentionValue, Integer offset) {
        Integer firstIndex = mentionValue.getIndices().get(0);
        Integer lastIndex = mentionValue.getIndices().get(1);

        Integer adjustedFirstIndex = firstIndex + offset;
        Integer adjustedLastIndex = lastIndex + offset;

        List<Integer> adjustedValueIndexList = new ArrayList<>();
        adjustedValueIndexList.add(adjustedFirstIndex);
        adjustedValueIndexList.add(adjustedLastIndex);
        mentionValue.setIndicies(adjustedValueIndexList);

        return mentionValue;
    }

    /**
     * Returns the mention list of the first MENTIONS metadata entry whose list is non-empty,
     * skipping null entries and null keys. It returns null for a null post, for missing metadata
     * or when no such entry exists, and never returns an empty list.
     */
    private static List<PublishPostMetadataValueMention> getFacebookMentions(PublishPost post) {
        List<PublishPostMetadataValueMention> mentionsList = null;

        if (post != null && post.getMetadata() != null && post.getMetadata().size() > 0) {
            List<PublishPostMetadata> postMetaDataList = post.getMetadata();

            for (PublishPostMetadata publishPostMetadata : postMetaDataList) {
                if (publishPostMetadata != null) {
                    if (publishPostMetadata.getKey() != null && publishPostMetadata.getKey().equals(PublishPostMetadata.KeyType.MENTIONS.getType())) {
                        if (publishPostMetadata.getValue() != null) {
                            if (publishPostMetadata.getValue().getValueMentionsList() != null &&
                                    publishPostMetadata.getValue().getValueMentionsList().size() > 0) {
                                return publishPostMetadata.getValue().getValueMentionsList();
                            }
                        }
                    }
                }
            }
        }
        return mentionsList;
    }

    @Override
    public boolean isDescriptionTextValid(PublishComposeActivity activity, String text) {
        boolean valid = false;

        // Valid only for 1 to 62,999 characters, with no link preview being fetched and at least
        // one account selected.
        if ((text.length() >= MIN_CHARACTER_COUNT && text.length() < MAX_CHARACTERS_FACEBOOK) && !activity.isWaitingForPreview()) {
            if (activity.mSelectedAccounts != null && activity.mSelectedAccounts.size() > 0) {
                valid = true;
            }
        }

        return valid;
    }

    @Override
    public int getMaxDescriptionTextLength() {
        return MAX_CHARACTERS_FACEBOOK;
    }

    @Override
    public int getMaxMediaFilesCount() {
        return 10;
    }

    @Override
    public int getMaxTitleTextLength() {
        return 0;
    }

    @Override
    public TextWatcher getOnTitleChangeListener(PublishComposeActivity activity) {
        // Facebook posts have no title here, so no title watcher is given, getMaxTitleTextLength
        // is 0 and isTitleTextValid always passes.
        return null;
    }

    @Override
    public boolean isTitleTextValid(PublishComposeActivity activity, String text) {
        return true;
    }

    @Override
    public boolean supportsLinkPreview() {
        return true;
    }
}
