/*
 * Checks the five rows of MoreActivity's list. rowsStartTheirIntents registers a handler for
 * mailto so the feedback row can resolve it, then taps rows 0, 1, 3 and 4 through the tap helper
 * and inspects each started intent; row 2 is Log out and is not tapped.
 * scrolledRowsShowTheirOwnLabels uses a short screen, scrolls to the bottom and compares each
 * visible row's text with the label for its adapter position, which catches recycled row views
 * that keep an old label. Both tests log in and select workspace 2001 first.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.ApplicationInfo;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.more.MoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The More rows: feedback by e-mail, rate the app (the web page when there is no store app),
 * the privacy policy, and the version row, which opens nothing. On a screen too short for all
 * rows, each row scrolled into view shows its own label.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void rowsStartTheirIntents() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // This ResolveInfo gives the package manager a handler for mailto, so the feedback row has
        // a mail app to offer. The package and class names only have to exist.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "example.mail";
        mailApp.activityInfo.name = "example.mail.Compose";
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        ListView rows = more.findViewById(R.id.more_activity_fragment); // the fragment's list takes the tag's id

        Intent chooser = tap(more, rows, 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT, so the address and subject are
        // read from that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback: Social Desk Android v" + ApplicationInfo.appVersion(), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No handler for a store link is registered in this test, so the expected data is the
        // store's http web address.
        Intent rate = tap(more, rows, 1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.salesforce.socialstudio", rate.getDataString());

        Intent privacy = tap(more, rows, 3);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://www.company.example/privacy-policy/", privacy.getDataString());

        // Row 4's text is built from the app version at runtime, so it is compared against
        // ApplicationInfo.appVersion and not a fixed resource string.
        assertEquals("SOCIAL DESK v" + ApplicationInfo.appVersion(), ((TextView) rows.getAdapter().getView(4, null, rows).findViewById(R.id.text_view)).getText().toString());
        // A null next-started intent means the tap started no activity.
        assertNull("the version row opens nothing", tap(more, rows, 4));
    }

    @Test
    @Config(qualifiers = "w400dp-h200dp")
    public void scrolledRowsShowTheirOwnLabels() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = more.findViewById(R.id.more_activity_fragment);
        String[] labels = {more.getString(R.string.more_view_activity_send_feedback), more.getString(R.string.more_view_activity_rate_app),
                more.getString(R.string.more_view_activity_log_out), more.getString(R.string.more_view_activity_privacy_policy),
                "SOCIAL DESK v" + ApplicationInfo.appVersion()};

        // 10000 pixels is far more than the list's height, so the scroll stops at the end, which
        // the next assertion checks as last visible position 4.
        rows.scrollListBy(10000); // the rows scrolled off the top are handed back for the rows below
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the list scrolled to its last row", 4, rows.getLastVisiblePosition());
        // Each child index is mapped to its adapter position through getFirstVisiblePosition; if
        // rows 2 to 4 are visible, for example, child 0 must show the Log out label.
        for (int i = 0; i < rows.getChildCount(); i++) {
            int position = rows.getFirstVisiblePosition() + i;
            assertEquals("row " + position, labels[position], ((TextView) rows.getChildAt(i).findViewById(R.id.text_view)).getText().toString());
        }
    }

    /**
     * Builds the row view from the adapter rather than the laid-out list, so rows off screen can
     * still be tapped. Returns the activity intent the click started, or null when there was none.
     */
    private static Intent tap(MoreActivity more, ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        rows.performItemClick(row, position, 0);
        return shadowOf(more).getNextStartedActivity();
    }
}
