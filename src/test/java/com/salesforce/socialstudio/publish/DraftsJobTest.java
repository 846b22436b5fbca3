/*
 * Saves a Twitter post as a draft by leaving compose, then opens the drafts screen from the
 * calendar's drawer. From there it reopens that draft with its use-content button, edits it and
 * sends it, and deletes another draft the server already holds. The server's stored posts are
 * checked after each step. The drafts ListView is polled with idleUntil because its rows load
 * later, and the same list reference is kept after the editor closes, so the list must refresh
 * itself.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.drafts.PublishDraftsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A draft saved from compose shows in the drafts list, is edited and sent from there; another is deleted. */
@RunWith(RobolectricTestRunner.class)
public class DraftsJobTest {
    /**
     * The stub server stores the posts; the test reads them back by message or by id.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void savesEditsSendsAndDeletesDrafts() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        calendar.findViewById(R.id.publish_calendar_fab).performClick();
        PublishTestSupport.clickText(calendar.findViewById(R.id.publish_calendar_slide_up_modal_networks), "Twitter");
        // follow() starts the composer that the calendar launched.
        PublishComposeActivity compose = PublishTestSupport.follow(calendar, PublishComposeActivity.class);
        ((EditText) compose.findViewById(R.id.engage_reply_data)).setText("Winter teaser");
        // Going back with unsent text brings up a dialog, and its neutral button saves the draft.
        compose.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The composer finishes once the draft is saved, so the lookup below runs after the save.
        AppTestSupport.idleUntil("the draft is saved", compose::isFinishing);
        // The id is taken here because the later send must update this same record instead of
        // making a new one.
        String id = server.getServer().find("publishPosts", "message", "Winter teaser").get("id").getAsString();
        assertTrue(server.getServer().find("publishPosts", "id", id).get("draft").getAsBoolean());

        PublishDraftsActivity drafts = PublishTestSupport.openFromDrawer(calendar, R.id.menu_item_drafts, PublishDraftsActivity.class);
        ListView list = drafts.findViewById(R.id.listview_publish_drafts);
        // The wait covers both the new draft and the draft the server already held.
        AppTestSupport.idleUntil("the drafts", () -> PublishTestSupport.row(list, "Winter teaser") != null
                && PublishTestSupport.row(list, "Draft: teaser for the autumn collection") != null);
        // The draft's row shows the account it was written for.
        assertTrue(PublishTestSupport.texts(PublishTestSupport.row(list, "Winter teaser")).contains("Brand Twitter"));

        // use content: edit and send
        PublishTestSupport.row(list, "Winter teaser").findViewById(R.id.shared_content_use_content_button).performClick();
        // The editor opens with the draft's text, as the next assertion checks.
        PublishComposeActivity edit = PublishTestSupport.follow(drafts, PublishComposeActivity.class);
        EditText text = edit.findViewById(R.id.engage_reply_data);
        assertEquals("Winter teaser", text.getText().toString());
        text.setText("Winter teaser is here");
        edit.findViewById(R.id.engage_reply_send_button).performClick();
        AppTestSupport.idleUntil("the draft is sent", edit::isFinishing);
        // The lookup is by the saved id: the message changed, draft is now false and posted is
        // true, so sending turned the draft into a sent post.
        JsonObject sent = server.getServer().find("publishPosts", "id", id);
        assertEquals("Winter teaser is here", sent.get("message").getAsString());
        assertFalse(sent.get("draft").getAsBoolean());
        assertTrue(sent.get("posted").getAsBoolean());
        // The list must drop the sent draft while still showing the other one.
        AppTestSupport.idleUntil("the list without it", () -> PublishTestSupport.row(list, "Winter teaser") == null
                && PublishTestSupport.row(list, "Draft: teaser") != null);

        // delete the other
        PublishTestSupport.row(list, "Draft: teaser").findViewById(R.id.shared_content_delete_content_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil("the list without it", () -> PublishTestSupport.row(list, "Draft: teaser") == null);
        // 910001 is the id of the other draft on the server; find returns null once it is deleted.
        assertNull(server.getServer().find("publishPosts", "id", "910001"));
    }
}
