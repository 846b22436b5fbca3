/*
 * Sets status, priority, sentiment, classification, assignee and a label on post 800004 from the
 * inspector's Details rows. It then checks the workflow entries stored on the server, in order,
 * and the first stored sentiment value. Next it adds a second topic to post 800002 and sets that
 * post's sentiment. The app's idling-resource listener acts as a counter here, and every call it
 * counted as started must also be counted as ended. choose and awaitRow finish a step only when
 * the inspector's post has the expected number of workflow entries and the row shows the new
 * value.
 */
package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.testing.CountingIdlingResourceListener;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.engage.postinspector.GenericTypeValueListItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Status, priority, sentiment, classification, assignment and labels set from the Details tab; a
 * sentiment on a post with two topics leaves no call pending once both topics' answers are in.
 */
@RunWith(RobolectricTestRunner.class)
public class EngageWorkflowTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void setsEachWorkflowValueFromTheDetailsTab() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local.
        int[] pending = {0}; // calls the app counts as pending
        // Set before Engage opens, so calls made while opening Engage are counted as well.
        SocialStudioApplication.getApplication().setIdlingResourceListener(new CountingIdlingResourceListener() {
            @Override public void incrementResource() { pending[0]++; }
            @Override public void decrementResource() { pending[0]--; }
        });
        // The server's copy is changed before Engage loads, so the column already receives post
        // 800002 with both topics.
        server.getServer().find("posts", "id", "800002").getAsJsonArray("topics").add(604);
        EngageActivity engage = EngageTestSupport.openEngage();
        EngagePostInspectorActivity inspector = EngageTestSupport.openInspector(engage, "6001", 800004L);

        // The last argument is the workflow size expected after the change: one entry per change,
        // so 1 to 4 here and then 5 and 6.
        choose(inspector, R.id.post_inspector_status, 1, "Replied", 1);
        choose(inspector, R.id.post_inspector_priority, 1, "Medium", 2);
        // Option index 0, the first item of the sentiment dialog, is expected to read "Negative".
        choose(inspector, R.id.post_inspector_sentiment, 0, "Negative", 3);
        choose(inspector, R.id.post_inspector_classification, 1, "Complaint", 4);

        inspector.findViewById(R.id.post_inspector_assignment).performClick();
        // pickFromList taps the named row and hands the list's result back to the inspector.
        EngageTestSupport.pickFromList(inspector, "Alex Rivera");
        awaitRow(inspector, R.id.post_inspector_assignment, "Alex Rivera", 5);

        inspector.findViewById(R.id.post_inspector_post_labels).performClick();
        EngageTestSupport.pickFromList(inspector, "VIP");
        awaitRow(inspector, R.id.post_inspector_post_labels, "VIP", 6);

        List<String> stored = new ArrayList<>();
        // Read from the server in stored order, so the comparison below checks the order as well
        // as the text.
        for (JsonElement w : server.getServer().find("posts", "id", "800004").getAsJsonArray("workflow")) {
            JsonObject content = w.getAsJsonObject().getAsJsonObject("content");
            stored.add(w.getAsJsonObject().get("title").getAsString() + ": " + content.get("description").getAsString());
        }
        assertEquals(List.of("Engagement: Status set to Replied", "Priority: Priority set to Medium", "Sentiment: Sentiment set to Negative",
                "Classification: Classification set to Complaint", "Assignment: Assigned to Alex Rivera", "Post Tag: Label added"), stored);
        // Sentiment is checked as the value of the post's first sentiment entry.
        assertEquals(-10, server.getServer().find("posts", "id", "800004").getAsJsonArray("sentiment").get(0).getAsJsonObject().get("value").getAsInt());

        // Back in the list, a post with two topics: one request per topic, each counted until answered.
        EngageTestSupport.closeInspector();
        // Post 800002 is reopened from the list; 5 is the workflow size it must reach after the
        // sentiment change.
        EngagePostInspectorActivity twoTopics = EngageTestSupport.openInspector(engage, "6001", 800002L);
        choose(twoTopics, R.id.post_inspector_sentiment, 0, "Negative", 5);
        // At or below zero, so a counter that overshoots still ends the wait and then fails the
        // exact check.
        AppTestSupport.idleUntil("the calls answered", () -> pending[0] <= 0);
        long late = System.nanoTime() + 1_000_000_000L; // and a moment for an answer still on its way
        // idleUntil keeps running the looper until the deadline passes, so any answer arriving
        // within that second is processed before the count is read.
        AppTestSupport.idleUntil("a late answer", () -> System.nanoTime() > late);
        // Exactly zero: an unmatched decrement would leave it negative and fail too.
        assertEquals("calls pending", 0, pending[0]);
    }

    /** Taps a row, picks an option of its dialog and waits for the refetched workflow to show it. */
    private static void choose(EngagePostInspectorActivity inspector, int row, int option, String shown, int events) {
        inspector.findViewById(row).performClick();
        // The row's click shows a dialog; the latest alert dialog is that one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        awaitRow(inspector, row, shown, events);
    }

    private static void awaitRow(EngagePostInspectorActivity inspector, int row, String shown, int events) {
        // Both conditions are needed: the entry count alone could match before the row's text is
        // redrawn.
        AppTestSupport.idleUntil(shown, () -> inspector.getPost().getWorkflow().size() == events
                && shown.equals(((GenericTypeValueListItemView) inspector.findViewById(row)).getValueText()));
        // The row must still be visible after the refetch.
        assertEquals(View.VISIBLE, inspector.findViewById(row).getVisibility());
    }
}
