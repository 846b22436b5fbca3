/*
 * Shows one dashboard URL in a TouchyWebView inside a card. The constructor inflates the views and
 * wires the tap and share handlers. setCard must store the URL before startLoading loads it with
 * JavaScript and DOM storage enabled. A finished page notifies the optional CardLoadedListener and
 * hides the spinner; a load error swaps the web view for an EmptyListView with a retry button. A
 * single tap reports mIndex to the CardWasSelectedListener, and setAsSelectedCard then highlights
 * the card and expands the share row, whose button exports the web view through the host fragment.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.salesforce.designsystem.Icons;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.utilities.LayoutAnimations;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.WebViewExport;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.SLDSHelper;

/**
 * A card that hosts a WebView and supports selection, sharing, and
 * error handling.
 */
public class AnalyzeCardLayout extends FrameLayout {

    /**
     * Position reported to the selection listener; set once in the constructor.
     */
    private int mIndex = 0;
    private LinearLayout mWebViewBackGround;
    CardWasSelectedListener mListener;
    private TouchyWebView mCardView;
    /**
     * URL used both by startLoading and by each retry after an error.
     */
    private String mLink;
    private EmptyListView mEmptyListView;
    private LinearLayout mShareView;
    private ImageButton mShareButton;
    /**
     * Host fragment handed to WebViewExport when sharing.
     */
    private Fragment mFragment;
    private ProgressBar mProgressBar;


    public AnalyzeCardLayout(Context context, int index,
                             CardWasSelectedListener listener, Fragment mFragment) {
        super(context);
        this.mIndex = index;
        this.mListener = listener;
        this.mFragment = mFragment;
        // Every other method uses the fields set here, so the views are inflated inside the
        // constructor.
        inflateSubViews();
    }


    public void inflateSubViews() {
        View v =  inflate(getContext(), R.layout.analyze_card, this);
        mCardView = (TouchyWebView) v.findViewById(R.id.analyze_card_web_view);
        // Transparent, so the colour set on mWebViewBackGround shows through as the selection
        // highlight.
        mCardView.setBackgroundColor(Color.TRANSPARENT);
        mWebViewBackGround = (LinearLayout) v.findViewById(R.id.analyze_card_web_view_background);
        mEmptyListView = (EmptyListView) v.findViewById(R.id.card_empty_list_view);
        mShareView = (LinearLayout) v.findViewById(R.id.analyze_card_share_layout);
        // The share row stays hidden until setAsSelectedCard expands it.
        mShareView.setVisibility(GONE);
        mShareButton = (ImageButton) v.findViewById(R.id.analyze_card_share_button);
        SLDSHelper.setIcon(mShareButton, Icons.UtilityIcons.UtilitySocialshare,
                R.dimen.slds_square_icon_utility_medium);
        // Tap to select the card
        final GestureDetector gestureDetector =
                new GestureDetector(getContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                // Only a single tap selects; the super call returns false, so the
                                // tap is not consumed.
                                mListener.selected(mIndex);
                                return super.onSingleTapUp(e);
                            }
                        });
        mCardView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The simple listener's callbacks return false here, so the touch still reaches
                // the web view and scrolling keeps working.
                return gestureDetector.onTouchEvent(event);
            }
        });
        // Share button
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportWebView();
            }
        });
        // Load progress
        mProgressBar = (ProgressBar) v.findViewById(R.id.card_circular_progress_bar);
        // Spinner stays visible from creation until the first page finishes or fails.
        mProgressBar.setVisibility(VISIBLE);
    }

    public void setCard(String url) {
        this.mLink = url;
    }


    public void startLoading(final CardLoadedListener listener) {
        mCardView.getSettings().setJavaScriptEnabled(true);
        mCardView.getSettings().setDomStorageEnabled(true);
        mCardView.setWebChromeClient(new WebChromeClient());
        // The client is replaced on each call; listener may be null, in which case only the
        // spinner is hidden.
        mCardView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.cardLoadFinished();
                }
                mProgressBar.setVisibility(GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported error replaces the card content with the retry view.
                showLoadErrorView();
            }
        });
        mCardView.setVerticalScrollBarEnabled(true);
        mCardView.loadUrl(mLink);
    }

    private void showLoadErrorView() {
        // A blank page replaces whatever the failed load left in the web view.
        mCardView.loadUrl("about:blank");

        mEmptyListView.updateEmptyListView(SocialStudioApplication.getContext().getString(R.string.analyze_load_error_title), 
                null, SocialStudioApplication.getContext().getString(R.string.analyze_load_error_button));

        mEmptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {
            @Override
            public void emptyListViewButtonPressed(EmptyListView emptyListView) {
                // The retry client has no CardLoadedListener, so a successful retry does not
                // notify the listener again.
                mCardView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The failed load already finished and started the next card, so a
                        // retry only hides the spinner.
                        mProgressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        showLoadErrorView();
                    }
                });
                // Reloads the same stored URL and restores the web view and spinner in place of
                // the error view.
                mCardView.loadUrl(mLink);
                mEmptyListView.setVisibility(GONE);
                mCardView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
            }
        });

        mEmptyListView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE, so the web view keeps its space in the card while the error
        // view is shown.
        mCardView.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(GONE);
    }

    public int getIndex() {
        return mIndex;
    }


    public void setAsSelectedCard(boolean selected) {
        if (selected) {
            // Selection applies only once the page has fully loaded (progress 100) and the card is
            // not already selected. Taps during loading, or repeated taps, change nothing.
            if (!mCardView.isSelected() && mCardView.getUrl() != null
                    && mCardView.getProgress() == 100) {
                mWebViewBackGround.setBackgroundColor(
                        ContextCompat.getColor(getContext(),
                                R.color.default_brand_color));
                mCardView.setSelected(true);
                LayoutAnimations.expand(mShareView);
            }
        } else {
            // Deselection always resets the colour and collapses the row, even on a card that was
            // never selected.
            mWebViewBackGround.setBackgroundColor(Color.TRANSPARENT);
            mCardView.setSelected(false);
            LayoutAnimations.collapse(mShareView);
        }
    }


    public void exportWebView() {
        // The toast appears before the export starts.
        PrettyToast.show(R.string.quick_search_sharing_in_progress, Toast.LENGTH_SHORT);
        WebViewExport.start(mCardView, mFragment);
    }

    /**
     * Called from startLoading's client each time a page finishes loading.
     */
    interface CardLoadedListener {
        void cardLoadFinished();
    }
}
