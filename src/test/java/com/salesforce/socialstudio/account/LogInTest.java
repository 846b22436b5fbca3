/*
 * Walks a web login against the stub server. The form is submitted by the rule's submitLogin
 * helper rather than by the WebView, and each resulting URL is fed to the WebView client's
 * onPageStarted as if the browser had navigated there. A wrong password yields no callback URL and
 * leaves the activity, its started activities and the server's token map untouched. The right
 * password yields the callback, which ends in WelcomeActivity. The test then matches the stored
 * access token, user details, client features and session cookie against what the server recorded.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login page of the stand-in, a wrong password that keeps the app there, then the code
 * exchange, cookie, user details and client features that lead into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void webLoginExchangesTheCodeAndGoesIntoTheApp() throws Exception {
        AppTestSupport.setUpDevice();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        WebView webView = activity.findViewById(R.id.loginWebView);
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loginUrl, loginUrl.startsWith("https://localhost/"));
        // Robolectric's WebView loads no pages, so navigation is simulated by calling this client
        // directly.
        WebViewClient browser = shadowOf(webView).getWebViewClient();

        // The browser posts the form back to the login page, which shows the form again.
        assertNull(server.submitLogin(loginUrl, AppTestSupport.USER, "wrong password"));
        // Passing the login URL again mimics the browser returning to the form, which the app must
        // treat as an ordinary page rather than a callback.
        browser.onPageStarted(webView, loginUrl, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(AccountSteps.next(activity));
        // An empty token map shows that no code exchange reached the server.
        assertTrue(server.getServer().accessTokens.isEmpty());

        String callback = server.submitLogin(loginUrl, AppTestSupport.USER, AppTestSupport.PASSWORD);
        // The callback URL carries the authorization code the app exchanges; that work completes
        // later, so the test idles until the activity finishes.
        browser.onPageStarted(webView, callback, null);
        AppTestSupport.idleUntil("the app opens", activity::isFinishing);

        assertEquals(WelcomeActivity.class.getName(), AccountSteps.next(activity));
        String token = AuthenticationManager.INSTANCE.getAccessToken();
        assertTrue(server.getServer().accessTokens.containsKey(token));
        assertEquals(AppTestSupport.USER, AppUserSettings.INSTANCE.getUserDetails().getUser().getUsername());
        assertTrue(AppUserSettings.INSTANCE.getClientFeatures().isPublishEnabled());
        AppTestSupport.idleUntil("the web-app cookie", () -> CookieManager.getInstance().getCookie("https://localhost") != null);
        // The session map is expected to hold one session here, so its first key is the id the
        // cookie must carry.
        String sessionId = server.getServer().sessions.keySet().iterator().next();
        assertTrue(CookieManager.getInstance().getCookie("https://localhost").contains("R6SESSIONID=" + sessionId));
    }
}
