/*
 * Covers shared content in the Publish section with two tests. The first opens shared content from
 * the calendar's drawer, waits for two seeded items and uses one of them for Facebook. It then
 * checks that the composer is prefilled with its text and that its picture is uploaded again.
 * After an edit and an activity recreation, the edited text, the single preview and a single
 * uploaded file must all remain, and the sent post must carry that one picture. The second test
 * starts a refresh, leaves the screen until the server answers, and expects the list to show again
 * with the refresh indicator stopped.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.generic.MCSwipeRefreshLayout;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.sharedcontent.SharedContentActivity;
import com.salesforce.socialstudio.ui.publish.sharedcontent.SharedContentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Shared content from the stand-in; "use content" opens compose with it as a template (its
 * picture downloaded and uploaded again), kept as it is over a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedContentJobTest {
    /**
     * The server rule supplies the shared content, stores the uploads and records the created
     * post.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Text of one seeded shared item; it locates that item's row and is expected verbatim in the
     * composer.
     */
    private static final String CLIP = "Reusable: our store front, open daily.";

    @Test
    public void usesSharedContentAsATemplate() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        SharedContentActivity shared = PublishTestSupport.openFromDrawer(calendar, R.id.menu_item_shared_content, SharedContentActivity.class);
        ListView list = shared.findViewById(R.id.listview_publish_shared_content);
        // Waits for both seeded items, so the list is fully loaded before any row is used.
        AppTestSupport.idleUntil("the shared content", () -> PublishTestSupport.row(list, CLIP) != null
                && PublishTestSupport.row(list, "Reusable: thanks for reaching out") != null);

        // row returns the whole row view, so its own use-content button can be found and pressed.
        PublishTestSupport.row(list, CLIP).findViewById(R.id.shared_content_use_content_button).performClick();
        PublishTestSupport.clickText(shared.findViewById(R.id.shared_content_slide_up_modal_networks), "Facebook");
        // A controller is kept instead of calling follow, because the test recreates this activity
        // later.
        ActivityController<PublishComposeActivity> compose = Robolectric.buildActivity(PublishComposeActivity.class,
                PublishTestSupport.next(shared, PublishComposeActivity.class)).setup();
        EditText text = compose.get().findViewById(R.id.engage_reply_data);
        assertEquals(CLIP, text.getText().toString());
        // compose.get() returns a new instance after recreate, so the first instance is held for
        // the lambda and the checks.
        PublishComposeActivity first = compose.get();
        // Both conditions are needed: a preview may exist while the composer still waits for its
        // upload.
        AppTestSupport.idleUntil("the picture uploaded again", () -> first.getImagePreviews().size() == 1 && !first.isWaitingForPreview());
        String picture = first.getImagePreviews().get(0);
        assertTrue(picture, picture.startsWith("https://localhost/cdn/uploads/facebook_image/"));
        // Fails if the re-uploaded picture was named as a video.
        assertFalse("a picture, though its cached file has no extension", picture.endsWith(".mp4"));

        // The text is changed before recreation, so the later check proves the edit survived and
        // not just the template text.
        text.setText("Holiday hours: 10am to 4pm.");
        compose.recreate(); // e.g. the device is turned
        // 3_000_000_000 ns is three seconds of wall-clock idling, which gives any upload started
        // by the new instance time to land before files are counted.
        long settled = System.nanoTime() + 3_000_000_000L;
        AppTestSupport.idleUntil("uploads to settle", () -> System.nanoTime() > settled);
        // The old EditText belongs to the destroyed instance, so the field is looked up again.
        text = compose.get().findViewById(R.id.engage_reply_data);
        assertEquals("Holiday hours: 10am to 4pm.", text.getText().toString());
        assertEquals(Collections.singletonList(picture), compose.get().getImagePreviews());
        // Exactly one file under /cdn/uploads/ shows that recreation did not upload the picture a
        // second time.
        assertEquals(1, server.getServer().files.keySet().stream().filter(f -> f.startsWith("/cdn/uploads/")).count());

        compose.get().findViewById(R.id.engage_reply_send_button).performClick();
        PublishComposeActivity sent = compose.get();
        AppTestSupport.idleUntil("the post is created", sent::isFinishing);
        JsonObject post = server.getServer().find("publishPosts", "message", "Holiday hours: 10am to 4pm.");
        // One asset only: the template picture was not attached twice.
        assertEquals(1, post.getAsJsonArray("assets").size());
        assertEquals(picture, post.getAsJsonArray("assets").get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void aPageLeftPendingOverAStopLoadsOnReturn() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // This test builds the shared content screen directly instead of reaching it from the
        // calendar's drawer.
        ActivityController<SharedContentActivity> controller = Robolectric.buildActivity(SharedContentActivity.class,
                new Intent(SocialStudioApplication.getContext(), SharedContentActivity.class)).setup();
        ListView list = controller.get().findViewById(R.id.listview_publish_shared_content);
        AppTestSupport.idleUntil("the shared content", () -> PublishTestSupport.row(list, CLIP) != null);
        MCSwipeRefreshLayout swipe = controller.get().findViewById(R.id.publish_shared_content_fragment_swipe_to_refresh);
        // pulled down, then left before the server answers
        ((SharedContentFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.shared_content_list_fragment)).onRefresh();
        AppTestSupport.leaveUntilAnswered(controller);
        // The list must show the item again and the indicator must have stopped; a refresh left
        // pending would keep it spinning.
        AppTestSupport.idleUntil("the shared content on return", () -> PublishTestSupport.row(list, CLIP) != null && !swipe.isRefreshing());
    }
}
