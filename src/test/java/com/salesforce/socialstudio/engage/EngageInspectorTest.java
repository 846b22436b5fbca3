/*
 * Opens the inspector for post 800002 and checks three of its tabs. Details shows the priority and
 * the label. Activity lists three workflow items and gets a fourth when a note is sent with Enter;
 * the note is also stored on the server, and the box is cleared. Conversation lists the post and
 * one reply, with the inspected post selected. Each tab is selected before its views are looked
 * up.
 */
package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.posts.helper.EngagePostWorkflowHelper;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.engage.postinspector.GenericTypeValueListItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inspector of a tapped post: details, activity with a new note, conversation. */
@RunWith(RobolectricTestRunner.class)
public class EngageInspectorTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void showsDetailsAddsANoteAndShowsTheConversation() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        EngagePostInspectorActivity inspector = EngageTestSupport.openInspector(EngageTestSupport.openEngage(), "6001", 800002L);

        TabLayout tabs = inspector.findViewById(R.id.engage_post_inspector_tab_layout);
        // Four tabs; the conversation is at index 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals(inspector.getString(R.string.engage_post_inspector_conversation), tabs.getTabAt(3).getText().toString());

        // Details: the post's latest priority and its label from its workflow.
        assertEquals(inspector.getString(R.string.post_inspector_priority_high),
                ((GenericTypeValueListItemView) inspector.findViewById(R.id.post_inspector_priority)).getValueText());
        // Both values come from the post's workflow and are read as value text.
        assertEquals("Urgent", ((GenericTypeValueListItemView) inspector.findViewById(R.id.post_inspector_post_labels)).getValueText());

        // Activity: the three workflow items, then a note typed and sent with Enter shows on top.
        EngageTestSupport.selectTab(tabs, 2);
        ListView activityList = inspector.findViewById(R.id.list_view_engage_activity);
        // Three rows before the note.
        assertEquals(3, activityList.getAdapter().getCount());
        EditText note = inspector.findViewById(R.id.engage_activity_edit_text);
        note.setText("Called the customer back");
        // Only a key-down Enter is dispatched, and it sends the note.
        note.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.idleUntil("note in the activity", () -> activityList.getAdapter().getCount() == 4);
        // The inspector's post now has the new note as its first activity item.
        EngagePost post = inspector.getPost();
        assertTrue(EngagePostWorkflowHelper.getActivityStringForWorkflow(post.getActivityRelatedWorkflowItems().get(0))
                .toString().contains("Called the customer back"));
        // The input is empty again after sending.
        assertEquals("", note.getText().toString());
        JsonObject stored = server.getServer().find("posts", "id", "800002");
        // On the server the note is appended as workflow entry 3, after the three seeded entries.
        assertEquals("Called the customer back", stored.getAsJsonArray("workflow").get(3).getAsJsonObject()
                .getAsJsonObject("content").get("value").getAsString());

        // Conversation: the post and its reply, the inspected post marked.
        EngageTestSupport.selectTab(tabs, 3);
        ListView conversation = inspector.findViewById(R.id.list_view);
        EngageColumnAdapter thread = (EngageColumnAdapter) conversation.getAdapter();
        // Waits for the adapter's first load to end before counting rows.
        AppTestSupport.idleUntil("conversation", () -> !thread.isInitialLoad());
        assertEquals(2, thread.getCount());
        assertEquals(800002L, (long) thread.getPosts().get(0).getPostId());
        // The inspected post is at index 0 and marked as selected.
        assertTrue(thread.getPosts().get(0).getEngageCardViewModel().isSelected());
        // Index 1 is the reply 800019, which is not a retweet.
        assertEquals(800019L, (long) thread.getPosts().get(1).getPostId());
        assertFalse(thread.getPosts().get(1).isRetweet()); // a plain reply
    }
}
