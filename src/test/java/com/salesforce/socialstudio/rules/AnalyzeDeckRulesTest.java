/*
 * Checks how the analyze deck renders a dashboard whose seed has been modified. The seed gets a
 * fixed date range, and its second card has its type changed to 4. The test opens the analyze
 * screen, picks the second dashboard and waits for two cards. It then checks the header's range
 * text, that the header's right-hand label is gone and that no next-page button exists.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.analyze.AnalyzeActivity;
import com.salesforce.socialstudio.ui.analyze.AnalyzeCardLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A one-page dashboard with a fixed date range (AnalyzeSelectedDashboardFragment): the header
 * shows the range up to the day before the end date and no page number, type-4 cards are left out,
 * and the deck ends without page buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeDeckRulesTest {
    /**
     * The rule is built from the modified seed, so the server already serves the changed gallery
     * when the app first asks.
     */
    @Rule public StubServerRule server = new StubServerRule(seed());

    private static JsonObject seed() {
        // Starts from the default seed and edits it in place, changing only the first gallery.
        JsonObject seed = StubServerRule.readSeed(StubServerRule.SEED);
        JsonObject gallery = seed.getAsJsonArray("galleries").get(0).getAsJsonObject();
        JsonObject filter = gallery.getAsJsonObject("dataFilter");
        // A real-time date id of 0 with explicit start and end dates makes the range fixed; the
        // end is midnight at the start of its day, which is why the header stops one day earlier.
        filter.addProperty("realTimeDateId", 0);
        filter.addProperty("startDate", "2026-01-03T00:00:00Z");
        filter.addProperty("endDate", "2026-01-10T00:00:00Z");
        JsonArray cards = gallery.getAsJsonArray("cards");
        // Only the second card becomes type 4, so the two cards waited for below are the ones
        // still shown.
        cards.get(1).getAsJsonObject().addProperty("cardTypeId", 4);
        return seed;
    }

    @Test
    public void onePageDeckWithAFixedRange() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        AnalyzeActivity activity = Robolectric.buildActivity(AnalyzeActivity.class,
                new Intent(context, AnalyzeActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup().get();
        ListView dashboards = activity.findViewById(R.id.listview_dashboard_list);
        AppTestSupport.idleUntil("dashboards", () -> dashboards.getAdapter().getCount() == 2);
        // The row view is built fresh from the adapter, and position 1 with id 1 selects the
        // second dashboard.
        dashboards.performItemClick(dashboards.getAdapter().getView(1, null, dashboards), 1, 1);

        LinearLayout cardList = activity.findViewById(R.id.analyze_card_list);
        // Only AnalyzeCardLayout children are counted, which leaves out the header at index 0.
        AppTestSupport.idleUntil("cards", () -> cards(cardList) == 2);
        View header = cardList.getChildAt(0);
        assertEquals("January 3 - 9, 2026", ((TextView) header.findViewById(R.id.text_view)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.text_view_right).getVisibility());
        // A null lookup shows that the page button was never added to the layout, which is
        // stricter than checking that it is hidden.
        assertNull(activity.findViewById(R.id.next_page_button));
    }

    /**
     * Counts the card views in the list and skips any other child, such as the header.
     */
    private static int cards(LinearLayout cardList) {
        int count = 0;
        for (int i = 0; i < cardList.getChildCount(); i++) {
            count += cardList.getChildAt(i) instanceof AnalyzeCardLayout ? 1 : 0;
        }
        return count;
    }
}
