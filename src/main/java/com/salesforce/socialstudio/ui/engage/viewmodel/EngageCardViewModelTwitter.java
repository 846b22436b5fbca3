/*
 * Fills the Twitter feed card from an Engage post: the name is the author's full name or else the
 * title, ignoring the base's private-author and broad-listening rules; the handle is "@" plus the
 * author's title; the verified flag comes from the post's source.
 */
package com.salesforce.socialstudio.ui.engage.viewmodel;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

public class EngageCardViewModelTwitter extends EngageCardViewModelBase
{
    public EngageCardViewModelTwitter(EngagePost post)
    {
        super(post);
    }

    @Override
    public String getAuthorName()
    {
        // The author full name might be null or empty, so return getTitle() instead.
        if (mPost.getAuthor().getAuthorFullName() != null && !mPost.getAuthor().getAuthorFullName().equals(""))
        {
            return mPost.getAuthor().getAuthorFullName();
        }
        else
        {
            // Unlike the base, an empty full name falls back to the title with no unknown-name
            // default.
            return mPost.getAuthor().getTitle();
        }
    }

    @Override
    public String getAuthorHandle()
    {
        return "@" + mPost.getAuthor().getTitle();
    }

    @Override
    public boolean isVerifiedAccount()
    {
        return mPost.getSource().getIsVerified();
    }
}
