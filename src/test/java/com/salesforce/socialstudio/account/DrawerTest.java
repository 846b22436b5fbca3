/*
 * Logs in and selects workspace 2001, then counts the notifications in the server state whose
 * acknowledged flag is false, so the expected drawer title follows the seed instead of a fixed
 * number. A MoreActivity with its drawer open must show the workspace name in its header and the
 * count in the notifications item. Selecting More's own item must start nothing and leave the
 * screen open. For every other item, a fresh MoreActivity is built and the item selected; the test
 * then checks which activity started and that the current one is finishing.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.analyze.AnalyzeActivity;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.more.MoreActivity;
import com.salesforce.socialstudio.ui.notifications.NotificationsActivity;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.drafts.PublishDraftsActivity;
import com.salesforce.socialstudio.ui.publish.sharedcontent.SharedContentActivity;
import com.salesforce.socialstudio.ui.publish.tasks.PublishTasksActivity;
import com.salesforce.socialstudio.ui.quicksearch.QuickSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The drawer shows the workspace and the unacknowledged notification count, and each item
 * opens its section's screen in place of the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Each test instance gets its own rule, whose state is both what the app loads and what is
     * counted below.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void drawerShowsTheWorkspaceAndOpensEachSection() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // Adds one per notification whose acknowledged flag is false. For example, three
        // notifications with one acknowledged give 2, and the title expected is the notifications
        // label followed by " (2)".
        int unacknowledged = 0;
        for (JsonElement n : server.getState().getAsJsonArray("notifications")) {
            unacknowledged += n.getAsJsonObject().get("acknowledged").getAsBoolean() ? 0 : 1;
        }

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        NavigationView navigation = more.findViewById(R.id.navigation);
        ((DrawerLayout) more.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertEquals("Brand Team", ((TextView) navigation.getHeaderView(0).findViewById(R.id.nav_workspace_name)).getText().toString());
        String expected = more.getString(R.string.menu_title_notifications) + " (" + unacknowledged + ")";
        // The title can change after setup, so the looper is idled until it matches rather than
        // read once.
        AppTestSupport.idleUntil("the notification count", () ->
                expected.equals(navigation.getMenu().findItem(R.id.menu_item_notifications).getTitle().toString()));

        navigation.getMenu().performIdentifierAction(R.id.menu_item_more, 0);
        // Gives any navigation the selection posts time to run before the check that nothing
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull("its own item opens nothing", AccountSteps.next(more));
        assertFalse(more.isFinishing());
        // Paired by index with screens below, so both arrays must keep the same order and length.
        int[] items = {R.id.menu_item_publish, R.id.menu_item_publish_tasks, R.id.menu_item_shared_content,
                R.id.menu_item_drafts, R.id.menu_item_engage, R.id.menu_item_quick_search, R.id.menu_item_analyze,
                R.id.menu_item_notifications};
        Class<?>[] screens = {PublishCalendarActivity.class, PublishTasksActivity.class, SharedContentActivity.class,
                PublishDraftsActivity.class, EngageActivity.class, QuickSearchActivity.class, AnalyzeActivity.class,
                NotificationsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // A new screen for each item, since every selection here finishes the screen it was
            // made on.
            MoreActivity screen = Robolectric.buildActivity(MoreActivity.class).setup().get();
            Menu menu = ((NavigationView) screen.findViewById(R.id.navigation)).getMenu();
            assertTrue(menu.findItem(items[i]).isVisible());
            menu.performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The class name of the next started activity must be the one paired with this item.
            assertEquals(screens[i].getName(), AccountSteps.next(screen));
            assertTrue(screen.isFinishing());
        }
    }
}
