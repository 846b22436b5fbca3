/*
 * Adapts a PublishPost to the feed-card view model interface so shared content can be drawn by the
 * generic feed card code. Only three getters read the post: the author's display name, a relative
 * creation date (returned from the handle getter), and the mapped network type. The default avatar
 * getter returns a drawable, and setSelected does nothing. Every other getter returns a fixed
 * null, zero or false, so the card has no text, media, rating or hat data from this model.
 */
package com.salesforce.socialstudio.ui.publish.sharedcontent;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.core.utilities.mention.MentionNetworkType;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardMediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardRatingType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.util.Date;
import java.util.List;

public class SharedContentViewModel implements FeedCardViewModelInterface {
    /**
     * Must be non-null, because getAuthorName, getAuthorHandle and getMentionNetworkType call
     * methods on it without a check.
     */
    protected PublishPost mContent;

    public SharedContentViewModel(final PublishPost content) {
        super();
        mContent = content;
    }

    @Override
    public String getAuthorName() {
        // Starts as an empty string, so a missing author or a missing display name gives "" rather
        // than null.
        String name = "";

        if (mContent.getAuthor() != null) {
            if (mContent.getAuthor().getDisplayName() != null) {
                name = mContent.getAuthor().getDisplayName();
            }
        }

        return name;
    }

    @Override
    public String getAuthorHandle() {
        // The handle slot shows the creation date instead of a handle. If the short publish-format
        // date cannot be obtained, the result stays "".
        String date = "";

        if (mContent.getCreatedDateWithFormat(SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT) != null) {
            // Formats the creation date relative to the current time, so the same post shows
            // different text as time passes.
            date = SocialStudioDateConverter.getFancyShortStringFromDate(new Date(), mContent.getCreatedDateWithFormat(SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT));
        }

        return date;
    }

    @Override
    public MentionNetworkType getMentionNetworkType() {
        // The post's publish network value is mapped to the mention network enum by
        // MentionNetworkType.
        return MentionNetworkType.fromPublishNetwork(mContent.getNetworkType());
    }

    @Override
    public FeedCardViewModelInterface getQuoteTweetViewModel() {
        return null;
    }

    @Override
    public boolean isVerifiedAccount() {
        return false;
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
    public String getPostContent() {
        return null;
    }

    @Override
    public String getSummaryPostContent() {
        return null;
    }

    @Override
    public String getHatAvatarURL() {
        return null;
    }

    @Override
    public String getHatText() {
        return null;
    }

    @Override
    public int getHatAccentColor() {
        return 0;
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
    public String getPostDate() {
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
    public FeedCardRatingType getRatingType() {
        return null;
    }

    @Override
    public List<Integer> getPantsImages() {
        return null;
    }

    @Override
    public FeedCardMediaType getMediaType() {
        return null;
    }

    @Override
    public List<ContentMedia> getMedia() {
        return null;
    }

    @Override
    public List<Long> getTopicIds() {
        return null;
    }

    /**
     * The selection flag is ignored, so isSelected below always reports false.
     */
    @Override
    public void setSelected(boolean selected) {
        //nothing here
    }

    @Override
    public boolean isSelected() {
        return false;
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
    public int getHatTextColor() {
        return 0;
    }

    @Override
    public int getDefaultAvatarImageResource() {
        // This is the only resource getter here that returns a real drawable; the others return 0.
        return R.drawable.avatar_large;
    }

    @Override
    public List<? extends MentionInterface> getMentions() {
        return null;
    }

    @Override
    public List<? extends DisplayableUrlInterface> getDisplayableUrls() {
        return null;
    }
}
