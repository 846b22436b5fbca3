/*
 * Runs three actions from the inspector of post 800010 in column "6001" and checks each one in the
 * test server's state. Like picks an account from a list, then advances the clock until the post
 * gains a workflow note. Retweet waits for a new published post that points at the original, with
 * no post added to the engage list. Hide and unhide wait for the card's alpha and read the latest
 * status entry. The test keeps one reference to the post's JSON and reads it again after each
 * wait.
 */
package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.generic.listview.BaseGenericListViewAdapter;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Like a tweet (a job polled to completion), retweet it, hide and unhide it. */
@RunWith(RobolectricTestRunner.class)
public class EngageActionsTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void likesRetweetsHidesAndUnhides() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        EngagePostInspectorActivity inspector = EngageTestSupport.openInspector(EngageTestSupport.openEngage(), "6001", 800010L);
        // The same object is read after each action, so the server's changes to it are visible
        // here.
        JsonObject tweet = server.getServer().find("posts", "id", "800010");

        // Like: the job is polled every 2 s until it is sent; then the account is ticked and a note added.
        EngageTestSupport.pickMenu(inspector, R.id.engage_post_inspector_menu_like);
        ActivityController<GenericListView> accounts = EngageTestSupport.pickFromList(inspector, "Brand Twitter");
        // Each check first advances the main looper by 2 s, so a timer-driven poll can run between
        // checks.
        AppTestSupport.idleUntil("like note", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return tweet.getAsJsonArray("workflow").size() == 1;
        });
        ListView rows = accounts.get().findViewById(R.id.generic_list_view_list_view);
        // After the like, the accounts list keeps "603" selected.
        assertEquals(List.of("603"), ((BaseGenericListViewAdapter) rows.getAdapter()).getSelectedIds());
        EngageTestSupport.closeList(accounts);
        assertTrue(tweet.get("liked").getAsBoolean());
        assertTrue(lastNote(tweet).contains("Brand Twitter"));

        // Retweet from the chosen account: a share of the tweet.
        EngageTestSupport.pickMenu(inspector, R.id.engage_post_inspector_menu_retweet);
        EngageTestSupport.pickFromList(inspector, "Brand Twitter");
        JsonArray published = server.getState().getAsJsonArray("publishPosts");
        // Sizes before the retweet: the published list must grow, and the engage posts must not.
        int before = published.size(), engagePosts = server.getState().getAsJsonArray("posts").size();
        AppTestSupport.idleUntil("retweet", () -> published.size() > before);
        // The newest published entry is the retweet.
        JsonObject retweet = published.get(published.size() - 1).getAsJsonObject();
        // The first target's in_reply_to links the share to the post.
        assertEquals("x800010", retweet.getAsJsonArray("targets").get(0).getAsJsonObject().get("in_reply_to").getAsString());
        assertEquals(engagePosts, server.getState().getAsJsonArray("posts").size()); // no reply added to the conversation

        // Hide: stored at the stand-in; the refetched status dims the card and the menu offers unhide.
        EngageTestSupport.pickMenu(inspector, R.id.engage_post_inspector_menu_hide);
        // Alpha 0.5 marks the dimmed card; the wait below expects 1 once the post is shown again.
        AppTestSupport.idleUntil("hidden", () -> inspector.findViewById(R.id.post_inspector_engage_card).getAlpha() == 0.5f);
        // After hiding, the last status entry is 2; after unhiding it is 0.
        assertEquals(2, latestStatus(tweet));
        EngageTestSupport.pickMenu(inspector, R.id.engage_post_inspector_menu_unhide);
        AppTestSupport.idleUntil("shown", () -> inspector.findViewById(R.id.post_inspector_engage_card).getAlpha() == 1f);
        assertEquals(0, latestStatus(tweet));
    }

    /**
     * Returns the content value of the last workflow entry; an empty workflow makes get(-1) throw.
     */
    private static String lastNote(JsonObject post) {
        JsonArray workflow = post.getAsJsonArray("workflow");
        return workflow.get(workflow.size() - 1).getAsJsonObject().getAsJsonObject("content").get("value").getAsString();
    }

    /**
     * Returns the postStatus of the last "Blog Post Status" entry, or -1 if there is none.
     * Example: entries [note, status 2, status 0] give 0.
     */
    private static int latestStatus(JsonObject post) {
        int status = -1;
        for (int i = 0; i < post.getAsJsonArray("workflow").size(); i++) {
            JsonObject w = post.getAsJsonArray("workflow").get(i).getAsJsonObject();
            // A later match overwrites an earlier one, so the last entry wins.
            if ("Blog Post Status".equals(w.get("title").getAsString())) {
                status = w.getAsJsonObject("content").get("postStatus").getAsInt();
            }
        }
        return status;
    }
}
