/*
 * Registers an activity under the Instagram package with a SEND filter for images, so the app
 * finds a share target. From the calendar it opens a post waiting for mobile publishing and taps
 * post to Instagram. It then checks the share Intent, the media file written to the cache and the
 * caption placed on the clipboard. A controller steps the inspector through pause, stop, restart
 * and resume, as when the user leaves for the other app and comes back; the acknowledge dialog
 * then updates the server. A second post is declined from its own inspector, and its status and
 * activity row are checked.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorViewPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * A post awaiting mobile publishing is handed to Instagram (media downloaded, caption on the
 * clipboard), then acknowledged; another is declined; the stand-in's targets follow.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramJobTest {
    /**
     * The stub server stores the posts whose status the acknowledge and decline steps change.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * openFromCalendar and dayShown read this field.
     */
    private PublishCalendarActivity mCalendar;

    @Test
    public void handsThePostToInstagramThenAcknowledgesOrDeclines() throws Exception {
        AppTestSupport.setUpDevice();
        // The share target is registered before login and before any screen starts, so it is in
        // place when the app looks for it.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.share.ShareHandlerActivity");
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.addDataType("image/*");
        shadowOf(SocialStudioApplication.getContext().getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(SocialStudioApplication.getContext().getPackageManager()).addIntentFilterForActivity(instagram, share);
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        mCalendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        // The posts were due two hours before now. If that falls on the previous day, the calendar
        // has to show yesterday: at 01:00, for example, due is 23:00 of the day before.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.HOUR_OF_DAY, -2); // when the seed's posts were due
        if (due.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            mCalendar.findViewById(R.id.publish_calendar_select_yesterday).performClick();
        }

        Intent opened = openFromCalendar("Behind the scenes at the photo shoot");
        // The inspector is built through a controller so its lifecycle can be stepped by hand.
        ActivityController<PublishInspectorActivity> controller = Robolectric.buildActivity(PublishInspectorActivity.class, opened).setup();
        PublishInspectorActivity inspector = controller.get();
        instagramRow(inspector).findViewById(R.id.post_to_instagram_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the started Intent queued, so the call below can still take it along with
        // its request code.
        AppTestSupport.idleUntil("the share to Instagram", () -> shadowOf(inspector).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult shared = shadowOf(inspector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, shared.intent.getAction());
        assertEquals("com.instagram.android", shared.intent.getPackage());
        Uri media = shared.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The media is shared through a content URI under the app's own ".provider" authority, not
        // as a file path.
        assertEquals(inspector.getPackageName() + ".provider", media.getAuthority());
        // The URI's last path segment names the file in the external cache directory.
        byte[] file = Files.readAllBytes(new File(inspector.getExternalCacheDir(), media.getLastPathSegment()).toPath());
        assertEquals((byte) 0x89, file[0]); // the PNG from the stand-in's CDN
        assertEquals("Behind the scenes at the photo shoot",
                ((ClipboardManager) inspector.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Instagram shares the post and the user comes back
        controller.pause().stop();
        // A requestCode of -1 means the share was started without asking for a result, so a result
        // is delivered only when one was requested.
        if (shared.requestCode != -1) {
            shadowOf(inspector).receiveResult(shared.intent, Activity.RESULT_OK, null); // the share reports success
        }
        controller.restart().resume();
        // Coming back must leave the inspector open so the acknowledge dialog can be answered.
        assertFalse("the inspector stays open", inspector.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // acknowledge
        // The server applies the acknowledge later, so its stored status is polled until it reads
        // 208.
        AppTestSupport.idleUntil("acknowledged", () -> server.getServer().find("publishPosts", "id", "910005").get("status").getAsInt() == 208);
        assertEquals("mobile.publish.request.acknowledged", server.getServer().find("publishPosts", "id", "910005")
                .getAsJsonArray("targets").get(0).getAsJsonObject().get("status").getAsString());
        // Requiring more than three rows makes sure the list has reloaded, not just emptied.
        AppTestSupport.idleUntil("the row gone", () -> PublishTestSupport.row(info(inspector), "Post to Instagram") == null
                && info(inspector).getCount() > 3);
        inspector.onBackPressed();
        // The inspector is destroyed after going back, so it has fully ended before its result
        // goes to the calendar.
        controller.pause().stop().destroy(); // ended, as the system ends a finished screen
        PublishTestSupport.returnResult(mCalendar, opened, inspector);
        // The calendar goes back to the day the posts were due.
        assertEquals(due.get(Calendar.DAY_OF_YEAR), dayShown());

        // the other one is declined
        opened = openFromCalendar("Store window reveal");
        PublishInspectorActivity second = PublishTestSupport.start(PublishInspectorActivity.class, opened);
        instagramRow(second).findViewById(R.id.post_to_instagram_decline_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The decline sets the stored status to 209 and marks the first target as declined.
        AppTestSupport.idleUntil("declined", () -> server.getServer().find("publishPosts", "id", "910007").get("status").getAsInt() == 209);
        assertEquals("mobile.publish.request.declined", server.getServer().find("publishPosts", "id", "910007")
                .getAsJsonArray("targets").get(0).getAsJsonObject().get("status").getAsString());
        // its activity names who declined it
        AppTestSupport.idleUntil("the decline's activity", () -> PublishTestSupport.activityRow(second, "declined by demo@example.com") != null);
    }

    /**
     * Reads the selected date from the calendar pager's adapter and returns its day of the year.
     */
    private int dayShown() {
        ViewPager pager = mCalendar.findViewById(R.id.publish_calendar_view_pager);
        Calendar shown = Calendar.getInstance();
        shown.setTime(((com.salesforce.socialstudio.ui.publish.PublishCalendarViewPagerAdapter) pager.getAdapter()).getTodaySelectedDate());
        return shown.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Waits for the post's row on the calendar's current day, taps it, and returns the launched
     * Intent so the caller chooses how to start it.
     */
    private Intent openFromCalendar(String post) {
        AppTestSupport.idleUntil(post, () -> PublishTestSupport.row(PublishTestSupport.calendarDay(mCalendar), post) != null);
        PublishTestSupport.clickText(PublishTestSupport.calendarDay(mCalendar), post);
        return PublishTestSupport.next(mCalendar, PublishInspectorActivity.class);
    }

    /**
     * Waits for the pager's adapter, then returns the detail list from the first page's fragment
     * view.
     */
    private static ListView info(PublishInspectorActivity inspector) {
        ViewPager pager = inspector.findViewById(R.id.publish_inspector_viewpager);
        AppTestSupport.idleUntil("the post", () -> pager.getAdapter() != null);
        return ((PublishInspectorViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.publish_inspector_detail_scroll_view);
    }

    /**
     * Waits for the row with the Instagram actions and returns it, so its buttons can be clicked.
     */
    private static android.view.View instagramRow(PublishInspectorActivity inspector) {
        AppTestSupport.idleUntil("the Instagram row", () -> PublishTestSupport.row(info(inspector), "Post to Instagram") != null);
        return PublishTestSupport.row(info(inspector), "Post to Instagram");
    }
}
