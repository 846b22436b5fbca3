/*
 * Starts LoginActivity on a fresh install and follows the intent it fires to EulaActivity. There
 * it checks the licence page URL, the bar title colour, that back leaves the screen open, and that
 * accepting finishes it and stores the current version. A second LoginActivity then starts
 * nothing.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.ui.eula.EulaActivity;
import com.salesforce.socialstudio.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The first start asks for the licence; accepting it stores its version and it is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class EulaTest {
    @Test
    public void firstStartShowsTheEulaUntilAccepted() {
        Context context = SocialStudioApplication.getContext();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        Intent eulaIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(EulaActivity.class.getName(), eulaIntent.getComponent().getClassName());

        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class, eulaIntent).setup().get();
        WebView page = eula.findViewById(R.id.eulaWebView);
        assertEquals(context.getString(R.string.eula_html_file_location), shadowOf(page).getLastLoadedUrl());
        // The title view is a private field of the framework action bar, read by reflection
        // through the system action_bar id. A luminance above 0.5 means light text; white, for
        // example, gives 1.0.
        TextView barTitle = ReflectionHelpers.getField(eula.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android")), "mTitleTextView");
        assertTrue("a light title on the blue bar", Color.luminance(barTitle.getCurrentTextColor()) > 0.5f);
        // Back is sent straight to the activity rather than as a key event, so only its own
        // onBackPressed handling is tested.
        eula.onBackPressed();
        assertFalse("back does not leave the licence", eula.isFinishing());

        eula.findViewById(R.id.eula_accept_button).performClick();
        assertTrue(eula.isFinishing());
        // A null default makes a missing write fail the comparison instead of matching some
        // default value.
        assertEquals(context.getString(R.string.eula_current_version), PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.eula_accepted_version_key), null));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        // A null result from AccountSteps.next is taken as no activity started, so the second
        // launch goes past the licence.
        assertNull("not asked again", AccountSteps.next(again));
    }
}
