/*
 * Walks the post inspector that opens from calendar days. For yesterday's published tweet, it
 * checks the three tabs and their loaded rows, duplicates the post to Facebook and counts the
 * copies on the server. For tomorrow's scheduled post, it edits through the inspector: inserting a
 * character inside a highlighted mention must remove only that mention's span and metadata. The
 * post is then rescheduled, kept across a recreate and sent. Finally the edited post is reopened,
 * its account and activity are checked, and it is deleted. The screens are chained by hand with
 * next(), start() and returnResult(), so a result reaches the calendar only when it is passed on
 * explicitly.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataValueMention;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.generic.ClickableURLSpan;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorViewPagerAdapter;
import com.salesforce.socialstudio.ui.publish.inspector.info.PublishInspectorInfoListViewAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The inspector's performance, info and activity tabs; duplicate, edit (typing inside one
 * mention drops that mention alone; rescheduled, kept over a rotation) and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectorJobTest {
    /**
     * The stub server holds the published and scheduled posts that the calendar shows.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * SCHEDULED and EDITED differ only in the day name; the old text later shows in the activity
     * tab as the change.
     */
    private static final String PUBLISHED = "Our summer sale is live, 20% off everything.";
    private static final String SCHEDULED = "Join us this Friday for the store opening!";
    private static final String EDITED = "Join us this Saturday for the store opening!";

    /**
     * openFromCalendar reads this field, so it is set before that helper's first call.
     */
    private PublishCalendarActivity mCalendar;

    @Test
    public void showsTabsAndDuplicatesEditsAndDeletes() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        mCalendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));

        // yesterday's published tweet: three tabs
        mCalendar.findViewById(R.id.publish_calendar_select_yesterday).performClick();
        // Only the Intent is taken here; the inspector is started from it next, and the Intent is
        // kept for passing results back.
        Intent opened = openFromCalendar(PUBLISHED);
        PublishInspectorActivity inspector = PublishTestSupport.start(PublishInspectorActivity.class, opened);
        ViewPager pager = inspector.findViewById(R.id.publish_inspector_viewpager);
        // The pager gets its adapter only after the post loads, so null is waited out first.
        AppTestSupport.idleUntil("the post", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TabLayout tabs = inspector.findViewById(R.id.publish_inspector_tablayout);
        assertEquals("Performance", tabs.getTabAt(0).getText());
        assertEquals("Info", tabs.getTabAt(1).getText());
        assertEquals("Activity", tabs.getTabAt(2).getText());
        // tab() moves the pager to each page first, so the page's fragment has a view to search.
        ListView performance = tab(pager, 0, R.id.publish_inspector_performance_list_view);
        // Impressions are shown with a grouping comma.
        AppTestSupport.idleUntil("impressions", () -> PublishTestSupport.row(performance, "4,100") != null);
        ListView info = tab(pager, 1, R.id.publish_inspector_detail_scroll_view);
        AppTestSupport.idleUntil("the account", () -> PublishTestSupport.row(info, "Brand Twitter") != null);
        ListView activity = tab(pager, 2, R.id.publish_inspector_activity_scroll_view);
        AppTestSupport.idleUntil("the audit", () -> PublishTestSupport.row(activity, "Published") != null);

        // duplicate to Facebook
        pager.setCurrentItem(0);
        // clickItem picks the row by the adapter's position constant.
        PublishTestSupport.clickItem(performance, PublishInspectorInfoListViewAdapter.DUPLICATE_CELL);
        PublishTestSupport.clickText(inspector.findViewById(R.id.publish_calendar_slide_up_modal_networks), "Facebook");
        PublishComposeActivity duplicate = PublishTestSupport.follow(inspector, PublishComposeActivity.class);
        assertEquals(PUBLISHED, ((EditText) duplicate.findViewById(R.id.engage_reply_data)).getText().toString());
        duplicate.findViewById(R.id.engage_reply_send_button).performClick();
        AppTestSupport.idleUntil("the duplicate is created", duplicate::isFinishing);
        // Counts the server's posts with the same message: the original plus the duplicate makes
        // 2.
        int copies = 0;
        for (com.google.gson.JsonElement post : server.getServer().arr("publishPosts")) {
            copies += PUBLISHED.equals(post.getAsJsonObject().get("message").getAsString()) ? 1 : 0;
        }
        assertEquals(2, copies);
        inspector.onBackPressed();

        // tomorrow's scheduled post: edit
        mCalendar.findViewById(R.id.publish_calendar_select_tomorrow).performClick();
        mCalendar.findViewById(R.id.publish_calendar_select_tomorrow).performClick();
        opened = openFromCalendar(SCHEDULED);
        inspector = PublishTestSupport.start(PublishInspectorActivity.class, opened);
        ListView scheduledInfo = infoList(inspector);
        PublishTestSupport.clickItem(scheduledInfo, PublishInspectorInfoListViewAdapter.EDIT_CELL);
        Intent editIntent = PublishTestSupport.next(inspector, PublishComposeActivity.class);
        // This goes through a controller so the editor can be recreated later in the test.
        ActivityController<PublishComposeActivity> edit = Robolectric.buildActivity(PublishComposeActivity.class, editIntent).setup();
        EditText text = edit.get().findViewById(R.id.engage_reply_data);
        assertEquals(SCHEDULED, text.getText().toString());
        // In SCHEDULED, "Friday" covers indices 13 to 18, so 15 falls inside it.
        text.getText().insert(15, "x"); // inside the mention "Friday": that mention alone is dropped
        // After the first insert, "store" starts at 29, so 31 falls inside it.
        text.getText().insert(31, "x"); // inside "store", now highlighted: dropped with its highlight
        Spanned typed = text.getText();
        ClickableURLSpan[] spans = typed.getSpans(0, typed.length(), ClickableURLSpan.class);
        // Of the highlighted words, only "opening" still has its span.
        assertEquals(1, spans.length);
        assertEquals("opening", typed.subSequence(typed.getSpanStart(spans[0]), typed.getSpanEnd(spans[0])).toString());
        List<PublishPostMetadataValueMention> mentions = edit.get().mEditPost.getMetadata().get(0).getValue().getValueMentionsList();
        assertEquals(1, mentions.size());
        // "opening" starts at 34 in SCHEDULED, and the two inserted characters before it move its
        // first index to 36.
        assertEquals(Arrays.asList(36, 42), mentions.get(0).getIndices());
        text.setText(EDITED);
        // Worked example: run on a Monday at 16:00, this gives Thursday 9:15.
        Calendar later = Calendar.getInstance(); // moved to three days on, 9:15
        later.add(Calendar.DATE, 3);
        later.set(Calendar.HOUR_OF_DAY, 9);
        later.set(Calendar.MINUTE, 15);
        PublishTestSupport.schedule(edit.get(), later);
        // After recreate, edit.get() is a new activity, so views are looked up again instead of
        // reusing text.
        edit.recreate(); // e.g. the device is turned
        assertEquals(EDITED, ((EditText) edit.get().findViewById(R.id.engage_reply_data)).getText().toString());
        // The header shows the edit-Facebook-post string, so the post stays on its Facebook
        // account.
        assertEquals(edit.get().getString(R.string.publish_compose_edit_facebook_post),
                ((TextView) edit.get().findViewById(R.id.engage_reply_as_handle)).getText().toString());
        edit.get().findViewById(R.id.engage_reply_send_button).performClick();
        // sent and the later edited and deleting copies exist because the lambdas need effectively
        // final variables, and inspector is reassigned.
        PublishComposeActivity sent = edit.get();
        AppTestSupport.idleUntil("the post is updated", sent::isFinishing);
        JsonObject updated = server.getServer().find("publishPosts", "id", "910002");
        assertEquals(EDITED, updated.get("message").getAsString());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The server time is parsed with its zone offset and formatted in the local zone. The
        // comparison stops at the minute, because later keeps the current seconds.
        assertEquals(day.format(later.getTime()), day.format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(updated.get("scheduled_time").getAsString())));
        // Results go back down the chain: editor to inspector, then inspector to calendar.
        PublishTestSupport.returnResult(inspector, editIntent, sent);
        PublishTestSupport.returnResult(mCalendar, opened, inspector);
        // The row must appear on the calendar's current day, so the calendar follows the result to
        // the new day.
        AppTestSupport.idleUntil("the edited post on its day", () -> PublishTestSupport.row(PublishTestSupport.calendarDay(mCalendar), EDITED) != null);

        // it keeps its account, and its activity shows the text change; then delete it
        opened = openFromCalendar(EDITED);
        inspector = PublishTestSupport.start(PublishInspectorActivity.class, opened);
        ListView editedInfo = infoList(inspector);
        AppTestSupport.idleUntil("its account", () -> PublishTestSupport.row(editedInfo, "Brand Facebook") != null);
        PublishInspectorActivity edited = inspector;
        // An activity row holding the old text shows that the edit was recorded.
        AppTestSupport.idleUntil("the text change", () -> PublishTestSupport.activityRow(edited, SCHEDULED) != null);
        PublishTestSupport.clickItem(infoList(inspector), PublishInspectorInfoListViewAdapter.DELETE_CELL);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PublishInspectorActivity deleting = inspector;
        AppTestSupport.idleUntil("the post is deleted", deleting::isFinishing);
        // 910002 is the scheduled post's id, the same record that was updated above.
        assertNull(server.getServer().find("publishPosts", "id", "910002"));
        PublishTestSupport.returnResult(mCalendar, opened, inspector);
        AppTestSupport.idleUntil("the day without it", () -> PublishTestSupport.row(PublishTestSupport.calendarDay(mCalendar), EDITED) == null);
    }

    /**
     * Waits for the post's row on the current day, taps it, and returns the Intent the calendar
     * launched, without starting it.
     */
    private Intent openFromCalendar(String post) {
        AppTestSupport.idleUntil(post, () -> PublishTestSupport.row(PublishTestSupport.calendarDay(mCalendar), post) != null);
        PublishTestSupport.clickText(PublishTestSupport.calendarDay(mCalendar), post);
        return PublishTestSupport.next(mCalendar, PublishInspectorActivity.class);
    }

    /**
     * Moves the pager to the page, idles 100 ms so the fragment's view exists, then searches that
     * fragment's view; assertNotNull fails at once on a wrong id.
     */
    private static ListView tab(ViewPager pager, int position, int list) {
        pager.setCurrentItem(position);
        PublishTestSupport.idleFor(100);
        ListView view = ((PublishInspectorViewPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(list);
        assertNotNull(view);
        return view;
    }

    /**
     * Reads the detail list from page 0 and waits for more than three rows, so the action cells
     * are there before clickItem uses their positions.
     */
    private static ListView infoList(PublishInspectorActivity inspector) {
        ViewPager pager = inspector.findViewById(R.id.publish_inspector_viewpager);
        AppTestSupport.idleUntil("the post", () -> pager.getAdapter() != null);
        ListView info = tab(pager, 0, R.id.publish_inspector_detail_scroll_view);
        AppTestSupport.idleUntil("the actions", () -> info.getCount() > 3);
        return info;
    }
}
