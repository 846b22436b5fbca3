/*
 * Drives the publish flow end to end against a stub server: log in, open the calendar, pick
 * Facebook, type a post with a link, choose a label on the options screen, schedule it and send.
 * Each screen is started from the Intent the previous one launched, and results are passed back by
 * hand with returnResult, so the screens are chained in the order the app opens them. After
 * sending, the post the server stored is checked field by field. The calendar is then given the
 * compose result and must show the post on its day. Last, a fresh composer is rebuilt while its
 * time picker is open, to check that the picker comes back.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.generic.listview.GenericListView;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.compose.ComposeOptionsActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A Facebook post with a link preview, a label and the workspace's shortener, scheduled, lands on its day. */
@RunWith(RobolectricTestRunner.class)
public class ComposeJobTest {
    /**
     * The rule runs the stub server for this test; getServer().find reads back the posts the app
     * sent to it.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void schedulesAFacebookPostThatShowsOnItsDay() throws Exception {
        // Device setup comes before login, and login comes before picking workspace 2001; the
        // accounts, labels and shortener asserted below are the ones the stub server returns for
        // that workspace.
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        // The floating button opens the network modal, and tapping a network there makes the
        // calendar start the composer.
        calendar.findViewById(R.id.publish_calendar_fab).performClick();
        PublishTestSupport.clickText(calendar.findViewById(R.id.publish_calendar_slide_up_modal_networks), "Facebook");
        // next() only takes the Intent the calendar launched; it is kept so the compose result can
        // later be returned to the calendar under it.
        Intent composeIntent = PublishTestSupport.next(calendar, PublishComposeActivity.class);
        PublishComposeActivity compose = PublishTestSupport.start(PublishComposeActivity.class, composeIntent);
        // The composer chooses the workspace's Facebook account by itself, before the user picks
        // anything.
        assertEquals("Brand Facebook", ((TextView) compose.findViewById(R.id.engage_reply_as)).getText().toString());

        // a page that can't be read gives the app's message, and compose stays open
        ((EditText) compose.findViewById(R.id.engage_reply_data)).setText("Soon https://127.0.0.1:443/missing ");
        // The failure shows as a toast; idleUntil keeps running the loopers until the latest toast
        // equals the scraper error string.
        AppTestSupport.idleUntil("the preview error", () -> compose.getString(R.string.publish_compose_link_scraper_error).equals(ShadowToast.getTextOfLatestToast()));
        // another word doesn't fetch the refused link again
        ((EditText) compose.findViewById(R.id.engage_reply_data)).setText("Soon https://127.0.0.1:443/missing again ");
        // The text changes but the link is the same, so no new preview request may be pending.
        assertFalse(compose.isWaitingForPreview());

        // the link gets a preview from the page it points at
        String text = "Store opening this Friday https://127.0.0.1:443/ ";
        ((EditText) compose.findViewById(R.id.engage_reply_data)).setText(text);
        // The preview counts only once its layout is shown and it holds "Local server", text taken
        // from the page served at the stub server's root.
        AppTestSupport.idleUntil("link preview", () -> compose.findViewById(R.id.link_preview_layout).isShown()
                && PublishTestSupport.texts(compose.findViewById(R.id.link_preview_layout)).contains("Local server"));

        // options: a label
        compose.findViewById(R.id.compose_generic_options_layout).performClick();
        // The options screen is started from the Intent that compose launched, so its result can
        // be returned to compose under that Intent.
        Intent optionsIntent = PublishTestSupport.next(compose, ComposeOptionsActivity.class);
        ComposeOptionsActivity options = PublishTestSupport.start(ComposeOptionsActivity.class, optionsIntent);
        // Before any choice, the shortener field already shows the workspace's shortener.
        assertEquals("lnk.example.com (Brand links)", ((TextView) options.findViewById(R.id.compose_options_link_shortener_value)).getText().toString());
        options.findViewById(R.id.compose_options_labels).performClick();
        Intent labelsIntent = PublishTestSupport.next(options, GenericListView.class);
        GenericListView labels = PublishTestSupport.start(GenericListView.class, labelsIntent);
        AppTestSupport.idleUntil("labels", () -> PublishTestSupport.texts(labels.findViewById(R.id.generic_list_view_list_view)).contains("Campaign"));
        PublishTestSupport.clickText(labels.findViewById(R.id.generic_list_view_list_view), "Campaign");
        // Apply closes the labels list; returnResult then passes its result to the options screen,
        // which fills the labels value checked next.
        shadowOf(labels).clickMenuItem(R.id.generic_list_view_apply);
        PublishTestSupport.returnResult(options, labelsIntent, labels);
        assertEquals("Campaign", ((TextView) options.findViewById(R.id.compose_options_labels_value)).getText().toString());
        // The options screen uses the same apply menu id as the list screen.
        shadowOf(options).clickMenuItem(R.id.generic_list_view_apply);
        PublishTestSupport.returnResult(compose, optionsIntent, options);

        // schedule: the day after tomorrow at 10:30
        Calendar when = Calendar.getInstance();
        // Worked example: run on a Monday at 16:00, this gives Wednesday 10:30. Seconds and
        // milliseconds keep the current time's values.
        when.add(Calendar.DATE, 2);
        when.set(Calendar.HOUR_OF_DAY, 10);
        when.set(Calendar.MINUTE, 30);
        PublishTestSupport.schedule(compose, when);
        // The time is expected in 12-hour form with a lowercase "am".
        assertTrue(((TextView) compose.findViewById(R.id.engage_schedule_time)).getText().toString().contains("10:30 am"));

        compose.findViewById(R.id.engage_reply_send_button).performClick();
        // Compose finishes only after the post is saved, so waiting for isFinishing also waits for
        // the request.
        AppTestSupport.idleUntil("the post is created", compose::isFinishing);
        // The match uses the full text, trailing space included, so the message must reach the
        // server unchanged.
        JsonObject post = server.getServer().find("publishPosts", "message", text);
        // These check the account, label and shortener ids that the workspace 2001 data gives.
        assertEquals("604", post.getAsJsonArray("targets").get(0).getAsJsonObject().get("auth_provider_id").getAsString());
        assertEquals("Campaign", post.getAsJsonArray("labels").get(0).getAsJsonObject().get("label").getAsString());
        assertEquals("960001", post.getAsJsonArray("shorteners").get(0).getAsJsonObject().get("shortener_id").getAsString());
        JsonObject link = post.getAsJsonArray("assets").get(0).getAsJsonObject();
        // The scraped page reaches the server inside the asset's metadata string; on failure, the
        // message prints the whole asset.
        assertTrue(link.toString(), link.get("metadata").getAsString().contains("Local server"));
        // Status 20 with posted false is what the stored post holds once it is scheduled and not
        // yet sent.
        assertEquals(20, post.get("status").getAsInt());
        assertFalse(post.get("posted").getAsBoolean());

        // the calendar moves to the post's day and shows it
        PublishTestSupport.returnResult(calendar, composeIntent, compose);
        Calendar shown = Calendar.getInstance();
        // The compose result carries the scheduled time in milliseconds under "scheduledDateIds";
        // if the extra is missing, the default 0 gives a 1970 date and the day check fails.
        shown.setTime(new java.util.Date(shadowOf(compose).getResultIntent().getLongExtra("scheduledDateIds", 0)));
        // Only the day of the year is compared, because the calendar selects a day, not a time.
        assertEquals(when.get(Calendar.DAY_OF_YEAR), shown.get(Calendar.DAY_OF_YEAR));
        AppTestSupport.idleUntil("the post on the calendar", () -> PublishTestSupport.texts(calendar.findViewById(R.id.publish_calendar_view_pager)).contains(text.trim()));

        // turning the device while the schedule's time picker is open brings the picker back
        ActivityController<PublishComposeActivity> turned = Robolectric.buildActivity(PublishComposeActivity.class, composeIntent).setup();
        turned.get().findViewById(R.id.compose_generic_schedule_layout).performClick();
        turned.get().findViewById(R.id.scheduling_time_button).performClick();
        // The short idle lets the picker dialog show before the activity is rebuilt.
        PublishTestSupport.idleFor(100);
        // recreate() destroys and rebuilds the activity as a rotation does, so the "timePicker"
        // fragment must be restored by the fragment manager.
        turned.recreate();
        assertTrue(((DialogFragment) turned.get().getFragmentManager().findFragmentByTag("timePicker")).getDialog().isShowing());
    }
}
