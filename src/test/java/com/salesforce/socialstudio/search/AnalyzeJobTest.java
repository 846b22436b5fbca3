/*
 * Drives the Analyze screen end to end under Robolectric against the StubServerRule server, whose
 * seed is grown so one dashboard needs two pages of cards. The single test logs in and picks
 * workspace 2001 through AppTestSupport. It then walks the dashboard list, the card pages, card
 * selection with sharing, and back navigation, in that order, each step starting from the screen
 * state the step before left. The LoadedPageWebView shadow makes every web view report progress
 * 100 once a URL has been asked for. Small helpers gather the card views, read a child's text and
 * send a synthetic tap.
 */
package com.salesforce.socialstudio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.utilities.DateHelper;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.analyze.AnalyzeActivity;
import com.salesforce.socialstudio.ui.analyze.AnalyzeCardLayout;
import com.salesforce.socialstudio.ui.generic.TextListItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Analyze from the drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadedPageWebView.class)
public class AnalyzeJobTest {
    /** The seed's dashboard with 18 cards (card 17 of type 4, which the app skips): two pages. */
    @Rule public StubServerRule server = new StubServerRule(seed());

    /**
     * Appends the new cards to the first gallery's card array of the parsed seed, and the rule
     * serves that object. Ids go in as strings, titles follow "Card k", and only card 17 gets
     * cardTypeId 4 while every other added card gets 1.
     */
    private static JsonObject seed() {
        JsonObject seed = StubServerRule.readSeed(StubServerRule.SEED);
        JsonArray cards = seed.getAsJsonArray("galleries").get(0).getAsJsonObject().getAsJsonArray("cards");
        // k runs from 4 to 18 inclusive, adding 15 cards. The first page shows 15 cards, and 17 is
        // skipped, so page 2 holds only 16 and 18.
        for (int k = 4; k <= 18; k++) {
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(k));
            card.addProperty("cardTypeId", k == 17 ? 4 : 1);
            card.addProperty("title", "Card " + k);
            cards.add(card);
        }
        return seed;
    }

    @Test
    public void listsOpensPagesSelectsAndSharesADashboard() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        AnalyzeActivity activity = Robolectric.buildActivity(AnalyzeActivity.class,
                new Intent(context, AnalyzeActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup().get();

        // The workspace's dashboards: a header row, then the seed's dashboard.
        ListView dashboards = activity.findViewById(R.id.listview_dashboard_list);
        // Polls the main looper until the adapter holds two rows: the header at position 0 and the
        // single dashboard at position 1.
        AppTestSupport.idleUntil("dashboards", () -> dashboards.getAdapter().getCount() == 2);
        // A null convert view makes the adapter build a fresh row, which serves both for the title
        // check and as the clicked view below.
        View row = dashboards.getAdapter().getView(1, null, dashboards);
        assertEquals("Brand overview", ((TextView) row.findViewById(R.id.analyze_dashboard_list_item_title)).getText().toString());
        // Before a dashboard is opened, the action bar shows the activity's own title; opening one
        // replaces it with the dashboard's name.
        assertEquals(context.getString(R.string.title_analyze_activity), activity.getSupportActionBar().getTitle());

        // Opening it shows the date header and the first 15 cards; the first card loads its page.
        dashboards.performItemClick(row, 1, 1);
        LinearLayout cardList = activity.findViewById(R.id.analyze_card_list);
        // cards() counts only AnalyzeCardLayout children, so the TextListItem date header at index
        // 0 is not among the 15.
        AppTestSupport.idleUntil("cards", () -> cards(cardList).size() == 15);
        assertEquals("Brand overview", activity.getSupportActionBar().getTitle());
        TextListItem header = (TextListItem) cardList.getChildAt(0);
        // The header's left text is the date 168 hours, that is seven days, back, as DateHelper
        // formats it.
        assertEquals(DateHelper.getDateFromNumberOfHoursPast(168), text(header, R.id.text_view));
        assertEquals("Page 1", text(header, R.id.text_view_right));
        WebView first = cards(cardList).get(0).findViewById(R.id.analyze_card_web_view);
        String firstUrl = "https://localhost/analyze/cards/980001/1";
        // Each card URL is the dashboard path with the card id appended, here 980001 and card 1,
        // and the session cookie must already be set for it.
        assertEquals(firstUrl, shadowOf(first).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(firstUrl).contains("R6SESSIONID="));
        WebView second = cards(cardList).get(1).findViewById(R.id.analyze_card_web_view);
        // Cards load one after another: the second web view has no URL until the first one's
        // client reports onPageFinished.
        assertEquals(null, shadowOf(second).getLastLoadedUrl());
        shadowOf(first).getWebViewClient().onPageFinished(first, firstUrl);
        assertEquals("https://localhost/analyze/cards/980001/2", shadowOf(second).getLastLoadedUrl());

        // Next shows page 2 (cards 16 and 18; 17 is of type 4), previous page 1 again.
        activity.findViewById(R.id.next_page_button).performClick();
        // Page 2 holds two cards, 16 and 18, and the header's right text changes to "Page 2".
        assertEquals(2, cards(cardList).size());
        assertEquals("Page 2", text((TextListItem) cardList.getChildAt(0), R.id.text_view_right));
        assertEquals("https://localhost/analyze/cards/980001/16",
                shadowOf((WebView) cards(cardList).get(0).findViewById(R.id.analyze_card_web_view)).getLastLoadedUrl());
        // On the last page the next button is hidden, so no third page can be asked for.
        assertEquals(View.GONE, activity.findViewById(R.id.next_page_button).getVisibility());
        activity.findViewById(R.id.previous_page_button).performClick();
        // Previous rebuilds page 1 with its 15 cards.
        assertEquals(15, cards(cardList).size());

        // Tapping a loaded card selects it and shows its share bar; share exports the page.
        AnalyzeCardLayout card = cards(cardList).get(0);
        WebView cardView = card.findViewById(R.id.analyze_card_web_view);
        // Sends a down and an up at (10, 10) inside the card's web view, 50 ms apart, as a short
        // tap.
        tap(cardView);
        // Runs the work the tap posted before the share bar's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.analyze_card_share_layout).getVisibility());
        card.findViewById(R.id.analyze_card_share_button).performClick();
        // The PNG export runs off the main thread, so the test waits until the activity has
        // started the chooser.
        AppTestSupport.idleUntil("share chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT; type and stream are read from
        // that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri png = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's last path segment names the written file in the external cache, and it
        // must not be empty.
        assertTrue(new File(context.getExternalCacheDir(), png.getLastPathSegment()).length() > 0);

        // Back goes a page back, and from page 1 to the list.
        activity.findViewById(R.id.next_page_button).performClick();
        activity.onBackPressed();
        assertEquals(15, cards(cardList).size());
        activity.onBackPressed();
        // Runs the work queued by the second back before the title and list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.title_analyze_activity), activity.getSupportActionBar().getTitle());
        assertTrue(dashboards.isShown());
    }

    /**
     * Returns the card layouts in child order, skipping the header and any other non-card child,
     * so index 0 is the page's first card.
     */
    private static List<AnalyzeCardLayout> cards(LinearLayout cardList) {
        List<AnalyzeCardLayout> cards = new ArrayList<>();
        for (int i = 0; i < cardList.getChildCount(); i++) {
            if (cardList.getChildAt(i) instanceof AnalyzeCardLayout) {
                cards.add((AnalyzeCardLayout) cardList.getChildAt(i));
            }
        }
        return cards;
    }

    /**
     * Reads the text of the child with the given id; a child that is missing or is not a TextView
     * makes the call throw.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Both events share the same down time; the up's event time is 50 ms later, and the
     * coordinates are relative to the view.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }
}
