package com.salesforce.socialstudio.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.EngageActivity;
import com.salesforce.socialstudio.ui.engage.EngageColumnAdapter;
import com.salesforce.socialstudio.ui.engage.EngageColumnFragment;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Steps the Engage job tests share: opening Engage as the drawer does, a column's list, opening a
 * post from its row, the inspector's menu and the list screens it starts.
 */
final class EngageTestSupport {
    /** The inspector last opened: it stops while a list screen it started is in front. */
    private static ActivityController<EngagePostInspectorActivity> sInspector;

    private EngageTestSupport() { }

    /** The seed with extra tweets (ids 900001…) in the Twitter column, older than the seed's posts. */
    static JsonObject seedWithTweets(int count) {
        JsonObject seed = StubServerRule.readSeed(StubServerRule.SEED);
        JsonArray posts = seed.getAsJsonArray("posts");
        for (int i = 1; i <= count; i++) {
            JsonObject tweet = posts.get(0).getAsJsonObject().deepCopy();
            tweet.addProperty("id", 900000 + i);
            tweet.addProperty("externalId", "x" + (900000 + i));
            tweet.addProperty("content", "Tweet number " + i + " about brand");
            tweet.addProperty("updated", "now-" + (40 + i) + "h:E");
            tweet.addProperty("harvestDate", "now-" + (40 + i) + "h:E");
            posts.add(tweet);
        }
        return seed;
    }

    /** Adds a tweet to the Twitter column at the stand-in, harvested at the given time (epoch ms). */
    static void addTweet(StubServerRule server, long id, String content, long harvested) {
        JsonArray posts = server.getState().getAsJsonArray("posts");
        JsonObject tweet = posts.get(0).getAsJsonObject().deepCopy();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = format.format(new Date(harvested));
        tweet.addProperty("id", id);
        tweet.addProperty("externalId", "x" + id);
        tweet.addProperty("content", content);
        tweet.addProperty("updated", now);
        tweet.addProperty("harvestDate", now);
        posts.add(tweet);
    }

    /** Engage as the drawer opens it, once its tabs and columns show. */
    static EngageActivity openEngage() {
        Intent intent = new Intent(SocialStudioApplication.getContext(), EngageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        EngageActivity activity = Robolectric.buildActivity(EngageActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.engage_tab_layout);
        AppTestSupport.idleUntil("engage columns", () -> tabs.getTabCount() > 0);
        return activity;
    }

    /** The page showing a column. */
    static EngageColumnFragment column(EngageActivity activity, String columnId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EngageColumnFragment && ((EngageColumnFragment) fragment).getAdapter() != null
                    && columnId.equals(((EngageColumnFragment) fragment).getAdapter().getColumnId())) {
                return (EngageColumnFragment) fragment;
            }
        }
        throw new AssertionError("no page for column " + columnId);
    }

    /** A column's list once its first page has loaded. */
    static ListView columnList(EngageActivity activity, String columnId) {
        EngageColumnFragment fragment = column(activity, columnId);
        AppTestSupport.idleUntil("posts of column " + columnId, () -> !fragment.getAdapter().isInitialLoad());
        return fragment.getListView();
    }

    /** Taps a tab of the inspector and lets its page come up. */
    static void selectTab(TabLayout tabs, int index) {
        tabs.getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Follows the list screen an inspector started (accounts, users, labels) and taps the rows
     * named. A single choice returns on its tap and a multiple choice is applied from the menu: the
     * result goes back to the inspector as the system hands it. A list of actions (likes) acts on
     * each tap and stays open: it is returned, for closeList.
     */
    static ActivityController<GenericListView> pickFromList(EngagePostInspectorActivity inspector, String... names) {
        ShadowActivity.IntentForResult started = shadowOf(inspector).getNextStartedActivityForResult();
        sInspector.pause().stop();
        ActivityController<GenericListView> controller = Robolectric.buildActivity(GenericListView.class, started.intent).setup();
        GenericListView screen = controller.get();
        ListView list = screen.findViewById(R.id.generic_list_view_list_view);
        AppTestSupport.idleUntil("list items", () -> list.getAdapter().getCount() > 0);
        for (String name : names) {
            int position = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((GenericListViewItemInterface) list.getAdapter().getItem(i)).getGenericName())) {
                    position = i;
                }
            }
            assertTrue("row " + name, position >= 0);
            list.performItemClick(null, position, position);
        }
        Toolbar toolbar = screen.findViewById(R.id.generic_list_view_toolbar);
        if (shadowOf(screen).getResultIntent() == null && toolbar.getMenu().findItem(R.id.generic_list_view_apply) != null) {
            shadowOf(screen).clickMenuItem(R.id.generic_list_view_apply);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        if (screen.isFinishing()) {
            closeList(controller);
            shadowOf(inspector).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            sInspector.resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /** Goes back from a list screen to the inspector (the result, if any, is then handed back). */
    static void closeList(ActivityController<GenericListView> controller) {
        if (!controller.get().isFinishing()) {
            controller.get().onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            sInspector.restart().resume();
        } else {
            sInspector.restart();
        }
        controller.pause().stop().destroy();
    }

    /** Goes back from the inspector last opened to the list it was opened from. */
    static void closeInspector() {
        sInspector.get().onBackPressed();
        sInspector.pause().stop().destroy();
    }

    /** Picks an inspector menu item as the user does; returns the screen it starts. */
    static Intent pickMenu(EngagePostInspectorActivity inspector, int item) {
        inspector.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("menu item shown", ((Toolbar) inspector.findViewById(R.id.engage_post_inspector_toolbar)).getMenu().findItem(item).isVisible());
        shadowOf(inspector).clickMenuItem(item);
        return shadowOf(inspector).peekNextStartedActivity();
    }

    /** Taps a post's row and opens the inspector the tap starts. */
    static EngagePostInspectorActivity openInspector(EngageActivity activity, String columnId, long postId) {
        ListView list = columnList(activity, columnId);
        EngageColumnAdapter adapter = (EngageColumnAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getPosts().size(); i++) {
            if (adapter.getPosts().get(i).getPostId() == postId) {
                position = i;
            }
        }
        assertTrue("post " + postId + " in column " + columnId, position >= 0);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, adapter.getItemId(position));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EngagePostInspectorActivity.class.getName(), intent.getComponent().getClassName());
        sInspector = Robolectric.buildActivity(EngagePostInspectorActivity.class, intent).setup();
        return sInspector.get();
    }
}
