/*
 * Builds a retweet card around the original tweet's author: name, handle, avatar and verified flag
 * all come from the parent author. The header shows the retweet icon and names the retweeting
 * account, which is the post's own author.
 */
package com.salesforce.socialstudio.ui.engage.viewmodel;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

public class EngageCardViewModelTwitterRetweet extends EngageCardViewModelTwitter
{
    public EngageCardViewModelTwitterRetweet(EngagePost post)
    {
        super(post);
    }

    @Override
    public String getAuthorName()
    {
        // The author full name might be null or empty, so return getTitle() instead.
        if (mPost.getParentAuthor().getAuthorFullName() != null && !mPost.getParentAuthor().getAuthorFullName().equals(""))
        {
            return mPost.getParentAuthor().getAuthorFullName();
        }
        else
        {
            // Falls back to the parent author's title with no unknown-name default, mirroring the
            // Twitter name rule.
            return mPost.getParentAuthor().getTitle();
        }
    }

    @Override
    public String getAuthorHandle()
    {
        return "@" + mPost.getParentAuthor().getTitle();
    }

    @Override
    public String getAvatarURL()
    {
        return mPost.getParentAuthor().getAvatarURL();
    }

    @Override
    public boolean isVerifiedAccount()
    {
        return mPost.getParentAuthor().getIsVerified();
    }

    @Override
    public String getContentHeaderText()
    {
        // The header reads the resource text, a space, then the retweeter's full name, taken from
        // the post's own author rather than the parent.
        return SocialStudioApplication.getContext().getResources().getString(R.string.engage_twitter_retweeted_by) + " " + mPost.getAuthor().getAuthorFullName();
    }

    @Override
    public int getContentHeaderImageResource()
    {
        return R.drawable.ico_feed_retweet;
    }

}
