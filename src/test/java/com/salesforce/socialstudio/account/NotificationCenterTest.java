/*
 * Seeds the stub server with 26 extra older notifications, so the list needs a second page of 25,
 * then opens NotificationsActivity. The test waits for 25 items plus one more row, then moves the
 * selection near the end. It waits until the adapter count equals the server's total and each
 * stored notification reports acknowledged. It then taps notification 940001, checks the
 * PublishInspectorActivity intent and that the server marks it read, and taps the first row to
 * check that a column alert passes its data filter id.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.salesforce.marketingcloudcommon.notificationcenter.core.model.Notification;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.notifications.NotificationsActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The notifications center lists the user's notifications, loads more at the end of the
 * list, marks them all acknowledged, and a tap marks one read and opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    /**
     * 26 on its own is more than one page of 25, so a second page is needed whatever the base seed
     * holds.
     */
    private static final int EXTRA = 26;

    /**
     * The rule is built from the enlarged seed, so the server holds the extra notifications before
     * the activity asks for them.
     */
    @Rule public StubServerRule server = new StubServerRule(seed());

    /** The seed with enough older notifications for a second page of 25. */
    private static JsonObject seed() {
        JsonObject seed = StubServerRule.readSeed(StubServerRule.SEED);
        JsonArray notifications = seed.getAsJsonArray("notifications");
        for (int i = 1; i <= EXTRA; i++) {
            // The ids run from 941001 to 941026, and the created text grows with i; for i = 1 it
            // reads now-101h:P. Each entry points at post 910003 in workspace 2001.
            notifications.add(JsonParser.parseString("{\"id\":\"" + (941000 + i) + "\",\"userId\":\"1001\",\"created\":\"now-"
                    + (100 + i) + "h:P\",\"message\":\"Older approval " + i + "\",\"status\":\"read\",\"objectType\":\"post\","
                    + "\"objectId\":\"910003\",\"event\":\"post.approve\",\"acknowledged\":false,"
                    + "\"data\":{\"postId\":\"910003\",\"workspaceId\":\"2001\"}}"));
        }
        return seed;
    }

    @Test
    public void listLoadMoreAcknowledgeAndOpen() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // The count is read from the rule's state after seeding, so it covers both the base seed
        // and the extra entries.
        int total = server.getState().getAsJsonArray("notifications").size();
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(SocialStudioApplication.getContext(), NotificationsActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.listview_notifications);
        // The count is 25 notifications plus one more row, the end-of-list row that the scroll
        // below relies on.
        AppTestSupport.idleUntil("the first page", () -> list.getAdapter().getCount() == 25 + 1);
        assertEquals("newest first", "Twitter column passed 10 new posts", ((Notification) list.getAdapter().getItem(0)).getText());

        list.setSelection(list.getAdapter().getCount() - 2); // scrolled to the end: the loading row shows
        // Advancing the looper clock by 100 ms lets delayed work from the scroll run before the
        // test waits on the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Equality with the server's total means both pages are loaded and no extra row is left.
        AppTestSupport.idleUntil("the next page", () -> list.getAdapter().getCount() == total);
        AppTestSupport.idleUntil("all acknowledged", () -> {
            for (JsonElement n : server.getState().getAsJsonArray("notifications")) {
                if (!n.getAsJsonObject().get("acknowledged").getAsBoolean()) {
                    return false;
                }
            }
            return true;
        });

        ListAdapter rows = list.getAdapter();
        int approval = 0;
        // Finds the adapter position of notification 940001 by its id, because that position
        // depends on how the pages were merged and sorted.
        while (!"940001".equals(((Notification) rows.getItem(approval)).getId())) {
            approval++;
        }
        list.performItemClick(rows.getView(approval, null, list), approval, approval);
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishInspectorActivity.class.getName(), target.getComponent().getClassName());
        // The post and workspace ids travel under keys read from string resources; here they are
        // 910004 and 2001.
        assertEquals("910004", target.getStringExtra(activity.getString(R.string.publish_inspector_post_id_key)));
        assertEquals("2001", target.getStringExtra(activity.getString(R.string.publish_inspector_workspace_id_key)));
        // Marking as read is a server request that completes after the tap, so the test idles on
        // the server's record instead of asserting at once.
        AppTestSupport.idleUntil("marked read", () ->
                "read".equals(server.getServer().find("notifications", "id", "940001").get("status").getAsString()));

        list.performItemClick(rows.getView(0, null, list), 0, 0); // the threshold alert opens its column
        // The column id travels in the engage_update_datafilter extra, here 7001.
        assertEquals("7001", shadowOf(activity).getNextStartedActivity().getStringExtra(activity.getString(R.string.engage_update_datafilter)));
    }
}
