/*
 * Data that a feed card renders: author, post text, media, mentions, links, topics and display
 * resources, plus a selected flag that is the only value with a setter. Rating data comes as a
 * value and a scale that are boxed Integers and so may be null, together with a
 * FeedCardRatingType. A quoted post is exposed as another view model of the same shape.
 */
package com.salesforce.socialstudio.ui.generic.feedcard;

import com.salesforce.socialstudio.core.utilities.mention.MentionNetworkType;

import java.util.List;

public interface FeedCardViewModelInterface {

    int getNetworkIconImageResource();

    int getDefaultAvatarImageResource();

    int getContentHeaderImageResource();

    int getHatAccentColor();

    String getAvatarURL();

    String getHatAvatarURL();

    String getAuthorHandle();

    String getAuthorName();

    String getPostDate();

    String getPostContent();

    String getContentHeaderText();

    String getHatText();

    int getHatTextColor();

    List<Long> getTopicIds();

    MentionNetworkType getMentionNetworkType();

    boolean isTaggedContent();

    List<? extends MentionInterface> getMentions();

    List<? extends DisplayableUrlInterface> getDisplayableUrls();

    List<ContentMedia> getMedia();

    FeedCardMediaType getMediaType();

    boolean isVerifiedAccount();

    boolean isHidden();

    boolean isSelected();

    void setSelected(boolean selected);

    Integer getRating();

    Integer getRatingScale();

    FeedCardRatingType getRatingType();

    FeedCardViewModelInterface getQuoteTweetViewModel();

    List<Integer> getPantsImages();

    String getSummaryPostContent();
}
