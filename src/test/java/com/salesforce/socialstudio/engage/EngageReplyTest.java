/*
 * Sends replies from the post inspector's menu and checks what reaches the stub server: the
 * payload appended to its publishPosts list and the newest note in the post's workflow. Each send
 * opens the reply screen from a menu intent, types the text, taps send, and then waits until the
 * post's workflow grows by one entry. Only after that wait are the toast and the screen's
 * finishing checked. The final steps open one more post and expect the reply screen to finish
 * during its own setup.
 */
package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.engage.reply.EngageReplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A Twitter reply, a Twitter direct message and a Facebook comment from the inspector's menu. */
@RunWith(RobolectricTestRunner.class)
public class EngageReplyTest {
    /**
     * Supplies the server whose state lastPublishPost, notes and lastNote read back.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void repliesSendsADirectMessageAndComments() throws Exception {
        // Device setup, login and choosing workspace 2001 all come before Engage is opened.
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        EngageActivity engage = EngageTestSupport.openEngage();
        // Opens post 800004 from column 6001; this one inspector serves both the reply and the
        // private message below.
        EngagePostInspectorActivity tweet = EngageTestSupport.openInspector(engage, "6001", 800004L);

        // send returns only after the server holds one more note for the post, so lastPublishPost
        // right after it is the request this reply made.
        send(tweet, R.id.engage_post_inspector_menu_reply, "Yes, students get 10% off", R.string.engage_replied);
        JsonObject reply = lastPublishPost();
        assertEquals(100, reply.get("type").getAsInt());
        // in_reply_to holds the post's external id, which the test support builds as "x" plus the
        // numeric id.
        assertEquals("x800004", reply.getAsJsonArray("targets").get(0).getAsJsonObject().get("in_reply_to").getAsString());
        assertTrue(lastNote("800004").contains("Yes, students get 10% off"));

        // Same inspector, another menu item; only the payload type and the note are checked here.
        send(tweet, R.id.engage_post_inspector_menu_private_message, "Sent you a code", R.string.engage_dm_replied);
        assertEquals(5, lastPublishPost().get("type").getAsInt());
        assertTrue(lastNote("800004").contains("Sent you a code"));

        EngagePostInspectorActivity post = EngageTestSupport.openInspector(engage, "6002", 800005L);
        send(post, R.id.engage_post_inspector_menu_reply, "Sorry, we are fixing checkout", R.string.engage_commented);
        JsonObject comment = lastPublishPost();
        assertEquals(2, comment.get("type").getAsInt());
        // For this post the text is checked in the payload's top-level message field.
        assertEquals("Sorry, we are fixing checkout", comment.get("message").getAsString());
        assertTrue(lastNote("800005").contains("Sorry, we are fixing checkout"));

        // A YouTube post whose topic has accounts of other networks only: the reply screen closes.
        EngagePostInspectorActivity video = EngageTestSupport.openInspector(engage, "6002", 800011L);
        // pickMenu only peeks at the started intent, so the intent is still available to build the
        // screen here.
        Intent intent = EngageTestSupport.pickMenu(video, R.id.engage_post_inspector_menu_reply);
        // setup runs create, start and resume; finishing right after that means the screen ended
        // itself during setup.
        assertTrue(Robolectric.buildActivity(EngageReplyActivity.class, intent).setup().get().isFinishing());
    }

    /** Opens the reply screen from the menu, types, sends and waits for the screen to close (and go). */
    private void send(EngagePostInspectorActivity inspector, int menuItem, String text, int sent) {
        Intent intent = EngageTestSupport.pickMenu(inspector, menuItem);
        // Pops the intent pickMenu peeked at, so the next pickMenu's peek returns the new screen
        // rather than this one.
        shadowOf(inspector).getNextStartedActivity();
        ActivityController<EngageReplyActivity> screen = Robolectric.buildActivity(EngageReplyActivity.class, intent).setup();
        EngageReplyActivity reply = screen.get();
        ((EditText) reply.findViewById(R.id.engage_reply_data)).setText(text);
        reply.findViewById(R.id.engage_reply_send_button).performClick();
        // The baseline count is read before idleUntil runs the looper; the wait then ends once the
        // server holds one more note.
        int notes = notes(inspector.getPost().getPostId().toString());
        AppTestSupport.idleUntil("sent", () -> notes(inspector.getPost().getPostId().toString()) > notes);
        // One more second of main-looper time lets the toast and the finish that follow the answer
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(reply.getString(sent), ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isFinishing());
        // Ends the reply screen's lifecycle so the next send builds a fresh one.
        screen.pause().stop().destroy();
    }

    private JsonObject lastPublishPost() {
        JsonArray posts = server.getState().getAsJsonArray("publishPosts");
        // Newest payload; on an empty array get(-1) throws IndexOutOfBoundsException.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    private int notes(String postId) {
        // The workflow array's size serves as send's progress counter.
        return server.getServer().find("posts", "id", postId).getAsJsonArray("workflow").size();
    }

    private String lastNote(String postId) {
        JsonArray workflow = server.getServer().find("posts", "id", postId).getAsJsonArray("workflow");
        // Reads content.value of the newest workflow entry.
        return workflow.get(workflow.size() - 1).getAsJsonObject().getAsJsonObject("content").get("value").getAsString();
    }
}
