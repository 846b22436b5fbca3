/*
 * Runs quick search end to end under Robolectric against the StubServerRule server. The seed gets
 * 18 more "brand" posts, and a recent term is stored before the activity starts. The single test
 * walks the screens in order. An empty query is refused, and a recent term fills the box.
 * Searching "brand" creates a topic filter whose id AppUserSettings keeps. Results then page from
 * 25 to 28, and a result opens in the inspector. The summary tab's page is fetched with the app's
 * cookie. A media-type filter narrows the results to 17, and clearing shows the recent searches.
 * Later steps read the filter id, cookie and result adapter taken earlier.
 */
package com.salesforce.socialstudio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.storage.EncryptedStorage;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchActivity;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchPostManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Quick search from the drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchJobTest {
    /** The seed with 18 more "brand" posts, one of them hidden, so the 28 matches in the search's networks fill more than one page of 25. */
    @Rule public StubServerRule server = new StubServerRule(seed());

    /**
     * Each new post is a deepCopy of the seed's first post, so changing its nested mediaProvider
     * or workflow leaves the model and the other copies untouched. Ids run from 800101 to 800118,
     * and each has an "updated" string from "now-41h:E" to "now-58h:E".
     */
    private static JsonObject seed() {
        JsonObject seed = StubServerRule.readSeed(StubServerRule.SEED);
        JsonArray posts = seed.getAsJsonArray("posts");
        JsonObject model = posts.get(0).getAsJsonObject();
        for (int k = 1; k <= 18; k++) {
            JsonObject post = model.deepCopy();
            post.addProperty("id", 800100 + k);
            post.addProperty("content", "Another brand post number " + k);
            post.addProperty("updated", "now-" + (40 + k) + "h:E");
            // Even k gets media type 8 and odd k gets 12, nine posts each. The nine type-8 posts
            // include the hidden one at k = 18.
            post.getAsJsonObject("mediaProvider").addProperty("mediaTypeId", k % 2 == 0 ? 8 : 12);
            if (k == 18) { // a hidden match: the results hold it, so the summary counts it
                post.getAsJsonArray("workflow").add(JsonParser.parseString(
                        "{\"title\": \"Blog Post Status\", \"updated\": \"now-58h:E\", \"content\": {\"postStatus\": 2}}"));
            }
            posts.add(post);
        }
        return seed;
    }

    @Test
    public void searchesATermAndShowsResultsSummaryFilterAndRecents() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // A term searched in an earlier run of the app, as that run stored it.
        EncryptedStorage.saveObject("EncryptedStorage.QsRecentSearchesFile",
                new ArrayList<>(Collections.singletonList("refund")), EncryptedStorage.StorageArea.Session);
        // REORDER_TO_FRONT is the flag the drawer would use. setup() takes the activity through
        // create, start and resume.
        QuickSearchActivity activity = Robolectric.buildActivity(QuickSearchActivity.class,
                new Intent(context, QuickSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup().get();
        // Runs the work posted during startup, such as loading the stored recent searches, before
        // the menu is used.
        shadowOf(Looper.getMainLooper()).idle();

        // An empty term is refused with a toast.
        shadowOf(activity).clickMenuItem(R.id.quick_search_start_menu_item);
        EditText box = activity.findViewById(R.id.search_edit_text);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The box is empty here, so the search action only raises the validation toast and starts
        // no request.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(context.getString(R.string.quick_search_query_validation), ShadowToast.getTextOfLatestToast());
        // The list's terms still answer a tap after it.
        ListView recents = activity.findViewById(R.id.recent_searches_list_view);
        // Position 0 is the list's header, which holds the Clear button, so position 1 is the
        // first stored term.
        String term = (String) recents.getItemAtPosition(1);
        // A null view is enough for the click listener, which reads the term by position and
        // copies it into the box.
        recents.performItemClick(null, 1, 1);
        assertEquals(term, box.getText().toString());

        // A term creates the temporary topic profile and applies the query at the stand-in.
        box.setText("brand");
        // A non-empty term goes through, and the app first creates the temporary topic profile.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView title = activity.findViewById(R.id.qs_text);
        // contentEquals compares "brand" with whatever CharSequence the title view holds, so spans
        // or builders don't matter.
        AppTestSupport.idleUntil("topic profile", () -> "brand".contentEquals(title.getText()));
        assertEquals("only its own title", "", activity.getSupportActionBar().getTitle().toString());
        // The filter id saved in AppUserSettings locates the server's topicFilters record, proving
        // that the query reached the server.
        String filterId = AppUserSettings.INSTANCE.getQuickSearchFilterId();
        JsonObject topicFilter = server.getServer().find("topicFilters", "topicFilterId", filterId);
        assertEquals("brand", topicFilter.get("query").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qs_tab_layout).getVisibility());

        // Two seconds later the results list the matching posts, a page of 25 and then the rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EngageColumnAdapter results = QuickSearchPostManager.INSTANCE.getColumnAdapter();
        // The first page brings 25 of the 28 matches. The adapter count is one more, 26, so it
        // holds a row beyond the posts.
        AppTestSupport.idleUntil("first page", () -> results.getPosts().size() == 25);
        assertEquals(26, results.getCount());
        ListView list = activity.findViewById(R.id.column_list_view);
        // Selecting the second-to-last row brings the list's end into view, which makes the
        // adapter ask for the next page. Once all 28 posts are in, the count equals the post count
        // again.
        list.setSelection(results.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTestSupport.idleUntil("next page", () -> results.getPosts().size() == 28 && results.getCount() == 28);
        // Every result, case aside, must contain the term, so no unrelated seed post slipped in.
        for (EngagePost post : results.getPosts()) {
            assertTrue(post.getContent(), post.getContent().toLowerCase().contains("brand"));
        }

        // A result opens in the inspector as quick search's column "0".
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Opening a result starts the post inspector; quick search identifies its results as
        // column "0".
        Intent inspector = shadowOf(activity).getNextStartedActivity();
        assertEquals(EngagePostInspectorActivity.class.getName(), inspector.getComponent().getClassName());
        assertEquals("0", inspector.getStringExtra("KEY_COLUMN_ID"));

        // The summary tab loads the stand-in's summary page, with the cookie.
        ((TabLayout) activity.findViewById(R.id.qs_tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.qs_pager)).getCurrentItem());
        WebView summary = activity.findViewById(R.id.summary_dashboard_webview);
        // The summary URL is the quick-search analyze path followed by the topic filter id from
        // settings.
        String summaryUrl = "https://localhost/analyze/quick-search/" + filterId;
        assertEquals(summaryUrl, shadowOf(summary).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(summaryUrl);
        // The message shows the cookie, or "null", when the check fails.
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("R6SESSIONID="));
        // summary() fetches the same page with the app's cookie, and the server reports all 28
        // matches, the hidden one included.
        assertTrue(summary(summaryUrl, cookie).contains("28 posts"));

        // The media-type filter keeps Twitter only and re-runs the search.
        shadowOf(activity).clickMenuItem(R.id.quick_search_filter_results);
        Intent pickerIntent = shadowOf(activity).getNextStartedActivity();
        // The picker is built from the intent quick search started, so it gets the same extras.
        GenericListView picker = Robolectric.buildActivity(GenericListView.class, pickerIntent).setup().get();
        ListView types = picker.findViewById(R.id.generic_list_view_list_view);
        // Polls until the picker's adapter exists and lists its five media types.
        AppTestSupport.idleUntil("media types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // Taps every row whose generic id is not "8", leaving 8 as the only kept type per the
            // comment above.
            if (!"8".equals(((GenericListViewItemInterface) types.getAdapter().getItem(i)).getGenericId())) {
                types.performItemClick(null, i, i);
            }
        }
        shadowOf(picker).clickMenuItem(R.id.generic_list_view_apply);
        // receiveResult passes the picker's result intent to quick search as the answer to
        // pickerIntent, since the two activities were built separately.
        shadowOf(activity).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Each poll moves the clock 500 ms, so the delayed re-search can run. The wait ends once
        // the server's filter has media type "8" and the results hold 17 posts.
        AppTestSupport.idleUntil("filtered results", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "8".equals(topicFilter.get("mediaType").getAsString()) && results.getPosts().size() == 17;
        });
        // Every remaining result has media type 8.
        for (EngagePost post : results.getPosts()) {
            assertEquals(8, post.getMediaProvider().getMediaTypeId());
        }
        // The summary page now counts only the 17 filtered posts.
        assertTrue(summary(summaryUrl, cookie).contains("17 posts"));

        // Clearing the search shows the recent searches; a tap fills the box; Clear empties them.
        shadowOf(activity).clickMenuItem(R.id.quick_search_clear_results_menu_item);
        // After clearing, the list holds 9 rows. Position 1 is "brand", the newest term, and
        // position 2 is the stored "refund".
        assertEquals(9, recents.getAdapter().getCount());
        assertEquals("brand", recents.getAdapter().getItem(1));
        assertEquals("refund", recents.getAdapter().getItem(2));
        recents.performItemClick(null, 1, 1);
        assertEquals("brand", box.getText().toString());
        View header = recents.getAdapter().getView(0, null, recents);
        // The header's Clear button empties the stored recent searches. The list then shrinks from
        // 9 rows to 6.
        header.findViewById(R.id.button_clear).performClick();
        assertTrue(AppUserSettings.INSTANCE.getRecentSearches().isEmpty());
        assertEquals(6, recents.getAdapter().getCount());
    }

    /**
     * Sends a GET with the given Cookie header and returns the whole body as UTF-8. An error
     * status makes getInputStream throw, failing the test. The stream is closed by
     * try-with-resources.
     */
    private static String summary(String url, String cookie) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setRequestProperty("Cookie", cookie);
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
