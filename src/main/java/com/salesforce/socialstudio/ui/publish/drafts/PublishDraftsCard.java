/*
 * Fills the shared use-content card layout with one draft post: a header built from
 * PublishDraftsViewModel, the message text or a placeholder, the content image, and the use and
 * delete buttons. Network stats are hidden. The use button and its divider appear only for
 * editable drafts. Button taps call back through mSelectedContentListener with the bound post, so
 * the adapter must set the listeners before setCard runs.
 */
package com.salesforce.socialstudio.ui.publish.drafts;

import android.content.Context;
import android.view.View;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.ui.publish.sharedcontent.UseContentCommonCard;

public class PublishDraftsCard extends UseContentCommonCard {

    public PublishDraftsCard(Context context) {
        super(context);
    }

    /**
     * Populate the Publish Drafts Card with content from the Publish Post
     *
     * @param publishPost The Publish Post object being used
     */
    public void setCard(PublishPost publishPost) {
        // Click handlers read this field when tapped, so a recycled card reports the post it shows
        // now, not the one it was first bound to.
        mContent = publishPost; // The object used to populate the card's contents.

        mSimpleFeedContents.setViewModel(new PublishDraftsViewModel(publishPost));

        mPostContents.setVisibility(GONE);
        mHiddenSpacerView.setVisibility(GONE);

        // A null message and an empty message both fall through to the placeholder text.
        if (publishPost.getMessage() != null && !publishPost.getMessage().equals("")) {
            mPostComments.setVisibility(VISIBLE);
            mPostComments.setText(publishPost.getMessage());
        } else {
            mPostComments.setText(SocialStudioApplication.getContext().getString(R.string.publish_drafts_no_content));
        }

        mUseContentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                useContentButtonWasClicked();
            }
        });

        mDeleteContentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContentButtonWasClicked();
            }
        });

        setContentImage(publishPost);

        hideNetworkStats();

        // Only the use button and divider depend on isEditableDraft; this method leaves the delete
        // button's visibility untouched.
        if (publishPost.isEditableDraft()) {
            mDeleteContentDividerView.setVisibility(VISIBLE);
            mUseContentButton.setVisibility(VISIBLE);
            mUseContentButton.setText(SocialStudioApplication.getContext().getString(R.string.publish_drafts_use_content_title));
            mUseContentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    useContentButtonWasClicked();
                }
            });
        } else {
            mUseContentButton.setVisibility(GONE);
            mDeleteContentDividerView.setVisibility(GONE);
        }
        mHiddenSpacerView.setVisibility(GONE);
    }

    /**
     * Requires mSelectedContentListener to be set before a tap; if it is null, the call throws a
     * NullPointerException.
     */
    private void useContentButtonWasClicked() {
        mSelectedContentListener.useSelectedContent(mContent);
    }

    private void deleteContentButtonWasClicked() {
        mSelectedContentListener.deleteSelectedContent(mContent);
    }
}
