/*
 * Gets a genuine callback from the stub server, swaps its code parameter for a value the server
 * does not know, and feeds that URL to the WebView client. The app must show the login_error
 * toast, load a different login URL, and stay open. A correct log-in from that second page then
 * finishes into WelcomeActivity.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A code the stand-in refuses (used or expired) shows the login error and a fresh login page, from
 * which the next log-in goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void refusedCodeShowsTheErrorAndTheNextLoginWorks() throws Exception {
        AppTestSupport.setUpDevice();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        WebView webView = activity.findViewById(R.id.loginWebView);
        String firstPage = shadowOf(webView).getLastLoadedUrl();
        String callback = server.submitLogin(firstPage, AppTestSupport.USER, AppTestSupport.PASSWORD);
        // Only the code value is replaced, by plain text substitution, so the other query
        // parameters stay as the server issued them.
        String refused = callback.replace(Uri.parse(callback).getQueryParameter("code"), "no-such-code");

        shadowOf(webView).getWebViewClient().onPageStarted(webView, refused, null);
        // The toast appears only once the refused exchange has returned, so the test idles until
        // its text matches rather than asserting at once.
        AppTestSupport.idleUntil("the login error", () -> activity.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        String secondPage = shadowOf(webView).getLastLoadedUrl();
        // A different URL shows the page was reloaded rather than left on the form that produced
        // the refused code.
        assertNotEquals("a fresh login page", firstPage, secondPage);
        assertFalse(activity.isFinishing());

        String next = server.submitLogin(secondPage, AppTestSupport.USER, AppTestSupport.PASSWORD);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, next, null);
        AppTestSupport.idleUntil("the app opens", activity::isFinishing);
        assertEquals(WelcomeActivity.class.getName(), AccountSteps.next(activity));
    }
}
