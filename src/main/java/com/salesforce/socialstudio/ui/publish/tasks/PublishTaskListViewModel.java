/*
 * Adapts a PublishTask to the feed card's view-model contract for one row of the task list. The
 * card's author line carries a status label naming the rejector or the producer, its handle line
 * carries the task's age relative to now, and the task's post is shown through a nested
 * PublishPostInspectorViewModel returned as the quote view model. Most other card fields are
 * answered with null, 0 or false.
 */
package com.salesforce.socialstudio.ui.publish.tasks;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseApprover;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTask;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.core.utilities.mention.MentionNetworkType;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardMediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardRatingType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;
import com.salesforce.socialstudio.ui.publish.PublishPostInspectorViewModel;

import java.util.Date;
import java.util.List;

public class PublishTaskListViewModel implements FeedCardViewModelInterface {
    /**
     * Read on every call rather than cached in fields.
     */
    protected PublishTask mTask;

    public PublishTaskListViewModel(PublishTask task) {
        this.mTask = task;
    }

    @Override
    public List<? extends MentionInterface> getMentions() {
        return null;
    }

    @Override
    public MentionNetworkType getMentionNetworkType() {
        return MentionNetworkType.fromPublishNetwork(mTask.getPost().getNetworkType());
    }

    @Override
    public String getPostContent() {
        return null;
    }

    @Override
    public String getSummaryPostContent() {
        return null;
    }

    @Override
    public String getAuthorName() {
        return configureLabelForTask(mTask);
    }

    /**
     * Builds the author-line label: for a REJECTED task the first rejector's title plus the
     * rejected text, for any other status the producer's title plus the approved text, each joined
     * by a space. If the needed rejector or producer is null the label stays empty, so a rejected
     * task with no rejector yields "".
     */
    public String configureLabelForTask(PublishTask task) {
        String label = "";

        if (task.getStatus() == PublishTask.Status.REJECTED) {
            final PublishPostCaseApprover rejector = task.getFirstRejector();
            if (rejector != null) {
                // Text comes from the application context's resources, so no activity is needed
                // here.
                label = rejector.getApproverTitle() + " " + SocialStudioApplication.getContext().getResources().getString(
                        R.string.publish_task_list_rejected);
            }
        } else {
            if (task.getProducer() != null) {
                label = task.getProducer().getTitle() + " "
                        + SocialStudioApplication.getContext().getResources().getString(R.string.publish_task_list_approved);
            }
        }

        return label;
    }

    @Override
    public String getAuthorHandle() {
        // Formats the created date against the current time via SocialStudioDateConverter; a task
        // with no created date gets an empty handle.
        return mTask.getCreatedDate() != null
                ? SocialStudioDateConverter.getFancyShortStringFromDate(new Date(), mTask.getCreatedDate()) : "";
    }

    @Override
    public String getPostDate() {
        return null;
    }

    @Override
    public int getDefaultAvatarImageResource() {
        // The avatar is always this local drawable, as getAvatarURL gives no URL.
        return R.drawable.avatar_large;
    }

    @Override
    public String getAvatarURL() {
        return null;
    }

    @Override
    public int getNetworkIconImageResource() {
        return 0;
    }

    @Override
    public List<ContentMedia> getMedia() {
        return null;
    }

    @Override
    public FeedCardMediaType getMediaType() {
        return null;
    }

    @Override
    public int getContentHeaderImageResource() {
        return 0;
    }

    @Override
    public String getContentHeaderText() {
        return null;
    }

    @Override
    public int getHatAccentColor() {
        return 0;
    }

    @Override
    public int getHatTextColor() {
        return 0;
    }

    @Override
    public String getHatText() {
        return null;
    }

    @Override
    public String getHatAvatarURL() {
        return null;
    }

    @Override
    public List<Integer> getPantsImages() {

        return null;
    }

    @Override
    public boolean isSelected() {
        // Selection is not stored: setSelected discards its value and isSelected always reports
        // false.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
    }

    /**
     * The task's post is shown as an embedded card; without a post there is no nested card and
     * null is returned.
     */
    @Override
    public FeedCardViewModelInterface getQuoteTweetViewModel() {
        if (mTask.getPost() != null) {
            return new PublishPostInspectorViewModel(mTask.getPost());
        }
        return null;
    }

    @Override
    public List<? extends DisplayableUrlInterface> getDisplayableUrls() {
        return null;
    }

    @Override
    public List<Long> getTopicIds() {
        return null;
    }

    @Override
    public FeedCardRatingType getRatingType() {
        return null;
    }

    @Override
    public Integer getRating() {
        return null;
    }

    @Override
    public Integer getRatingScale() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isTaggedContent() {
        return false;
    }

    @Override
    public boolean isVerifiedAccount() {
        return false;
    }

}
