package com.salesforce.socialstudio.ui.engage.viewmodel;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

/**
 * View Model for a quote tweet card.  The empty strings are a bit wonky, but we'll have to live with that
 *  and prevent passing null strings around.
 */
public class EngageCardViewModelTwitterQuoteTweet extends EngageCardViewModelTwitter
{
    // the card shows the quoted (parent) post
    public EngageCardViewModelTwitterQuoteTweet(EngagePost post)
    {
        // The card is built from the parent post, so every inherited getter reads the quoted
        // tweet. Below, 0 and null mean the element is not shown.
        super(post.getParent());
    }

    @Override
    public String getPostDate()
    {
        // Empty string rather than null, so no date is shown.
        return "";
    }

    @Override
    public int getHatAccentColor()
    {
        return 0;
    }

    @Override
    public String getHatText()
    {
        return null;
    }

    @Override
    public int getHatTextColor()
    {
        return 0;
    }

    @Override
    public int getContentHeaderImageResource()
    {
        return 0;
    }

    @Override
    public String getHatAvatarURL() {
        return null;
    }

    @Override
    public String getContentHeaderText()
    {
        return null;
    }
}
