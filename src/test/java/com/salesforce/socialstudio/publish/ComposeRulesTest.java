/*
 * Checks each network's text limits. For every network a composer is opened from the same
 * calendar, and strings of exact lengths just under and just over the limit are typed in; after
 * each, the send button's enabled state is read. The composers are never closed: each compose()
 * call starts a new one from the same calendar.
 */
package com.salesforce.socialstudio.publish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.publish.PublishCalendarActivity;
import com.salesforce.socialstudio.ui.publish.compose.PublishComposeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Compose's text rules per network: the composer opens for each and refuses a text over its limit. */
@RunWith(RobolectricTestRunner.class)
public class ComposeRulesTest {
    /**
     * The stub server supplies the login, the workspace and the network accounts that compose()
     * expects.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * compose() reads this field, so it must be set before the first compose() call.
     */
    private PublishCalendarActivity mCalendar;

    @Test
    public void eachNetworkRefusesTextOverItsLimit() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        mCalendar = PublishTestSupport.start(PublishCalendarActivity.class,
                new Intent(SocialStudioApplication.getContext(), PublishCalendarActivity.class));

        PublishComposeActivity facebook = compose("Facebook", "Brand Facebook");
        // A boundary pair: 62999 characters may be sent, 63000 may not.
        assertSendable(facebook, R.id.engage_reply_data, 62999, true);
        assertSendable(facebook, R.id.engage_reply_data, 63000, false);

        PublishComposeActivity instagram = compose("Instagram Business", "Brand Instagram Business");
        assertSendable(instagram, R.id.engage_reply_data, 2200, true);
        assertSendable(instagram, R.id.engage_reply_data, 2201, false);
        // The counter shows the characters left: a limit of 2200 minus 2201 typed gives -1.
        assertEquals("-1", ((TextView) instagram.findViewById(R.id.engage_reply_counter)).getText().toString());

        PublishComposeActivity youtube = compose("YouTube", "Brand YouTube");
        // YouTube keeps two limits, 100 for the title and 5000 for the description, each with its
        // own counter.
        assertSendable(youtube, R.id.title_data, 101, false);
        assertEquals("-1", ((TextView) youtube.findViewById(R.id.title_counter)).getText().toString());
        assertSendable(youtube, R.id.title_data, 100, true);
        assertSendable(youtube, R.id.engage_reply_data, 5001, false);
        assertSendable(youtube, R.id.engage_reply_data, 5000, true);
        // an over-long title keeps send off while a valid description is typed after it
        assertSendable(youtube, R.id.title_data, 101, false);
        // A one-character description is valid on its own, yet the 101-character title still keeps
        // send off.
        assertSendable(youtube, R.id.engage_reply_data, 1, false);

        PublishComposeActivity linkedIn = compose("LinkedIn", "Brand LinkedIn");
        // LinkedIn refuses empty text, and a single character enables send.
        assertSendable(linkedIn, R.id.engage_reply_data, 0, false);
        assertSendable(linkedIn, R.id.engage_reply_data, 1, true);
    }

    /**
     * Picks a network from the calendar's modal, starts the composer that the calendar launched,
     * and checks that the matching account was chosen by itself.
     */
    private PublishComposeActivity compose(String network, String account) {
        mCalendar.findViewById(R.id.publish_calendar_fab).performClick();
        PublishTestSupport.clickText(mCalendar.findViewById(R.id.publish_calendar_slide_up_modal_networks), network);
        PublishComposeActivity compose = PublishTestSupport.follow(mCalendar, PublishComposeActivity.class);
        assertEquals(account, ((TextView) compose.findViewById(R.id.engage_reply_as)).getText().toString());
        return compose;
    }

    private static void assertSendable(PublishComposeActivity compose, int field, int length, boolean sendable) {
        ((EditText) compose.findViewById(field)).setText(new String(new char[length]).replace('\0', 'a'));
        // The failure message gives the length, so a failing case shows which boundary broke.
        assertEquals(length + " characters", sendable, compose.findViewById(R.id.engage_reply_send_button).isEnabled());
    }
}
