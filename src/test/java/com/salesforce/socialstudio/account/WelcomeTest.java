/*
 * Walks the first-run path. A logged-in launch of LoginActivity starts WelcomeActivity, and its
 * Get Started button finishes it, opens WorkspaceActivity and records that the welcome was seen. A
 * second launch then goes straight to the workspaces, and Back on a fresh welcome screen also
 * moves on. The second launch depends on the flag the button stored.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.welcome.WelcomeActivity;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The welcome screen after the first log-in leads to the workspaces, and only the first time. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void getStartedOpensTheWorkspacesOnce() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        // Reused twice below to build WelcomeActivity the same way the login screen started it.
        Intent welcomeIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        // The action bar's title view has no public getter, so it is found through the framework
        // id "action_bar" and read by reflection.
        TextView barTitle = ReflectionHelpers.getField(welcome.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android")), "mTitleTextView");
        // Luminance runs from 0 to 1, so above 0.5 means a light text colour.
        assertTrue("a light title on the blue bar", Color.luminance(barTitle.getCurrentTextColor()) > 0.5f);
        welcome.findViewById(R.id.welcome_get_started_button).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(WorkspaceActivity.class.getName(), AccountSteps.next(welcome));
        assertTrue(WelcomeActivity.hasViewedWelcomeScreen(welcome));

        // Same launcher intent as before; only the stored welcome flag differs.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        assertEquals(WorkspaceActivity.class.getName(), AccountSteps.next(again));

        WelcomeActivity back = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals("back also goes on", WorkspaceActivity.class.getName(), AccountSteps.next(back));
    }
}
