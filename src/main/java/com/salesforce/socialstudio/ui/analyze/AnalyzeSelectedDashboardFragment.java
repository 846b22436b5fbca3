/*
 * Shows the cards of the dashboard held in AppUserSettings as a vertical list of card views,
 * fifteen per page, with a date header, thin dividers between cards and a paging footer or closing
 * divider. A swipe refresh posts a dashboard-details request on the EventBus, and the
 * AnalyzeDashboardResponse that comes back sets the header date and rebuilds the page. Each
 * rebuild first checks the cookie timeout; if it has passed, a cookie request is posted and the
 * page is rebuilt when the cookie response arrives. Card views load one after another, each
 * starting when the previous one reports it has finished. Selecting a card highlights only that
 * card and disables swipe refresh until a divider or the header is tapped.
 */
package com.salesforce.socialstudio.ui.analyze;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.analyze.dashboard.AnalyzeDashboard;
import com.salesforce.socialstudio.core.rest.models.analyze.dashboard.AnalyzeDashboardCard;
import com.salesforce.socialstudio.core.rest.models.analyze.dashboard.AnalyzeDashboardResponse;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleries;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGallery;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnExtendedDataFilter;
import com.salesforce.socialstudio.core.rest.services.analyze.GetDashboardDetailsEvent;
import com.salesforce.socialstudio.core.rest.services.auth.GetSocialStudioCookieRequest;
import com.salesforce.socialstudio.core.rest.services.auth.SocialStudioCookieResponse;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.EmptyListView;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.generic.TextListItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AnalyzeSelectedDashboardFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, EmptyListView.EmptyListViewFragmentListener, CardWasSelectedListener {
    private MCSwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyListView mEmptyListView;
    private LinearLayout mWebviewLayout;
    private TextListItem mHeaderBar;
    private String mDateString;
    /**
     * Set only after posting a cookie request; handleCookieResponse rebuilds the page only while
     * it is true, so cookie responses this fragment did not ask for are ignored.
     */
    private boolean mWaitingForCookie;
    /**
     * Card views of the current page in the order they were added; loadWebView walks this list by
     * position, and each rebuild empties it before adding new cards.
     */
    private List<AnalyzeCardLayout> mCards;
    private ScrollView mScrollView;
    private final int ANALYZE_CARDS_PER_PAGE = 15;
    /**
     * One-based page number; page n starts at card index 15 * (n - 1).
     */
    private int mCurrentPage;

    public AnalyzeSelectedDashboardFragment() {
        mWaitingForCookie = false;
        mCards = new ArrayList<>();
        mCurrentPage = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analyze_gallery_fragment, container, false);

        mWebviewLayout = view.findViewById(R.id.analyze_card_list);
        mScrollView = view.findViewById(R.id.analyze_scroll_view);

        mEmptyListView = view.findViewById(R.id.analyze_selected_dashboard_empty_list_view);
        mEmptyListView.setButtonTapListener(this);

        setupSwipeRefresh(view);

        return view;
    }

    public void setupSwipeRefresh(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.analyze_selected_dashboard_fragment_swipe_to_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onStart() {
        // Cleared on start, so a cookie request posted before the fragment stopped does not cause
        // a rebuild later.
        mWaitingForCookie = false;
        EventBus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    /**
     * The user has selected a dashboard to view, start loading cards
     */
    public void dashboardWasSelected() {
        mEmptyListView.setVisibility(View.GONE);
        // A newly selected dashboard always opens on its first page.
        mCurrentPage = 1;
        startProgressIndicator();
        startLoadingWebViews();
    }

    private void setupDashboardHeader(EngageColumnExtendedDataFilter dataFilter) {

        // A non-zero real-time id takes priority over the start and end dates and is handed to
        // getDateFromNumberOfHoursPast.
        if (dataFilter.getRealTimeDateId() != 0) {
            // Date is real time
            mDateString = DateHelper.getDateFromNumberOfHoursPast(dataFilter.getRealTimeDateId());
        } else {
            Date startDate = dataFilter.getAnalyzeStartDate();
            Date endDate = dataFilter.getAnalyzeEndDate();
            // If either date is missing, mDateString keeps whatever value it had before.
            if (startDate != null && endDate != null) {
                // Subtract one day from the end date before building the range
                Calendar endDateCal = Calendar.getInstance();
                endDateCal.setTime(endDate);
                endDateCal.add(Calendar.DATE, -1);

                mDateString = DateHelper.getDateWithStartAndEnd(startDate, endDateCal.getTime());
            }
        }
        // mHeaderBar is null until the first header has been built; a header built later reads
        // mDateString in addListHeader instead.
        if (mHeaderBar != null && mDateString != null) {
            mHeaderBar.setText(mDateString);
        }
    }

    /**
     * Rebuilds the current page from the dashboard stored in AppUserSettings, or posts a cookie
     * request when the cookie has expired. It expects the dashboard's data list to have at least
     * one entry. If no gallery or dashboard is stored, nothing is built and the progress indicator
     * keeps running.
     */
    public void startLoadingWebViews() {
        if (isCookieValid()) {
            if (AppUserSettings.INSTANCE.getSelectedGallery() != null && AppUserSettings.INSTANCE.getSelectedAnalyzeDashboard() != null) {
                stopProgressIndicator();
                AnalyzeDashboardResponse dashboardResponse = AppUserSettings.INSTANCE.getSelectedAnalyzeDashboard();

                mWebviewLayout.removeAllViews();
                mCards.clear();

                boolean shouldCreateHeader = true;

                // Counts every card, type 4 included, so the page count, the page label and the
                // footer choice all use the full deck size.
                int cardsNumber = dashboardResponse.getData().get(0).getCards().size();
                if (cardsNumber > 0) {
                    int index = 0;
                    int endingIndex = cardsNumber;

                    // More than one page of cards
                    if (dashboardResponse.getData().get(0).getCards().size() > ANALYZE_CARDS_PER_PAGE) {
                        // Starting index on current page
                        index = ANALYZE_CARDS_PER_PAGE * (mCurrentPage - 1);
                        // Example with 40 cards: there are 3 pages, so page 2 covers indexes 15 to
                        // 29. Page 3 starts at 30 and keeps endingIndex at 40, because the last
                        // page runs to the end of the deck.
                        if (mCurrentPage != getTotalPages()) {
                            // There is another page after this one
                            endingIndex = index + ANALYZE_CARDS_PER_PAGE;
                        }

                    }

                    while (index < endingIndex) {
                        AnalyzeDashboardCard dashboardCard = dashboardResponse.getData().get(0).getCards().get(index);

                        // Cards of type 4 are skipped
                        if (dashboardCard.getCardTypeId() != 4) {
                            // Add header
                            if (shouldCreateHeader) {
                                // The header goes in front of the first card that is shown, and
                                // every later card gets a divider in front of it. No header is
                                // built if every card on the page is skipped.
                                addListHeader(cardsNumber);
                                shouldCreateHeader = false;
                            } else {
                                // Add a margin space between cards
                                addMarginToList();
                            }

                            // The index passed on is the card's position in the whole deck, not on
                            // the page, and selected() matches against it.
                            addCardView(index, dashboardCard);
                        }
                        index++;
                    }

                    // The header is added only together with a card, so an empty layout means
                    // every card on this page was type 4.
                    if (mWebviewLayout.getChildCount() == 0) {
                        // No cards were added to list - not a valid dashboard
                        showEmptyListView();
                    }
                    // Added even when the empty view is showing, so a deck with several pages
                    // keeps its page buttons.
                    addFooterToList(cardsNumber);
                } else {
                    // No cards at all for this dashboard
                    showEmptyListView();
                }
            }
        } else {
            // if Cookie is not valid, get a new one from Core
            // and try to load web views after a response is received
            requestNewCookie();
        }
        // Starts the one-at-a-time loading with the first entry in mCards.
        loadWebView(0);
    }

    private void showEmptyListView() {
        // No cards found
        showEmptyListView(getResources().getString(R.string.analyze_no_cards_title),
                getResources().getString(R.string.analyze_no_cards_description), false);
    }

    private void addCardView(int index, AnalyzeDashboardCard currentCard) {
        AnalyzeCardLayout cardView = new AnalyzeCardLayout(getActivity(), index, this, this);
        cardView.setCard(currentCard.getCardURL());
        mWebviewLayout.addView(cardView);
        mCards.add(cardView);
    }

    /**
     * Each finished card looks up its own current position in mCards and then loads the next one.
     * After a rebuild, a card from the old page is no longer in the list, so indexOf returns -1
     * and that old chain stops instead of running into the new page.
     */
    private void loadWebView(int indexToLoad) {
        // Load one web view before moving onto the next
        if (indexToLoad < mCards.size()) {
            AnalyzeCardLayout cardView = mCards.get(indexToLoad);
            cardView.startLoading(new AnalyzeCardLayout.CardLoadedListener() {
                @Override
                public void cardLoadFinished() {
                    int indexOfLoadedCard = mCards.indexOf(cardView);
                    if (indexOfLoadedCard > -1) {
                        loadWebView(indexOfLoadedCard + 1);
                    }
                }
            });
        }
    }

    private void addMarginToList() {
        // Main view must have a thin margin between each card
        final TextListItem divider = new TextListItem(getActivity(), "", true);
        divider.setHeight(getResources().getDimensionPixelSize(R.dimen.analyze_divider_height));

        // If the user clicks this margin space, we should clear all selected cards
        final GestureDetector gestureDetector = new GestureDetector(SocialStudioApplication.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                clearSelectedCards();
                return super.onSingleTapUp(e);
            }
        });

        divider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelectedCards();
            }
        });

        mWebviewLayout.addView(divider);
    }

    /**
     * Creates a new header on every rebuild and keeps it in mHeaderBar, so setupDashboardHeader
     * always updates the header that is on screen.
     */
    private void addListHeader(int cardSizeOfDeck) {
        String headerText = null;
        // Example: a deck of 16 cards or more gets the page label, and a deck of 15 or fewer does
        // not.
        if (cardSizeOfDeck > ANALYZE_CARDS_PER_PAGE) { // Page number only shown when there is more than one page
            headerText = getString(R.string.analyze_page_number, mCurrentPage);
        }

        if (mDateString != null) {
            mHeaderBar = new TextListItem(getActivity(), mDateString, headerText, true);
        } else {
            // No date string, push one generically
            mHeaderBar = new TextListItem(getActivity(), "", headerText, true);
        }
        mHeaderBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelectedCards();
            }
        });
        mWebviewLayout.addView(mHeaderBar);
    }

    private void addFooterToList(int cardSizeOfDeck) {
        // Decks with more than one page get previous and next buttons, and single-page decks get a
        // closing divider instead.
        if (cardSizeOfDeck > ANALYZE_CARDS_PER_PAGE) {
            createFooter();
        } else {
            addMarginToList();
        }
    }

    private void createFooter() {
        // Because a root is given, the layout is attached to mWebviewLayout and the root is what
        // comes back, so the button lookups search the whole list. Each rebuild removes all views
        // first, so only one footer exists at a time.
        View footer =  View.inflate(getContext(), R.layout.analyze_footer, mWebviewLayout);

        Button previousButton = footer.findViewById(R.id.previous_page_button);
        Button nextButton = footer.findViewById(R.id.next_page_button);

        if (mCurrentPage == 1) {
            // First page, get rid of "previous" button
            previousButton.setVisibility(View.GONE);
        }
        // The footer exists only for two or more pages, so the first and last page are never the
        // same page here.
        if (mCurrentPage == getTotalPages()) {
            // Last page, get rid of "next" button
            nextButton.setVisibility(View.GONE);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next button is hidden on the last page, so mCurrentPage cannot go past
                // getTotalPages through this button.
                mCurrentPage += 1;
                mScrollView.scrollTo(0,0);
                startLoadingWebViews();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentPage -= 1;
                mScrollView.scrollTo(0,0);
                startLoadingWebViews();
            }
        });
    }

    /**
     * Rounds up the page count. Example: 31 cards gives 31 / 15.0 = 2.07, which becomes 3. Returns
     * 1 when no dashboard is stored.
     */
    private int getTotalPages() {
        AnalyzeDashboardResponse dashboardResponse = AppUserSettings.INSTANCE.getSelectedAnalyzeDashboard();
        if (dashboardResponse != null) {
            // Round up
            return (int) Math.ceil(dashboardResponse.getData().get(0).getCards().size() / (double) ANALYZE_CARDS_PER_PAGE);
        }
        return 1;

    }

    public boolean isCookieValid() {
        Date date = new Date();
        // The stored timeout is compared with the current time in epoch milliseconds, so the
        // cookie counts as valid only while that moment is still in the future.
        return AppUserSettings.INSTANCE.getSocialStudioCookieTimeout() > date.getTime();
    }

    public void requestNewCookie() {
        EventBus.post(new GetSocialStudioCookieRequest());
        mWaitingForCookie = true;
    }

    public boolean viewIsBuilt() {
        return mWebviewLayout.getChildCount() > 0;
    }

    /**
     * On page 1 this empties the list and returns true. On any later page it goes back one page,
     * rebuilds it and returns false.
     */
    public boolean backPressed() {
        if (mCurrentPage == 1) {
            clear();
            return true;
        }
        mCurrentPage -= 1;
        mScrollView.fullScroll(View.FOCUS_UP);
        startLoadingWebViews();
        return false;
    }

    /**
     * mCurrentPage is left unchanged here; dashboardWasSelected and onRefresh set it back to 1.
     */
    public void clear() {
        mWaitingForCookie = false;
        mDateString = null;
        mWebviewLayout.removeAllViews();
    }

    @Override
    public void onRefresh() {
        // The cookie request and the details request are posted independently. The details
        // response reaches handleSelectedDeckDataFilter, which does the rebuild.
        if (!isCookieValid()) {
            requestNewCookie();
        }
        mEmptyListView.setVisibility(View.GONE);
        mWebviewLayout.removeAllViews();
        startProgressIndicator();
        mCurrentPage = 1;
        // With no gallery selected, nothing is requested and the spinner keeps running.
        if (AppUserSettings.INSTANCE.getSelectedGallery() != null) {
            EventBus.post(new GetDashboardDetailsEvent(AppUserSettings.INSTANCE.getSelectedGallery().getId()));
        }
    }

    public void startProgressIndicator() {
        // Re-enables swipe refresh, which showEmptyListView and selected() turn off.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stopProgressIndicator() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void emptyListViewButtonPressed(EmptyListView emptyListView) {
        // Swipe to refresh should be refresh button
        onRefresh();
    }

    public void showEmptyListView(String title, String message, boolean showButton) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Pull-to-refresh stays off while the empty view is shown, so a refresh can only start
        // from its button, which calls onRefresh.
        mSwipeRefreshLayout.setEnabled(false);

        String buttonText = null;
        // Only the load-error path in handleError asks for the refresh button; the no-cards view
        // passes false.
        if (showButton) {
            buttonText = getResources().getString(R.string.button_refresh);
        }
        mEmptyListView.updateEmptyListView(title, message, buttonText);
        mEmptyListView.setVisibility(View.VISIBLE);
    }

    public void handleSelectedGallery(AnalyzeGalleries galleries) {
        stopProgressIndicator();
        // Swaps the stored gallery for the fresh copy with the same id before rebuilding. If no
        // copy is found, the hosting activity is told the dashboard is gone; this cast expects an
        // AnalyzeActivity.
        if (updatedSelectedGallery(galleries)) {
            startLoadingWebViews();
        } else {
            // Couldn't find updated information on a selected dashboard - a dashboard that doesn't exist was selected
            ((AnalyzeActivity)getActivity()).selectedDashboardWasDeleted();
        }
    }

    /**
     * The first gallery whose id matches wins. A gallery must already be selected, because its id
     * is read before the loop.
     */
    public boolean updatedSelectedGallery(AnalyzeGalleries galleries) {
        AnalyzeGallery gallery = AppUserSettings.INSTANCE.getSelectedGallery();
        for (AnalyzeGallery g : galleries.getAnalyzeGalleries()) {
            if (g.getId().equals(gallery.getId())) {
                AppUserSettings.INSTANCE.setSelectedGallery(g);
                return true;
            }
        }
        return false;
    }

    /**
     * Clear out any currently selected cards
     */
    public void clearSelectedCards() {
        // Turns swipe refresh back on, which selected() turned off while a card was in focus.
        mSwipeRefreshLayout.setEnabled(true);

        for (int i = 0 ; i < mWebviewLayout.getChildCount() ; i++) {

            View view = mWebviewLayout.getChildAt(i);

            if (view instanceof AnalyzeCardLayout) {
                // Is a card and not a separator
                ((AnalyzeCardLayout) view).setAsSelectedCard(false);
            }
        }
    }

    /**
     * A card was selected, focus on it and ignore events on other cards
     */
    @Override
    public void selected(int cardIndex) {
        mSwipeRefreshLayout.setEnabled(false);

        for (int i = 0 ; i < mWebviewLayout.getChildCount() ; i++) {

            View view = mWebviewLayout.getChildAt(i);

            if (view instanceof AnalyzeCardLayout) {
                // Is a card and not a separator
                AnalyzeCardLayout layout = (AnalyzeCardLayout) view;
                // Matches against the deck-wide index each card received when it was created in
                // addCardView.
                if (layout.getIndex() == cardIndex) {
                    layout.setAsSelectedCard(true);
                } else {
                    layout.setAsSelectedCard(false);
                }
            }
        }
    }

    @Subscribe
    public void handleCookieResponse(SocialStudioCookieResponse cookieResponse) {
        // Cleared after the rebuild so that a single request leads to only one rebuild.
        if (mWaitingForCookie) {
            startLoadingWebViews();
            mWaitingForCookie = false;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleError(ErrorEvent errorEvent) {

        // Other request types fall through without any change to this screen.
        switch (errorEvent.getErrorRequestType()) {
            case GET_ANALYZE_GALLERIES:
            case GET_ANALYZE_DASHBOARD_DETAILS:
            case GET_SOCIAL_STUDIO_COOKIE:
                stopProgressIndicator();
                showEmptyListView(getResources().getString(R.string.analyze_selected_dashboard_error_title),
                        getResources().getString(R.string.analyze_selected_dashboard_load_error_text), true);
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleSelectedDeckDataFilter(AnalyzeDashboardResponse dateFilterResult) {
        // Only the data filter is taken from the posted response; startLoadingWebViews reads the
        // cards from AppUserSettings. Responses with null or empty data are ignored.
        if (dateFilterResult.getData() != null && dateFilterResult.getData().size() > 0) {
            setupDashboardHeader(dateFilterResult.getData().get(0).getDataFilter());
            startLoadingWebViews();
            logDashboardLoaded();
        }
    }

    private void logDashboardLoaded() {
        Map<String, String> params = new ArrayMap<>();

        // Logs "0" when no dashboard is stored.
        String cardCount = "0";
        if (AppUserSettings.INSTANCE.getSelectedAnalyzeDashboard() != null) {
            cardCount = Integer.toString(AppUserSettings.INSTANCE.getSelectedAnalyzeDashboard().getData().get(0).getCards().size());
        }

        params.put(UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_LOADED_PARAM.toString(), cardCount);
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.ANALYZE_DASHBOARD_LOADED, params);
    }

}
