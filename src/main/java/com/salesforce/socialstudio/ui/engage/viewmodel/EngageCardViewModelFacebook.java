package com.salesforce.socialstudio.ui.engage.viewmodel;

import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.utilities.HTMLTextHelper;
import com.salesforce.socialstudio.core.utilities.StringUtils;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.util.List;

public class EngageCardViewModelFacebook extends EngageCardViewModelBase
{
    public EngageCardViewModelFacebook(EngagePost post)
    {
        super(post);
    }

    @Override
    public List<? extends MentionInterface> getMentions()
    {
        // Stays null unless both the entities and their mentions list exist.
        List<? extends MentionInterface> mentions = null;

        if (mPost.getEntities() != null && mPost.getEntities().getMentions() != null)
        {
            mentions = mPost.getEntities().getMentions();
        }

        return mentions;
    }

    @Override
    public String getSummaryPostContent()
    {
        if (mPost.getContent().length() >= SUMMARY_MAX_LENGTH)
        {
            return HTMLTextHelper.updateFontTagsToColor(removeLinksFromContent(mPost.getSummaryContent()), HTMLTextHelper.getDefaultColor());
        }
        else
        {
            return HTMLTextHelper.updateFontTagsToColor(removeLinksFromContent(mPost.getContent()), HTMLTextHelper.getDefaultColor());
        }
    }

    @Override
    public String getPostContent()
    {
        return HTMLTextHelper.updateFontTagsToColor(removeLinksFromContent(mPost.getContent()), HTMLTextHelper.getDefaultColor());
    }

    /**
     * Facebook link posts come in with both the external link href and the title of the metadata appended to the content
     * Need to remove these values from the content if they are present at the end of the content string
     * @return clean Facebook content without metadata
     */
    private String removeLinksFromContent(String content)
    {
        // Text is stripped only when the metadata has at least one link image URL and at least one
        // external link.
        if (mPost.getMetadata() != null && mPost.getMetadata().getLinkImageURLs() != null &&
                mPost.getMetadata().getLinkImageURLs().size() > 0 &&
                mPost.getMetadata().getExternalLinks() != null &&
                mPost.getMetadata().getExternalLinks().size() > 0)
        {
            // indicator that there is something to remove (either the metadata values or the link image or both)
            String imageURL = mPost.getMetadata().getLinkImageURLs().get(0);

            // Only the first external link and the first image URL are compared. When they are
            // equal, the content is returned unchanged.
            if (!mPost.getMetadata().getExternalLinks().get(0).equals(imageURL))
            {
                // if the external link from metadata does not equal the image url, then remove the metadata from the content string
                if (mPost.getMetadata().getLinkDescriptions() != null && mPost.getMetadata().getLinkDescriptions().size() > 0)
                {
                    // Only the first description and then the first title are removed, each at its
                    // last occurrence, so matching text earlier in the body stays.
                    content = StringUtils.removeLastOccurrence(content, mPost.getMetadata().getLinkDescriptions().get(0));
                }

                if (mPost.getMetadata().getLinkTitles() != null && mPost.getMetadata().getLinkTitles().size() > 0)
                {
                    content = StringUtils.removeLastOccurrence(content, mPost.getMetadata().getLinkTitles().get(0));
                }

                // Runs after both removals to clear the whitespace left at the end.
                content = StringUtils.removeUnnecessarySpacesFromEnd(content);
            }
        }
        return content;
    }
}
