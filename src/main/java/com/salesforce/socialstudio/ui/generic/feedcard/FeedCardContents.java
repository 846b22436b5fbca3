package com.salesforce.socialstudio.ui.generic.feedcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.salesforce.marketingcloudcommon.thirdparty.TypeFaceTextView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.utilities.SecureContentProxyHelper;
import com.timmystudios.webservicesutils.WebServicesUtils;
import com.timmystudios.webservicesutils.utils.PictureFitHelper;

import java.util.List;

/**
 * Adds date, content header, hat, pants icons and rating to the shared card contents. Each setter
 * hides or clears its section when its data is absent, so a reused view never shows stale data.
 */
public class FeedCardContents extends SimpleFeedCardContents {

    /** TextView that will hold the date they represent */
    private TypeFaceTextView mDate;

    /** View containing the Content Header elements mContentHeaderImage and mContentHeaderText */
    private View mContentHeader;

    /** ImageView that is contained within the mContentHeader View */
    private ImageView mContentHeaderImage;

    /** TextView that is contained within the mContentHeader View */
    private TypeFaceTextView mContentHeaderText;

    /** Border and "topper" hat View that goes above the FeedCardItem main */
    private View mHatView;

    /** Mini color indicator view that goes next to the mHatTextview */
    private View mHatAccentColor;

    /** TextView for the mHatView that contains mHatText */
    private TypeFaceTextView mHatTextView;

    /** ImageView for the Optional Avatar within the mHatView */
    private ImageView mHatAvatarImageView;

    private LinearLayout mPantsLayout;

    /**
     * Rating Layout
     */
    private FeedCardRating mRatingsLayout;

    public FeedCardContents(Context context) {
        super(context);
    }

    /**
     * Inflates sub views and sets them to respective local objects - ImageView and TextViews
     */
    public void inflateSubViews(View view) {
        // Parent views are bound first. All lookups here search the same inflated view.
        super.inflateSubViews(view);

        mDate = view.findViewById(R.id.engage_list_item_post_age);

        mContentHeader = view.findViewById(R.id.engage_list_item_content_header);
        mContentHeaderImage = view.findViewById(R.id.engage_list_item_content_footer_image);
        mContentHeaderText = view.findViewById(R.id.engage_list_item_content_footer_text);

        mHatView = view.findViewById(R.id.engage_list_item_hat);
        mHatAccentColor = view.findViewById(R.id.engage_list_item_hat_color_indicator);
        mHatTextView = view.findViewById(R.id.engage_list_item_hat_text);
        mHatAvatarImageView = view.findViewById(R.id.engage_list_item_hat_avatar);

        mPantsLayout = view.findViewById(R.id.engage_list_item_pants_container);

        mRatingsLayout = view.findViewById(R.id.feed_card_content_rating);
        addInspectorOpenListener(mRatingsLayout);
    }

    /**
     * Sets the FeedCardViewModelInterface on the sub views of the FeedCardContents
     * The View is responsible for deciding which data in the VM is appropriate for each sub view
     *
     * @param viewModel The viewModel containing the data the card need to represent itself
     */
    public void setViewModel(FeedCardViewModelInterface viewModel) {

        super.setViewModel(viewModel);

        setDate(viewModel.getPostDate());
        setHat(viewModel.getHatText(), viewModel.getHatTextColor(), viewModel.getHatAccentColor(),
               viewModel.getHatAvatarURL());
        setPants(viewModel.getPantsImages());
        setContentHeader(viewModel.getContentHeaderImageResource(), viewModel.getContentHeaderText());
        setRatings(viewModel);
    }

    /**
     * Sets the card Date, or clears it if the date String is null
     *
     * @param date String date representing the Date posted (just the date text)
     */
    private void setDate(String date) {

        // Null clears the text instead of leaving the previous card's date.
        if (date != null) {
            mDate.setText(date);
        } else {
            mDate.setText("");
        }
    }

