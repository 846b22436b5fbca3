/*
 * Checks that a session stored by one log-in survives an in-memory reset and lets the launcher
 * skip the login page. The test logs in, waits for the authentication object to reach encrypted
 * storage, clears the manager and reloads it, then expects LoginActivity to finish at once, go to
 * WelcomeActivity and add one usage entry on the test server. The storage wait must come before
 * clear(), or loadFromStorage would find nothing.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.storage.EncryptedStorage;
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
 * The launcher opens LoginActivity; a session stored by an earlier run (restored as the
 * Application does at start) skips the login page and goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void storedSessionGoesStraightIntoTheApp() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        // Kept to prove that the reload brings back this same token rather than a new log-in.
        String token = AuthenticationManager.INSTANCE.getAccessToken();
        // Polled, because the stored object need not exist yet when logIn returns.
        AppTestSupport.idleUntil("the session is stored", StartTest::sessionStored);

        // A new process: nothing in memory until the Application restores the stored session.
        AuthenticationManager.INSTANCE.clear();
        AuthenticationManager.INSTANCE.loadFromStorage();
        assertEquals(token, AuthenticationManager.INSTANCE.getAccessToken());

        // Counted before the launch, so the final wait looks for one new tracking entry whatever
        // the seed held.
        int usage = server.getState().getAsJsonArray("usage").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        assertTrue(login.isFinishing());
        // A null last loaded URL means the web view was never pointed at a login page.
        assertNull("no login page", shadowOf((WebView) login.findViewById(R.id.loginWebView)).getLastLoadedUrl());
        assertEquals(WelcomeActivity.class.getName(), AccountSteps.next(login));
        AppTestSupport.idleUntil("the start is tracked", () -> server.getState().getAsJsonArray("usage").size() > usage);
    }

    /**
     * Polling predicate: true once the authentication object loads from the Session storage area.
     */
    private static boolean sessionStored() {
        try {
            return EncryptedStorage.loadObject(AuthenticationManager.AUTHENTICATION_OBJECT_STORAGE_NAME,
                    EncryptedStorage.StorageArea.Session) != null;
        } catch (Exception e) {
            // Any load failure counts as not stored yet, so idleUntil keeps polling instead of
            // failing.
            return false;
        }
    }
}
