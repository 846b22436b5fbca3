/*
 * Renders a feed card rating either as a row of five stars or as a recommend/not-recommend line
 * whose name is a tappable link, with its layout inflated into this view at construction.
 * setRating turns a rating and its scale into a percentage through FeedCardRatingScore and fills
 * the stars by 20-point steps. setRecommendation builds a spanned label whose link opens a page
 * URL. Each setter shows its own sub-layout and hides the other, so the last call decides which
 * form is visible. The link only responds to taps after onInspectorOpen installs a movement
 * method.
 */
package com.salesforce.socialstudio.ui.generic.feedcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.WebIntentLauncher;
import com.salesforce.socialstudio.ui.generic.ClickableURLSpan;

import java.math.BigDecimal;
import java.math.MathContext;

public class FeedCardRating extends RelativeLayout implements InspectorOpenListener {
    /**
     * Holds the five star icons and is hidden whenever the recommendation row is shown.
     */
    private LinearLayout mStarLayout;
    /**
     * Star slots in order; the n-th star fills once the score reaches 20 times n percent.
     */
    private ImageView    mImageView1;
    private ImageView    mImageView2;
    private ImageView    mImageView3;
    private ImageView    mImageView4;
    private ImageView    mImageView5;

    /**
     * Holds the recommendation icon and label and is hidden whenever the stars are shown.
     */
    private LinearLayout mRecLayout;
    private ImageView    mRecIconView;
    private TextView     mRecTextView;

    /**
     * Every constructor inflates the subviews, so the view fields are set before any setter can
     * run.
     */
    public FeedCardRating(Context context) {
        super(context);
        inflateSubviews(context);
    }

    public FeedCardRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateSubviews(context);
    }

    public FeedCardRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateSubviews(context);
    }

    private void inflateSubviews(final Context context) {
        // Using this view as the root attaches the layout's children here, so the lookups below
        // find them inside it.
        final View v = View.inflate(context, R.layout.feed_card_item_contents_ratings, this);

        mStarLayout = (LinearLayout) v.findViewById(R.id.starLayout);
        mImageView1 = (ImageView) v.findViewById(R.id.feed_card_star1);
        mImageView2 = (ImageView) v.findViewById(R.id.feed_card_star2);
        mImageView3 = (ImageView) v.findViewById(R.id.feed_card_star3);
        mImageView4 = (ImageView) v.findViewById(R.id.feed_card_star4);
        mImageView5 = (ImageView) v.findViewById(R.id.feed_card_star5);

        mRecLayout = (LinearLayout) v.findViewById(R.id.recLayout);
        mRecIconView = (ImageView) v.findViewById(R.id.recIconView);
        mRecTextView = (TextView) v.findViewById(R.id.recTextView);
    }

    public void setRecommendation(boolean isRec, final String name, final String pageUrl) {
        // The same icon serves both outcomes; only the tint set below tells them apart.
        mRecIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fb_recommend));

        SpannableString text;
        if (isRec) {
            mRecIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.fb_recommended));
            text = new SpannableString(getContext().getString(R.string.fb_recommended, name));
        } else {
            mRecIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.fb_not_recommended));
            text = new SpannableString(getContext().getString(R.string.fb_not_recommended, name));
        }

        ClickableURLSpan cs = new ClickableURLSpan() {
            @Override
            public void onClick(View widget) {
                WebIntentLauncher.launchWebIntent(pageUrl);
            }
        };
        // The link covers the last name.length() characters, which is exactly the name only when
        // the formatted string ends with it; a null name throws here.
        text.setSpan(cs, text.length() - name.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mRecTextView.setText(text);

        mStarLayout.setVisibility(GONE);
        mRecLayout.setVisibility(VISIBLE);

    }

    /**
     * For example, 3 of 5 gives 60.0, which fills the first three stars and leaves two as
     * outlines.
     */
    public void setRating(final int rating, int maxRating) {
        double score = getScore(rating, maxRating);
        setStars(score);
    }

    /**
     * A new FeedCardRatingScore is made per call; it holds no state.
     */
    private double getScore(int rating, int maxRating) {
        FeedCardRating.FeedCardRatingScore ratingScore = new FeedCardRating.FeedCardRatingScore();
        return ratingScore.getScore(rating, maxRating);
    }

    /**
     * Needed to enable links
     */
    @Override
    public void onInspectorOpen() {
        // setMovementMethod makes the TextView focusable, so focus is switched off after it; doing
        // these in the other order would leave the view focusable.
        mRecTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mRecTextView.setFocusable(false);
    }

    private void setStars(double score) {
        Drawable filledStar = ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp);
        Drawable starBorder = ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp);

        // The comparisons are strict, so a score exactly on a threshold fills that star: 0 leaves
        // all five empty, 100 fills all five, and 1 of 3 (about 33.3) fills one. A rating above
        // its scale still fills at most five stars.
        mImageView1.setImageDrawable((score < 20) ? starBorder : filledStar);
        mImageView2.setImageDrawable((score < 40) ? starBorder : filledStar);
        mImageView3.setImageDrawable((score < 60) ? starBorder : filledStar);
        mImageView4.setImageDrawable((score < 80) ? starBorder : filledStar);
        mImageView5.setImageDrawable((score < 100) ? starBorder : filledStar);

        mStarLayout.setVisibility(VISIBLE);
        mRecLayout.setVisibility(GONE);
    }

    /**
     * Static, so it needs no enclosing view; getScore returns the rating as a percentage of
     * maxRating.
     */
    public static class FeedCardRatingScore {

        public double getScore(int rating, int maxRating) {
            // A quotient that does not terminate, as with 1 of 3, is rounded to DECIMAL64
            // precision; a maxRating of 0 still throws ArithmeticException. 4 of 5 gives 0.8, then
            // 80.0.
            return new BigDecimal(rating).divide(new BigDecimal(maxRating), MathContext.DECIMAL64).multiply(new BigDecimal(100)).doubleValue();
        }
    }
}
