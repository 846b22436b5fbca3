/*
 * Drives the workspace picker on a seed enlarged with extra workspaces. It waits for every page,
 * filters with a search query, sends the activity to the background and back, and checks that the
 * filter holds and paging ends. It then picks a workspace and waits for its social properties,
 * topics and users. A second picker shows that choice checked, survives another background cycle
 * and a pull-to-refresh, and switching finishes it without starting a new screen. Both pickers
 * share AppUserSettings.INSTANCE, so the first choice must come before the second picker can mark
 * it.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.core.testing.CountingIdlingResourceListener;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The workspace list pages through all of the user's workspaces, the search box filters it,
 * a first choice loads that workspace's data and opens the first section, a later choice switches.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceChoiceTest {
    /**
     * With the seed's own two workspaces, the list holds 2 + 28 = 30 rows.
     */
    private static final int EXTRA = 28;

    @Rule public StubServerRule server = new StubServerRule(seed());

    /** The seed with enough workspaces for two pages of 25. */
    private static JsonObject seed() {
        JsonObject seed = StubServerRule.readSeed(StubServerRule.SEED);
        JsonArray workspaces = seed.getAsJsonArray("workspaces");
        // Worked: i = 1 adds id "2101" named "Region 1", and i = 28 adds "2128" named "Region 28".
        // All of them have group "3001" and user "1001".
        for (int i = 1; i <= EXTRA; i++) {
            workspaces.add(JsonParser.parseString("{\"id\":\"" + (2100 + i) + "\",\"name\":\"Region " + i
                    + "\",\"group_id\":\"3001\",\"logo_url\":\"\",\"userIds\":[\"1001\"]}"));
        }
        return seed;
    }

    @Test
    public void listSearchChooseAndSwitch() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        Intent intent = new Intent(SocialStudioApplication.getContext(), WorkspaceActivity.class);
        ActivityController<WorkspaceActivity> controller = Robolectric.buildActivity(WorkspaceActivity.class, intent).setup();
        WorkspaceActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview_workspaces);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.ws_swipe_refresh);
        // The refresh indicator is checked as well, so the wait also needs the loading state to
        // have ended, not only 30 rows to be present.
        AppTestSupport.idleUntil("every page", () -> list.getAdapter().getCount() == 2 + EXTRA && !refresh.isRefreshing());
        // Position 29 holding "Region 28" shows that the extras follow the seed's entries, in
        // order.
        assertEquals("Region " + EXTRA, workspaceAt(list, 2 + EXTRA - 1));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Expanded first, as a tap would, before its action view is used; setQuery with false
        // filters without submitting.
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("desk", false);
        AppTestSupport.idleUntil("the filter", () -> list.getAdapter().getCount() == 1);
        assertEquals("Support Desk", workspaceAt(list, 0));

        // In the background and back, the pages load again behind the search, and paging ends.
        int[] allPagesIn = {0}; // counted down by the list once every page is in
        // Increments are ignored and each decrement adds one, so exactly one decrement is expected
        // after the cycle below.
        SocialStudioApplication.getApplication().setIdlingResourceListener(new CountingIdlingResourceListener() {
            @Override public void incrementResource() { }
            @Override public void decrementResource() { allPagesIn[0]++; }
        });
        // Pause, stop, restart, start and resume: a full trip to the background and back.
        controller.pause().stop().restart().start().resume();
        // A count of 1 proves the query is still applied to the reloaded pages.
        AppTestSupport.idleUntil("every page, behind the search", () -> list.getAdapter().getCount() == 1 && allPagesIn[0] == 1);
        assertEquals("Support Desk", workspaceAt(list, 0));

        // Position 0 is the only row left, "Support Desk".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Advances the main looper by 100 ms, so work delayed after the click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        assertEquals("publish is on: the calendar", PublishCalendarActivity.class.getName(), AccountSteps.next(activity));
        // "2002" is the workspace behind the filtered row.
        assertEquals("2002", AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
        AppTestSupport.idleUntil("the workspace's data", () -> AppUserSettings.INSTANCE.socialPropertiesAreValid()
                && AppUserSettings.INSTANCE.topicsAreValid() && AppUserSettings.INSTANCE.getUsers() != null);
        // The app's property count must equal the size of the server's "3002" list, so the whole
        // list arrived.
        assertEquals(server.getState().getAsJsonObject("socialProperties").getAsJsonArray("3002").size(),
                AppUserSettings.INSTANCE.getSocialProperties().getSocialProperties().size());

        // Later, from a drawer's header: the list marks the current workspace; another one switches.
        ActivityController<WorkspaceActivity> controller2 = Robolectric.buildActivity(WorkspaceActivity.class, intent).setup();
        WorkspaceActivity again = controller2.get();
        ListView list2 = again.findViewById(R.id.listview_workspaces);
        AppTestSupport.idleUntil("every page", () -> list2.getAdapter().getCount() == 2 + EXTRA);
        // In the background and back, then pull-to-refresh: the list fills again.
        SwipeRefreshLayout refresh2 = again.findViewById(R.id.ws_swipe_refresh);
        controller2.pause().stop().restart().start().resume();
        AppTestSupport.idleUntil("every page, back", () -> list2.getAdapter().getCount() == 2 + EXTRA && refresh2.isEnabled());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh2, "mListener")).onRefresh();
        // The reflected listener call above acts as a pull; the wait then needs all 30 rows again.
        AppTestSupport.idleUntil("every page, pulled", () -> list2.getAdapter().getCount() == 2 + EXTRA && refresh2.isEnabled());
        // Unfiltered, the current workspace "2002" is at row 1, so its radio button must be
        // checked.
        RadioButton current = list2.getAdapter().getView(1, null, list2).findViewById(R.id.list_item_radio_button);
        assertTrue(current.isChecked());
        // Row 0 is a different workspace; clicking it switches the selection to "2001".
        list2.performItemClick(list2.getAdapter().getView(0, null, list2), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(again.isFinishing());
        // A null next activity means the switch only finishes the picker.
        assertNull("a switch opens nothing new", AccountSteps.next(again));
        assertEquals("2001", AppUserSettings.INSTANCE.getSelectedWorkspace().getId());
        // Waits until the app's property count matches the server's "3001" list.
        AppTestSupport.idleUntil("the new workspace's data", () -> AppUserSettings.INSTANCE.getSocialProperties().getSocialProperties().size()
                == server.getState().getAsJsonObject("socialProperties").getAsJsonArray("3001").size());
    }

    /**
     * Casts the adapter item to Workspace; an item of another type would throw ClassCastException.
     */
    private static String workspaceAt(ListView list, int position) {
        return ((Workspace) list.getAdapter().getItem(position)).getName();
    }
}
