/*
 * Keeps the Twitter name and verified rules but uses the post's own title as the handle, with no
 * "@" prefix added.
 */
package com.salesforce.socialstudio.ui.engage.viewmodel;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;

public class EngageCardViewModelTwitterDirectMessage extends EngageCardViewModelTwitter
{
    public EngageCardViewModelTwitterDirectMessage(EngagePost post)
    {
        super(post);
    }

    @Override
    public String getAuthorHandle()
    {
        return mPost.getTitle();
    }
}
