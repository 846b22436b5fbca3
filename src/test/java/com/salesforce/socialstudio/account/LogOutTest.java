/*
 * Logs in, selects workspace 2001, then seeds a push device both on the stub server and in
 * AppUserSettings, so the log-out has a registration to remove. Tapping row 2 of the More list
 * starts the log-out. The test idles until the server's access and refresh token maps are empty,
 * then checks the device list, the authentication state and the cleared settings. Finally it
 * builds LoginActivity from the intent the application started and checks that the login page
 * loads.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.more.MoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * More's "Log out" deletes the push device, revokes the token at the stand-in and returns to
 * the login page in a cleared task.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
    /**
     * Serves as both the server record's id and the app's stored push device id, so the delete
     * request can match the two.
     */
    private static final int DEVICE = 950001;

    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void logOutRevokesAndReturnsToTheLoginPage() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        JsonObject device = new JsonObject();
        device.addProperty("id", DEVICE);
        // Adding the record to the server's devices array gives the log-out a registration to
        // delete; the size check below expects it gone.
        server.getServer().arr("devices").add(device);
        AppUserSettings.INSTANCE.setPushDeviceId(DEVICE);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView rows = more.findViewById(R.id.more_activity_fragment);

        // Position 2 is the Log out row, the third of the five More labels.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 0);
        AppTestSupport.idleUntil("revoked at the stand-in", () -> server.getServer().accessTokens.isEmpty()
                && server.getServer().refreshTokens.isEmpty());
        assertEquals("the push device deleted", 0, server.getServer().arr("devices").size());
        assertFalse(AuthenticationManager.INSTANCE.isAlreadyAuthenticated());
        assertNull(AppUserSettings.INSTANCE.getUserDetails());
        assertNull(AppUserSettings.INSTANCE.getPushDeviceId());

        // The login intent is started through the application rather than MoreActivity, so it is
        // read from the application's shadow.
        Intent intent = shadowOf(SocialStudioApplication.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Masking with both flags checks that each is set, while any other flags on the intent are
        // ignored.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, intent.getFlags() & cleared);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue("the login page", shadowOf((WebView) login.findViewById(R.id.loginWebView)).getLastLoadedUrl().startsWith("https://localhost/"));
    }
}
