/*
 * Shows the quick search summary dashboard in a WebView and reloads it on a swipe or on an error
 * retry. Loading needs a valid cookie: if the stored timeout has passed, a
 * GetSocialStudioCookieRequest is posted and handleCookieResponse loads the page when the response
 * arrives, which it only receives while registered on the bus between onStart and onStop. With a
 * valid cookie, the page loads only when the filter id is not "-1". A load error replaces the web
 * view with an empty-state view whose button restores the views and refreshes, and the floating
 * button exports the web view.
 */
package com.salesforce.socialstudio.ui.quicksearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.services.auth.GetSocialStudioCookieRequest;
import com.salesforce.socialstudio.core.rest.services.auth.SocialStudioCookieResponse;
import com.salesforce.socialstudio.core.utilities.PrettyToast;
import com.salesforce.socialstudio.core.utilities.WebViewExport;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class QuickSearchSummaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The spinner is hidden this long after a refresh starts, whether or not the page has finished
     * loading.
     */
    public static final int REFRESH_SPINNER_DELAY_MILLIS = 3000;

    private MCSwipeRefreshLayout mSwipeRefreshLayout;
    private WebView mWebView;
    private EmptyListView mEmptyListView;
    private FloatingActionButton mFAB;

    /**
     * Set when this fragment requests a cookie, so that only an awaited response triggers a load;
     * cleared after loading.
     */
    private boolean mWaitingForCookie = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A static, process-wide switch that lets WebViews draw the whole document instead of only
        // the visible part; Android requires it to be called before any WebView is created.
        WebView.enableSlowWholeDocumentDraw();

        View view = inflater.inflate(R.layout.quick_search_dashboard_fragment, container, false);

        mSwipeRefreshLayout = (MCSwipeRefreshLayout) view.findViewById(R.id.quick_search_dashboard_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_brand_color);

        mEmptyListView = (EmptyListView) view.findViewById(R.id.quick_search_dashboard_empty_list);

        mFAB = (FloatingActionButton) view.findViewById(R.id.summary_dashboard_fab);
        mFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_SUMMARY_DASHBOARD_EXPORT);

                exportSummaryDashboard();
            }
        });

        mWebView = (WebView) view.findViewById(R.id.summary_dashboard_webview);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs script on every finished page to add 30px of bottom padding to the body.
                view.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '30px'})();");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                displayErrorView();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        // A transparent background lets the layout behind show until the page draws.
        mWebView.setBackgroundColor(0x00000000);
        // JavaScript must be on for the padding script in onPageFinished to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Shows the spinner and starts the first load while the view is being created; a cookie
        // response is only delivered once onStart has registered the fragment.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();

        return view;
    }

    private void displayErrorView() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        mWebView.setVisibility(View.GONE);
        // Blanks the page so stale content is not shown when the retry button makes the web view
        // visible again.
        mWebView.loadUrl("about:blank");

        mFAB.hide();

        mEmptyListView.setVisibility(View.VISIBLE);
        mEmptyListView.updateEmptyListView(getString(R.string.quick_search_dashboard_error_title), null, getString(R.string.quick_search_dashboard_error_button));

        // The retry undoes each change above and reloads through onRefresh.
        mEmptyListView.setButtonTapListener(new EmptyListView.EmptyListViewFragmentListener() {
            @Override
            public void emptyListViewButtonPressed(EmptyListView emptyListView) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(true);

                mWebView.setVisibility(View.VISIBLE);

                mFAB.show();

                mEmptyListView.setVisibility(View.GONE);

                onRefresh();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // While the fragment is stopped, cookie responses are not delivered, and mWaitingForCookie
        // stays set until one arrives.
        EventBus.unregister(this);
    }

    @Override
    public void onRefresh() {

        // The load happens now or later through handleCookieResponse, depending on the cookie.
        loadUrlIfCookieIsValid();

        // The spinner is cleared after a fixed delay, e.g. 3000 ms after a swipe, not when the
        // page finishes.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, REFRESH_SPINNER_DELAY_MILLIS);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible is checked so the analytics event fires only once the fragment's view is
        // actually shown, not when the pager sets the hint early.
        if (isVisible() && isVisibleToUser) {
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.QUICK_SEARCH_SUMMARY_DASHBOARD_SELECTED);
        }
    }

    private void loadUrlIfCookieIsValid() {
        if(!isCookieValid()) {
            requestNewCookie();
        } else {
            // While the filter id is "-1", a valid cookie leads to no load and the web view keeps
            // whatever it shows.
            if(!AppUserSettings.INSTANCE.getQuickSearchFilterId().equals("-1")) {

                loadUrl();
            }
        }
    }

    private void loadUrl() {
        mWebView.loadUrl(EndpointHelper.getQuickSearchAnalyzeURL(AppUserSettings.INSTANCE.getQuickSearchFilterId()));
    }

    public void exportSummaryDashboard() {

        PrettyToast.show(R.string.quick_search_sharing_in_progress, Toast.LENGTH_SHORT);

        WebViewExport.start(mWebView, this);
    }

    public boolean isCookieValid() {

        Date date = new Date();
        long currentTimeMillis = date.getTime();
        // The timeout is compared with the current epoch time in milliseconds; the cookie counts
        // as valid only strictly before it.
        return AppUserSettings.INSTANCE.getSocialStudioCookieTimeout() > currentTimeMillis;
    }

    public void requestNewCookie() {
        EventBus.post(new GetSocialStudioCookieRequest());
        // Marks the request as outstanding for handleCookieResponse.
        mWaitingForCookie = true;
    }

    @Subscribe
    public void handleCookieResponse(SocialStudioCookieResponse event) {
        // Responses this fragment did not ask for are ignored. Unlike loadUrlIfCookieIsValid, this
        // path loads without checking for the "-1" filter id.
        if(mWaitingForCookie) {
            loadUrl();
            mWaitingForCookie = false;
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Besides setting the spinner, this blanks the web view every time; nothing here reloads
        // the dashboard, so a later onRefresh or cookie response has to load it.
        mSwipeRefreshLayout.setRefreshing(refreshing);
        mWebView.loadUrl("about:blank");
    }
}
