package com.salesforce.socialstudio.ui.generic.feedcard;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.ui.generic.ContentMediaClickListener;
import com.salesforce.socialstudio.ui.generic.ContentURLClickListener;

/**
 * Card made of the main contents plus an optional embedded quote tweet shown below them.
 */
public class FeedCard extends LinearLayout {

    /** The sub views of the FeedCard which handle the contents of this FeedCard */
    private FeedCardContents mFeedCardContents = new FeedCardContents(getContext());

    private LinearLayout mQuoteTweetLayout;
    private SimpleFeedCardContents mQuoteTweetContents;

    /** A boolean used to decide if the full content is shown. */
    private boolean mShowFullContent = false;


    /** A boolean used to decide if all the images by default show or if we only show the first. */
    private boolean mShowAllMedia = false;

    /**
     * This constructor reads no XML attributes, so full content and all media both stay false.
     */
    public FeedCard(Context context) {
        super(context);
        inflateSubViews();
    }

    public FeedCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubViews();
        updateCardState(attrs);
    }

    public FeedCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateSubViews();
        updateCardState(attrs);
    }

    /**
     * Inflates sub views and sets them to respective local objects - ImageView and TextViews
     */
    private void inflateSubViews() {

        View view = inflate(getContext(), R.layout.feed_card_item, this);

        mFeedCardContents.inflateSubViews(view);
        mQuoteTweetLayout = view.findViewById(R.id.quote_tweet_layout_container);
    }

    /**
     * To be called inside the constructors and updates the current state of the Feed Card from its XML Attributes
     *
     * @param attrs The attribute set of the feed card used to change the state of the card
     */
    private void updateCardState(AttributeSet attrs) {

        // Flags are read by styleable index. recycle must come after the last read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FeedCard);

        mShowFullContent = ta.getBoolean(1, false);
        mShowAllMedia = ta.getBoolean(0, false);
        mFeedCardContents.setShowFullContent(mShowFullContent);
        mFeedCardContents.setShowAllMedia(mShowAllMedia);
        ta.recycle();
    }

    /**
     * Sets the FeedCardViewModelInterface on this Card
     * This property is ultimately passed down to the sub views contents
     *
     * @param viewModel The viewModel containing the data the card need to represent itself
     */
    public void setViewModel(FeedCardViewModelInterface viewModel) {

        mFeedCardContents.setViewModel(viewModel);
        // A new SimpleFeedCardContents is created on every bind that has a quote tweet model, and
        // it binds into the same container.
        if (viewModel.getQuoteTweetViewModel() != null) {

            // Add a SimpleFeedCardContents to the Quote Tweet Layout and set the VM
            mQuoteTweetContents = new SimpleFeedCardContents(getContext());
            mQuoteTweetContents.inflateSubViews(mQuoteTweetLayout);
            mQuoteTweetContents.setViewModel(viewModel.getQuoteTweetViewModel());

            mQuoteTweetLayout.setVisibility(VISIBLE);

            // Set the same listeners as the main contents
            mQuoteTweetContents.setContentImageListener(mFeedCardContents.getContentImageListener());
            mQuoteTweetContents.setURLClickListener(mFeedCardContents.getURLClickListener());

            mQuoteTweetContents.setShowAllMedia(mShowAllMedia);
            mQuoteTweetContents.setShowFullContent(mShowFullContent);

        } else {
            mQuoteTweetLayout.setVisibility(GONE);
        }

        // Applied on every bind so a reused card never keeps the previous card's opacity: hidden
        // cards are drawn at half alpha.
        setIsHidden(viewModel.isHidden());

        // Defaulting cards to Background Primary if the Card is not Selected
        int backgroundColor = (viewModel.isSelected()) ? ContextCompat.getColor(getContext(), R.color.engage_selected_post)
                                                       : ContextCompat.getColor(getContext(), R.color.background_primary);
        this.setBackgroundColor(backgroundColor);
    }

    /**
     * Enables launching a web view for the given post.
     *
     * @param activity The activity that is hosting the FeedCard.
     * @param postUrl  The URL of the post.
     */
    public void enableWebViewLaunchingForPost(Activity activity, String postUrl) {

        mFeedCardContents.enableWebViewLaunchingForPost(activity, postUrl);
    }

    public void setImageClickListener(ContentMediaClickListener listener) {

        mFeedCardContents.setContentImageListener(listener);

        if (mQuoteTweetContents != null) {
            mQuoteTweetContents.setContentImageListener(listener);
        }
    }

    public void setURLClickListener(ContentURLClickListener listener) {

        mFeedCardContents.setURLClickListener(listener);

        if (mQuoteTweetContents != null) {
            mQuoteTweetContents.setURLClickListener(listener);
        }
    }

    public void onInspectorOpen() {
        mFeedCardContents.onInspectorOpen();
    }

    /**
     * @param val -  default the post to display all images
     */
    public void setShowAllImages(boolean val) {

        // Only the main contents change; the quote tweet keeps the value read from XML.
        mFeedCardContents.setShowAllMedia(val);
    }

    /** Runs the appropriate visual treatment of the Feed Card if Hidden */
    private void setIsHidden(boolean isHidden) {

        if (isHidden) {
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }
    }
}
