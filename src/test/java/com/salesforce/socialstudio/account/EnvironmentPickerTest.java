/*
 * Drives the login screen through its Settings menu to the environment picker and checks that
 * choosing the second entry changes where the app connects. The stored picker value is cleared
 * first, so the login WebView starts on the production authority. The test waits until Settings is
 * visible in the toolbar, then builds SettingsActivity from the intent LoginActivity started.
 * After the pick it checks the stored preference and the EndpointHelper getters. It then refreshes
 * the login page and fetches that URL over HTTP from the server the rule runs.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.login.EndpointHelper;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.login.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The login screen offers Settings while the staging host answers; its picker stores the
 * authority that EndpointHelper then uses for every host, and the login page comes from there.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentPickerTest {
    /**
     * Runs a local stub server for the test; the last steps fetch the refreshed login page from it
     * over a real HTTP connection.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void pickerPointsTheAppAtTheChosenEnvironment() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        String key = context.getString(R.string.pref_qa_picker_key);
        // commit writes synchronously, unlike apply, so the key is gone before LoginActivity reads
        // it and the first page comes from the production authority, whatever setUpDevice stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup().get();
        WebView webView = login.findViewById(R.id.loginWebView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://" + context.getString(R.string.layer7_production_authority) + "/"));

        Toolbar toolbar = login.findViewById(R.id.login_toolbar);
        // The Settings item is not offered at once, so the test idles until it both exists and is
        // visible; triggering it earlier would find no visible action.
        AppTestSupport.idleUntil("Settings offered", () -> toolbar.getMenu().findItem(R.id.action_settings) != null
                && toolbar.getMenu().findItem(R.id.action_settings).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // Robolectric records a started intent instead of launching it, so SettingsActivity is
        // built by hand from that same intent.
        Intent settingsIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        ListPreference picker = (ListPreference) settings.findPreference(key);
        picker.performClick(settings.getPreferenceScreen());
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Position 1 is the second entry, which the assertions below expect to be Staging 1
        // (local); the row view comes straight from the adapter so the click carries a real row.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        picker.getDialog().dismiss(); // the tap closes the list on a device; under Robolectric it stays up
        // Idling the main looper runs the work posted by the click and the dismiss before the
        // summary and preference are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Staging 1 (local)", picker.getSummary().toString());
        // The stored value is the staging authority resource; each EndpointHelper getter then
        // reports localhost, and the CDN getter adds the https scheme.
        assertEquals(context.getString(R.string.layer7_staging1_authority),
                PreferenceManager.getDefaultSharedPreferences(context).getString(key, null));
        assertEquals("localhost", EndpointHelper.getLayer7AuthorityUrl(context));
        assertEquals("localhost", EndpointHelper.getSocialStudioAuthorityUrl());
        assertEquals("localhost", EndpointHelper.getUploaderAuthorityUrl());
        assertEquals("https://localhost", EndpointHelper.getCDNURL());

        // Refresh reloads the login page, so the WebView's last URL moves from the production
        // authority it loaded at startup to localhost.
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loginUrl.startsWith("https://localhost/"));
        // A plain HttpURLConnection checks that the stub server serves that exact URL, and that
        // the body contains the word password, as the login form does.
        HttpURLConnection page = (HttpURLConnection) new URL(loginUrl).openConnection();
        assertEquals("the stand-in knows the staging client", 200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("password"));
    }
}
