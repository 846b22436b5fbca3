/*
 * Opens the tasks list from the calendar's drawer and waits for a seeded post that is awaiting
 * approval. It checks that the drawer entry shows a count of two in its title. A tap on the row
 * must start the inspector with the post id and the workspace id as extras. The inspector built
 * from that intent must then show the post's text in its pages.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.tasks.PublishTasksActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tasks list shows the post awaiting approval; a tap opens it in the inspector. */
@RunWith(RobolectricTestRunner.class)
public class TasksJobTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void listsThePostAwaitingApprovalAndOpensIt() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        // openFromDrawer selects the menu item on the calendar and builds whatever screen that
        // starts, asserting it is the tasks activity.
        PublishTasksActivity tasks = PublishTestSupport.openFromDrawer(calendar, R.id.menu_item_publish_tasks, PublishTasksActivity.class);
        ListView list = tasks.findViewById(R.id.listview_publish_tasks);
        AppTestSupport.idleUntil("the task", () -> PublishTestSupport.row(list, "New store hours start next week.") != null);

        android.view.MenuItem drawerItem = ((NavigationView) tasks.findViewById(R.id.navigation)).getMenu().findItem(R.id.menu_item_publish_tasks);
        // The count is appended to the item's title in parentheses and can arrive after the list,
        // hence the separate wait.
        AppTestSupport.idleUntil("the count in the drawer", () -> drawerItem.getTitle().toString().endsWith("(2)"));

        PublishTestSupport.clickText(list, "New store hours start next week.");
        // next consumes the started intent, so the inspector is then built with start from that
        // intent rather than with follow, which would find none left.
        Intent opened = PublishTestSupport.next(tasks, PublishInspectorActivity.class);
        // Both extras are keyed by string resources; "2001" matches the workspace selected above.
        assertEquals("910004", opened.getStringExtra(tasks.getString(R.string.publish_inspector_post_id_key)));
        assertEquals("2001", opened.getStringExtra(tasks.getString(R.string.publish_inspector_workspace_id_key)));
        PublishInspectorActivity inspector = PublishTestSupport.start(PublishInspectorActivity.class, opened);
        AppTestSupport.idleUntil("the post in the inspector", () ->
                PublishTestSupport.texts(inspector.findViewById(R.id.publish_inspector_viewpager)).contains("New store hours start next week."));
    }
}
