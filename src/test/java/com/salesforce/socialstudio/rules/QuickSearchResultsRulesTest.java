/*
 * These tests drive QuickSearchPostManager through the bus with pages of posts tagged with their
 * search term. They record every results event it posts. The current query is set in
 * AppUserSettings, and answers for any other term are dropped. Each accepted page skips ids
 * already held. The page's size decides whether more posts are available, and the cursor moves to
 * the last post of the page. init() resets the manager, after which the next answer counts as the
 * first page again.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePostGsonHelper;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.QuickSearchResultsEventResponse;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.posts.QuickSearchResultsFoundEvent;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchPostManager;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * How quick search pages its results (QuickSearchPostManager): answers for an earlier term are
 * dropped, posts already shown are not added again, a page below 25 ends paging, the cursor moves
 * to the last post of each page, and an empty answer ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchResultsRulesTest {

    /** What the results list receives. */
    public static class Shown {
        /**
         * Every results event in the order it arrived.
         */
        final List<QuickSearchResultsFoundEvent> pages = new ArrayList<>();
        @Subscribe public void on(QuickSearchResultsFoundEvent event) { pages.add(event); }
    }

    /**
     * Builds posts with ids counting down from `from` to `to`, both included: (500, 476) gives 25
     * posts, and (476, 474) gives 3.
     */
    private static List<EngagePost> posts(long from, long to) {
        List<EngagePost> posts = new ArrayList<>();
        for (long id = from; id >= to; id--) {
            posts.add(EngagePostGsonHelper.getGson().fromJson("{\"id\":" + id + "}", EngagePost.class));
        }
        return posts;
    }

    @Test
    public void staleTermsDuplicatesShortPagesAndEmptyAnswers() {
        AppTestSupport.setUpDevice();
        QuickSearchPostManager manager = QuickSearchPostManager.INSTANCE;
        // Starts from an empty list, so the first answer counts as the initial set.
        manager.init();
        // Only answers tagged with this term are accepted.
        AppUserSettings.INSTANCE.setQuickSearchQuery("brand");
        Shown shown = new Shown();
        EventBus.register(shown);

        // 25 posts is a full page: it is the initial set, more are available, and the cursor moves
        // to 476, the last and lowest id.
        EventBus.post(new QuickSearchResultsEventResponse(posts(500, 476), "brand"));
        assertEquals(1, shown.pages.size());
        assertTrue(shown.pages.get(0).isInitialPostSet());
        assertTrue(shown.pages.get(0).areMorePostsAvailable());
        assertEquals(476, manager.getLastPostId());

        // Tagged with a term other than the current query, so it is dropped: no event, and the
        // count stays at 25.
        EventBus.post(new QuickSearchResultsEventResponse(posts(900, 880), "refund"));
        assertEquals(1, shown.pages.size());
        assertEquals(25, manager.getPosts().size());

        // 476 is already held, so 2 of these 3 posts are added, making 27. A page of 3 is under 25
        // and ends paging. The cursor moves to 474.
        EventBus.post(new QuickSearchResultsEventResponse(posts(476, 474), "brand"));
        assertEquals(2, shown.pages.size());
        assertFalse(shown.pages.get(1).isInitialPostSet());
        assertFalse(manager.getMorePostsAvailable());
        assertEquals(27, manager.getPosts().size());
        assertEquals(474, manager.getLastPostId());

        // Resets the manager, so the next answer is again an initial set.
        manager.init();
        // An empty answer is still an initial set, and it reports that no more posts are
        // available.
        EventBus.post(new QuickSearchResultsEventResponse(new ArrayList<>(), "brand"));
        assertFalse(shown.pages.get(2).areMorePostsAvailable());
        assertTrue(shown.pages.get(2).isInitialPostSet());
    }
}