    /**
     * Sets the Content Header View based on the data in a given Feed State
     * This method is responsible for Hiding and Setting the header text and indicator image resource
     * If text == null then mContentHeader view will be hidden
     *
     * @param imageResource the indicator image resource, or 0 for none
     * @param text          Content Header text describing the content header topic
     */
    private void setContentHeader(int imageResource, String text) {

        if (text == null) {

            mContentHeader.setVisibility(View.GONE);
        } else {

            mContentHeader.setVisibility(View.VISIBLE);
            mContentHeaderText.setText(text);

            // A resource id of 0 hides only the icon; the header text still shows.
            if (imageResource == 0) {
                mContentHeaderImage.setVisibility(View.GONE);
            } else {
                mContentHeaderImage.setImageResource(imageResource);
                mContentHeaderImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the mHatView display based on the state of the FeedCardViewModelInterface
     *
     * @param hatText        Text to display in the mHatView
     * @param hatTextColor   TextColor for the mHatView text using the colors.xml
     * @param hatAccentColor Accent Color for the mHatView using the colors.xml
     * @param avatarUrl      Optional URL of the avatar to display in the mHatView
     */
    private void setHat(String hatText, int hatTextColor, int hatAccentColor, String avatarUrl) {

        if (hatText == null) {

            mHatView.setVisibility(View.GONE);
        } else {

            mHatView.setVisibility(View.VISIBLE);
            mHatTextView.setText(hatText);

            // Colors arrive as resource ids and are resolved through the application context.
            mHatTextView.setTextColor(ContextCompat.getColor(SocialStudioApplication.getContext(), hatTextColor));
            mHatAccentColor.setBackgroundColor(ContextCompat.getColor(SocialStudioApplication.getContext(), hatAccentColor));

            // Three avatar cases: null hides the avatar, a zero-length url shows the large rounded
            // default, and any other url is loaded with the small avatar as fallback.
            if (avatarUrl == null) {
                mHatAvatarImageView.setVisibility(View.GONE);
            } else if (avatarUrl.length() == 0) {
                mHatAvatarImageView.setVisibility(View.VISIBLE);
                mHatAvatarImageView.setImageDrawable(ContextCompat.getDrawable(SocialStudioApplication.getContext(),
                                                                               R.drawable.avatar_large_rounded));
            } else {
                mHatAvatarImageView.setVisibility(View.VISIBLE);
                WebServicesUtils.setImage(avatarUrl, mHatAvatarImageView, PictureFitHelper.FitType.FILL,
                                          SecureContentProxyHelper.getInstance(), 400L, true, null,
                                          ContextCompat.getDrawable(mHatAvatarImageView.getContext(), R.drawable.avatar_small));
            }
        }
    }

    /**
     * Sets the pant icons in the feed card based on the list of resources set in the view model
     */
    private void setPants(List<Integer> imageIcons) {

        // Cleared first so icons from an earlier bind never accumulate.
        mPantsLayout.removeAllViews();

        if (imageIcons != null && imageIcons.size() > 0) {

            for (Integer imageIcon : imageIcons) {

                mPantsLayout.addView(getImageViewForPants(mPantsLayout.getContext(), imageIcon));
            }
        }

        // Visibility follows the actual child count, so a null list and an empty list both hide
        // the row.
        if (mPantsLayout.getChildCount() > 0) {
            mPantsLayout.setVisibility(View.VISIBLE);
        } else {
            mPantsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the Ratings Layout based on the viewModel and its underlying ratings type
     *
     * @param viewModel Used to access the Rating Value and Rating Type
     */
    private void setRatings(FeedCardViewModelInterface viewModel) {

        // Starts false; only a recognized rating type with usable data sets it, and the last line
        // applies the result.
        boolean hasRatings = false;

        // 5 Star Rating, simply show the star bar view (no need to look for a social property)
        if (viewModel.getRatingType() == FeedCardRatingType.FIVE_STARS) {

            hasRatings = true;
            mRatingsLayout.setVisibility(View.VISIBLE);
            mRatingsLayout.setRating(viewModel.getRating(), viewModel.getRatingScale());
        }

        // Handle Recommendations (e.g. +1/-1) and verify the social property that it is representing
        else if (viewModel.getRatingType() == FeedCardRatingType.BINARY_RECOMMENDATION) {

            // A recommendation shows only if the topic ids match at least one social property. The
            // first match supplies the title and page url.
            hasRatings = false;

            List<Long> topicIds = viewModel.getTopicIds();

            if (topicIds != null && topicIds.size() > 0) {

                // TODO: fix this singleton
                AppUserSettings.INSTANCE.refreshSocialProperties();

                List<SocialProperty> socialProperties = AppUserSettings.INSTANCE.getSocialProperties()
                                                                                .getSocialPropertiesBy(topicIds);

                if (socialProperties != null && socialProperties.size() > 0) {

                    // Grab the first SocialProperty details
                    SocialProperty socialProperty = socialProperties.get(0);
                    String domain = socialProperty.getPageUrl();
                    String title = socialProperty.getTitle();

                    hasRatings = true;
                    mRatingsLayout.setVisibility(View.VISIBLE);
                    // A rating of exactly 1 counts as positive and any other value as negative.
                    // The rating must be non-null here, because intValue is called on it.
                    mRatingsLayout.setRecommendation((viewModel.getRating().intValue() == 1), title, domain);
                }
            }

        }

        // Final say on visibility; it overrides the VISIBLE set above whenever no rating was
        // found.
        mRatingsLayout.setVisibility((!hasRatings ? View.GONE : View.VISIBLE));
    }

    /**
     * Returns an instance of an ImageView that can be used for the mPantsLayout
     *
     * @param context  The host context used for the image view and its resources
     * @param imageRes The image res resource for the image view (pants icon)
     *
     * @return The image view to add to mPantsLayout;
     */
    private ImageView getImageViewForPants(Context context, int imageRes) {

        ImageView iv = new ImageView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Icons are spaced by an end margin only. Three icons get three end margins, including one
        // after the last icon.
        int horizontalDimen = context.getResources().getDimensionPixelOffset(R.dimen.feed_card_content_margin);
        params.setMargins(0, 0, horizontalDimen, 0);
        iv.setLayoutParams(params);
        iv.setImageResource(imageRes);

        return iv;
    }

    public List<Bitmap> getImageViewBitmap() {

        return getAllImageBitmaps();
    }
}
