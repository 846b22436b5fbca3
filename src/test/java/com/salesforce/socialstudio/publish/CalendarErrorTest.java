/*
 * Adds a copy of publish post 910002 scheduled for now with a non-numeric status, so that loading
 * today's page fails. The test checks that today's area shows the load-error title. It then gives
 * the same JSON object a numeric status and taps Refresh. Now the post must appear in today's list
 * and the error title must be gone. Gson's JsonArray.add keeps the object itself, so changing it
 * later changes what the server serves.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The calendar's error path: a day the stand-in fails to answer shows the error view, and Refresh loads it once it answers. */
@RunWith(RobolectricTestRunner.class)
public class CalendarErrorTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void aFailedDayOffersRefresh() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // a post the stand-in can't turn into a calendar item (its status is not a number): the day answers 500
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        // With UTC set, the Z pattern writes the offset as +0000.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A deep copy, so the seed's post 910002 itself is left as it was.
        JsonObject broken = server.getServer().find("publishPosts", "id", "910002").deepCopy();
        // A new id keeps the copy apart from the seed's posts.
        broken.addProperty("id", "919999");
        broken.addProperty("message", "Flash update");
        // Scheduled for now, so the copy falls on today's page.
        broken.addProperty("scheduled_time", format.format(new Date()));
        broken.addProperty("status", "broken");
        server.getState().getAsJsonArray("publishPosts").add(broken);

        PublishCalendarActivity calendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));
        // Two parents up from the day's list is a view that contains both the list and the error
        // view, so texts can find either.
        View today = ((View) PublishTestSupport.calendarDay(calendar).getParent().getParent());
        AppTestSupport.idleUntil("the error view", () -> PublishTestSupport.texts(today).contains(calendar.getString(R.string.publish_calendar_load_error_title)));

        // Changed in place; the server holds this same object.
        broken.addProperty("status", 20); // the stand-in answers again
        PublishTestSupport.clickText(today, calendar.getString(R.string.button_refresh));
        // Refresh must reload the day and show the copied post.
        AppTestSupport.idleUntil("the day", () -> PublishTestSupport.row(PublishTestSupport.calendarDay(calendar), "Flash update") != null);
        assertFalse(PublishTestSupport.texts(today).contains(calendar.getString(R.string.publish_calendar_load_error_title)));
    }
}
