package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Open Engage, see the tabs, columns and posts; pull to refresh, load more, new posts. */
@RunWith(RobolectricTestRunner.class)
public class EngageColumnsTest {
    @Rule public StubServerRule server = new StubServerRule(EngageTestSupport.seedWithTweets(20));

    @Test
    public void opensColumnsRefreshesLoadsMoreAndShowsNewPosts() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        EngageActivity activity = EngageTestSupport.openEngage();

        TabLayout tabs = activity.findViewById(R.id.engage_tab_layout);
        assertEquals("Inbox", ((EngageTab) ((Spinner) activity.findViewById(R.id.engage_tab_spinner)).getSelectedItem()).getTabName());
        assertEquals("Twitter", tabs.getTabAt(0).getText().toString());
        assertEquals("Facebook", tabs.getTabAt(1).getText().toString());

        // The Twitter column: 31 posts, a first page of 25 newest first and the loading footer.
        ListView list = EngageTestSupport.columnList(activity, "6001");
        EngageColumnAdapter adapter = (EngageColumnAdapter) list.getAdapter();
        assertEquals(26, adapter.getCount());
        assertEquals(900020L, (long) adapter.getPosts().get(0).getPostId());

        // Scrolling to the last post brings the footer into view, which loads the rest.
        list.setSelection(24);
        AppTestSupport.idleUntil("second page", () -> adapter.getPosts().size() == 31);
        assertEquals(31, adapter.getCount());
        assertEquals(800001L, (long) adapter.getPosts().get(30).getPostId());

        // Pull to refresh: a post that arrived meanwhile is on top.
        EngageTestSupport.addTweet(server, 900101L, "Fresh tweet about brand", System.currentTimeMillis());
        SwipeRefreshLayout swipe = ((View) list.getParent()).findViewById(R.id.column_swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        AppTestSupport.idleUntil("refreshed", () -> adapter.getPosts().get(0).getPostId() == 900101L);

        // A post that arrives while the column is open waits behind the "new posts" button.
        // Harvested (dates are to the second) after the as-of date the column's last load returned.
        EngageTestSupport.addTweet(server, 900102L, "Newest tweet about brand", Long.parseLong(adapter.getWorkflowAsOfDate()) + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button newPosts = EngageTestSupport.column(activity, "6001").getView().findViewById(R.id.new_posts_button);
        AppTestSupport.idleUntil("new posts button", () -> newPosts.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.engage_one_new_post), newPosts.getText().toString());
        assertEquals(900101L, (long) adapter.getPosts().get(0).getPostId());
        newPosts.performClick();
        assertEquals(900102L, (long) adapter.getPosts().get(0).getPostId());
        assertTrue(newPosts.getVisibility() != View.VISIBLE);
    }
}
