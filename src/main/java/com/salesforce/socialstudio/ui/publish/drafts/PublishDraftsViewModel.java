/*
 * Presents a draft post through FeedCardViewModelInterface so the generic feed card header can
 * show it. The author name is made from the names of the draft's target accounts. The handle is
 * the time since the draft was last updated, measured from now. The default avatar and mention
 * type come from the post's network. The other getters return null, 0 or false, and setSelected
 * stores nothing, so isSelected always returns false.
 */
package com.salesforce.socialstudio.ui.publish.drafts;

import android.text.TextUtils;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;
import com.salesforce.socialstudio.core.utilities.mention.MentionNetworkType;
import com.salesforce.socialstudio.ui.generic.feedcard.ContentMedia;
import com.salesforce.socialstudio.ui.generic.feedcard.DisplayableUrlInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardMediaType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardRatingType;
import com.salesforce.socialstudio.ui.generic.feedcard.FeedCardViewModelInterface;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishDraftsViewModel implements FeedCardViewModelInterface {

    protected PublishPost mContent;

    public PublishDraftsViewModel(PublishPost content) {
        mContent = content;
    }

    /**
     * Targets whose network asset or its name is null are skipped. For example, targets named "A"
     * and "B" plus one with no asset give "A, B". If no names are found, including when the list
     * is null or empty, the result is the no-accounts placeholder string.
     */
    @Override
    public String getAuthorName() {
        ArrayList<String> targetNames = new ArrayList<>();

        if (mContent.getTargets() != null && mContent.getTargets().size() > 0) {
            for (PublishPostTarget target : mContent.getTargets()) {
                if (target.getNetworkAsset() != null && target.getNetworkAsset().getName() != null) {
                    targetNames.add(target.getNetworkAsset().getName());
                }
            }
        }

        if (targetNames.size() > 0) {
            return TextUtils.join(", ", targetNames);
        } else {
            return SocialStudioApplication.getContext().getString(R.string.publish_drafts_no_accounts_selected);
        }
    }

    /**
     * Each call reads a new current date, so the text can change between calls. A draft with no
     * updated date gets an empty string.
     */
    @Override
    public String getAuthorHandle() {
        Date currentDate = new Date();

        if(mContent.getUpdatedDate() != null)
        {
            return SocialStudioDateConverter.getFancyShortStringFromDate(currentDate, mContent.getUpdatedDate());
        } else {
            return "";
        }
    }

    /**
     * The hat avatar, text and colours all return null or 0.
     */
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
    public int getHatTextColor() {
        return 0;
    }

    @Override
    public boolean isVerifiedAccount() {
        return false;
    }

    @Override
    public String getAvatarURL() {
        return null;
    }

    /**
     * getNetworkType must not be null here, or this call throws.
     */
    @Override
    public int getDefaultAvatarImageResource() {
        return mContent.getNetworkType().getLargeIcon();
    }

    @Override
    public MentionNetworkType getMentionNetworkType() {
        return MentionNetworkType.fromPublishNetwork(mContent.getNetworkType());
    }

    /**
     * No post body or summary is supplied; the card shows the message itself in
     * PublishDraftsCard.setCard.
     */
    @Override
    public String getPostContent() {
        return null;
    }

    @Override
    public String getSummaryPostContent() {
        return null;
    }

    @Override
    public String getPostDate() {
        return null;
    }

    @Override
    public int getNetworkIconImageResource() {
        return 0;
    }

    /**
     * No media list or media type is supplied; the card loads its image through setContentImage
     * instead.
     */
    @Override
    public List<ContentMedia> getMedia() {
        return null;
    }

    @Override
    public FeedCardMediaType getMediaType() {
        return null;
    }

    @Override
    public String getContentHeaderText() {
        return null;
    }

    @Override
    public int getContentHeaderImageResource() {
        return 0;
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
    public List<? extends MentionInterface> getMentions() {
        return null;
    }

    @Override
    public FeedCardViewModelInterface getQuoteTweetViewModel() {
        return null;
    }

    @Override
    public List<Integer> getPantsImages() {
        return null;
    }

    /**
     * Never hidden, selected or tagged.
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
	public boolean isTaggedContent() {
		return false;
	}

    /**
     * Ignores its argument, so isSelected keeps returning false.
     */
    @Override
    public void setSelected(boolean selected) {
    }

    /**
     * No rating, scale or rating type is supplied for drafts.
     */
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
}
