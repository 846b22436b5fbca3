/*
 * Approves one post and rejects another from the tasks screen, which is reached through the
 * publish calendar's drawer. Each action is checked on the server first: the case status, then the
 * publish post's status or rejected flag. After that come the toast and the inspector's info page.
 * openTask reads mTasks, so the tasks screen must be open before either task is opened.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorViewPagerAdapter;
import com.salesforce.socialstudio.ui.publish.tasks.PublishTasksActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Approving one post and rejecting another that await the user's approval. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Set once in the test and read by openTask.
     */
    private PublishTasksActivity mTasks;

    @Test
    public void approvesOnePostAndRejectsAnother() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        // openFromDrawer returns the tasks activity that the drawer item starts.
        mTasks = PublishTestSupport.openFromDrawer(calendar, R.id.menu_item_publish_tasks, PublishTasksActivity.class);

        // The controller is kept so the first inspector can be ended after going back.
        ActivityController<PublishInspectorActivity> first = openTask("New store hours start next week.");
        PublishInspectorActivity inspector = first.get();
        // approvalRow waits for the row labelled "Approve" on the info page before the button
        // inside it is tapped.
        approvalRow(inspector).findViewById(R.id.publish_inspector_approval_approve_button).performClick();
        // Case 930001 must reach "completed" on the server.
        AppTestSupport.idleUntil("approved", () -> "completed".equals(server.getServer().find("cases", "id", "930001").get("status").getAsString()));
        AppTestSupport.idleUntil("the toast", () -> inspector.getString(R.string.publish_inspector_approvals_post_approved).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject approved = server.getServer().find("publishPosts", "id", "910004");
        assertEquals(20, approved.get("status").getAsInt()); // scheduled
        // Once the approval is stored, the info page reloads without its approval row.
        AppTestSupport.idleUntil("the approval row gone", () -> PublishTestSupport.row(info(inspector), "Approve") == null);
        inspector.onBackPressed();
        first.pause().stop().destroy(); // ended, as the system ends a finished screen

        // The second inspector is used only through its activity and is not ended in this test.
        PublishInspectorActivity second = openTask("Weekend flash sale starts Saturday.").get();
        approvalRow(second).findViewById(R.id.publish_inspector_approval_reject_button).performClick();
        // Rejecting asks for a reason in a dialog, which is the latest one shown.
        AlertDialog reason = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // find searches the dialog's view tree for an EditText.
        EditText note = (EditText) PublishTestSupport.find(reason.getWindow().getDecorView(), EditText.class);
        note.setText("Wrong date");
        // The positive button submits the rejection with its note.
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil("rejected", () -> "rejected".equals(server.getServer().find("cases", "id", "930002").get("status").getAsString()));
        // Post 910006 must be flagged rejected.
        assertTrue(server.getServer().find("publishPosts", "id", "910006").get("rejected").getAsBoolean());
        AppTestSupport.idleUntil("the toast", () -> second.getString(R.string.publish_inspector_approvals_post_rejected).equals(ShadowToast.getTextOfLatestToast()));
        // The info page must show the calendar's "rejected" label as a row.
        AppTestSupport.idleUntil("shown as rejected", () -> PublishTestSupport.row(info(second), second.getString(R.string.publish_calendar_rejected)) != null);
        // the activity tab shows the rejection with its note
        AppTestSupport.idleUntil("the note", () -> PublishTestSupport.activityRow(second, "Wrong date") != null);
    }

    /**
     * Waits for the task's text in the tasks list, taps it, and builds the inspector from the
     * intent the tasks screen started.
     */
    private ActivityController<PublishInspectorActivity> openTask(String post) {
        ListView list = mTasks.findViewById(R.id.listview_publish_tasks);
        // The list may still be loading, so the row is awaited before it is clicked.
        AppTestSupport.idleUntil(post, () -> PublishTestSupport.row(list, post) != null);
        PublishTestSupport.clickText(list, post);
        return Robolectric.buildActivity(PublishInspectorActivity.class, PublishTestSupport.next(mTasks, PublishInspectorActivity.class)).setup();
    }

    private static ListView info(PublishInspectorActivity inspector) {
        ViewPager pager = inspector.findViewById(R.id.publish_inspector_viewpager);
        // The adapter stays null until the post has loaded, so it is awaited.
        AppTestSupport.idleUntil("the post", () -> pager.getAdapter() != null);
        // The first page's detail view, used as a list of rows by PublishTestSupport.row.
        return ((PublishInspectorViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.publish_inspector_detail_scroll_view);
    }

    private static android.view.View approvalRow(PublishInspectorActivity inspector) {
        // Waits for the row, then looks it up again to return it.
        AppTestSupport.idleUntil("the approval row", () -> PublishTestSupport.row(info(inspector), "Approve") != null);
        return PublishTestSupport.row(info(inspector), "Approve");
    }
}
