/*
 * Builds a bottom options sheet over a dimmed background, and both start hidden. setItems fills
 * the sheet with a heading line followed by one image-and-text row per option. showModal fades the
 * background in and slides the sheet up. A tap on the background calls hideModal, which hides both
 * again with fade-out and slide-down animations. The background's visibility is the state that
 * isModalVisible reports.
 */
package com.salesforce.socialstudio.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.salesforce.socialstudio.R;

import java.util.List;

public class SlideUpModalView extends CoordinatorLayout {

    private View mModalView;
    private LinearLayout mOptionsLayout;

    public SlideUpModalView(Context context) {
        super(context);
        inflateView();
    }

    public SlideUpModalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public SlideUpModalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        View view = inflate(getContext(), R.layout.slide_up_modal_view, this);

        mModalView = view.findViewById(R.id.modal_background);
        mOptionsLayout = view.findViewById(R.id.slide_up_options_layout);

        mOptionsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Eat this click so we do not close the view when clicking on the options
            }
        });

        mModalView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideModal();
            }
        });

        // Both views start GONE so a new instance is closed, and isModalVisible returns false
        // until showModal is called.
        mModalView.setVisibility(GONE);
        mOptionsLayout.setVisibility(GONE);
    }

    public void setItems(String desiredAction, List<SlideUpModalOption> options) {
        // Clearing first makes each call replace the content instead of adding to it. For example,
        // two calls with three options leave four children, not eight.
        mOptionsLayout.removeAllViews();

        // The heading is always added, even when options is null or empty, so the sheet never
        // comes up blank.
        TextView chooseAction = new TextView(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are read from dimension resources in pixels, so they scale with screen density.
        params.setMargins(getResources().getDimensionPixelOffset(R.dimen.slide_up_modal_margin_start),
                          getResources().getDimensionPixelOffset(R.dimen.slide_up_modal_margin_top),
                          getResources().getDimensionPixelOffset(R.dimen.slide_up_modal_margin_end),
                          getResources().getDimensionPixelOffset(R.dimen.slide_up_modal_margin_bottom));

        chooseAction.setLayoutParams(params);
        chooseAction.setText(desiredAction);
        chooseAction.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        SLDSHelper.updateFontRegular(chooseAction);

        mOptionsLayout.addView(chooseAction);

        // A null list adds only the heading; no option rows are built.
        if (options != null) {

            for (SlideUpModalOption option : options) {

                GenericImageTextViewListItem slideUpListItem = new GenericImageTextViewListItem(getContext());
                slideUpListItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                slideUpListItem.setImage(option.getImageResource());
                slideUpListItem.setText(option.getTitle());
                slideUpListItem.setTextColor(R.color.text_secondary);
                // The option's listener is attached as given, and nothing on this path calls
                // hideModal. A listener that should close the sheet must call it itself.
                slideUpListItem.setOnClickListener(option.getOnClickListener());
                mOptionsLayout.addView(slideUpListItem);
            }
        }
    }

    public void showModal() {

        mModalView.setVisibility(VISIBLE);
        mModalView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));

        mOptionsLayout.setVisibility(VISIBLE);
        mOptionsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fast));
    }

    /**
     * This runs both from the background tap and from outside callers. The current state is not
     * checked first.
     */
    public void hideModal() {
        mModalView.setVisibility(GONE);
        mModalView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));

        mOptionsLayout.setVisibility(GONE);
        mOptionsLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_to_bottom_fast));
    }

    /**
     * Only the background is checked. showModal and hideModal always change both views together,
     * so it also stands for the sheet.
     */
    public boolean isModalVisible() {
        return mModalView.getVisibility() != GONE;
    }
}
