package com.salesforce.socialstudio.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.core.rest.services.GetUserDetailsEvent;
import com.salesforce.socialstudio.core.service.APIConnection;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationManager;
import com.salesforce.socialstudio.core.service.login.GetAuthenticationRequestAsyncTaskLoader;
import com.salesforce.socialstudio.core.service.object.Authentication;

import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubdevice.AndroidKeyStoreProvider;

/**
 * What every test of a job does first, and the steps many of them share: the device as the app
 * expects it, the environment picker pointing at the local stand-in server, logging in and picking
 * a workspace through the app's own classes.
 */
public final class AppTestSupport {
    public static final String USER = "demo@example.com";
    public static final String PASSWORD = "demo1234";

    private AppTestSupport() { }

    /** The device's key store, the staging-1 environment (the stand-in server), the EULA accepted. */
    public static Context setUpDevice() {
        AndroidKeyStoreProvider.install();
        Context context = SocialStudioApplication.getContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_qa_picker_key),
                        context.getString(R.string.layer7_staging1_authority))
                .putString(context.getString(R.string.eula_accepted_version_key),
                        context.getString(R.string.eula_current_version))
                .commit();
        return context;
    }

    /** Runs the main looper until the condition holds, failing after 20 seconds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }

    /** Leaves the screen before the stand-in answers, waits until it has (unheard), and comes back. */
    public static void leaveUntilAnswered(ActivityController<?> screen) {
        screen.pause().stop();
        long answered = System.nanoTime() + 3_000_000_000L;
        idleUntil("the answer, unheard", () -> System.nanoTime() > answered);
        screen.restart().resume();
    }

    /**
     * Logs in as the seed's user: the browser's part (the login form) is played here, then the
     * app's own code exchange, cookie and user-details requests follow, as after the web view.
     */
    public static void logIn(StubServerRule server) throws Exception {
        Context context = SocialStudioApplication.getContext();
        String callback = server.submitLogin(EndpointHelper.getLayer7LoginURL(context, "test-state"), USER, PASSWORD);
        assertNotNull("login refused", callback);
        String code = Uri.parse(callback).getQueryParameter(context.getString(R.string.layer7_parameter_key_code));
        Authentication authentication =
                new GetAuthenticationRequestAsyncTaskLoader(context, new APIConnection(), code).loadInBackground();
        assertNotNull("code exchange failed", authentication);
        AuthenticationManager.INSTANCE.setAuthentication(authentication);
        AuthenticationManager.INSTANCE.refreshSocialStudioCookieRequest();
        EventBus.post(new GetUserDetailsEvent());
        idleUntil("user details", () -> AppUserSettings.INSTANCE.getUserDetails() != null);
        idleUntil("client features", () -> AppUserSettings.INSTANCE.getClientFeatures().getClientFeatures() != null);
    }

    /** Picks a workspace of the seed as the workspace screen does. */
    public static Workspace selectWorkspace(StubServerRule server, String id) {
        JsonObject json = server.getServer().find("workspaces", "id", id);
        Workspace workspace = new Gson().fromJson(json, Workspace.class);
        AppUserSettings.INSTANCE.setSelectedWorkspace(workspace);
        idleUntil("social properties", () -> AppUserSettings.INSTANCE.getSocialProperties() != null);
        return workspace;
    }
}
