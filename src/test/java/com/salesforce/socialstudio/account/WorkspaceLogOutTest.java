/*
 * Checks that Back on the workspace picker, before any workspace is chosen, asks to log out.
 * Accepting finishes the picker, empties the server's access tokens and starts LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.workspaces.WorkspaceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back from the workspace list with no workspace chosen offers to log out, which revokes the session. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceLogOutTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void backWithoutAWorkspaceLogsOut() throws Exception {
        AppTestSupport.setUpDevice();
        AppTestSupport.logIn(server);
        WorkspaceActivity activity = Robolectric.buildActivity(WorkspaceActivity.class,
                new Intent(SocialStudioApplication.getContext(), WorkspaceActivity.class)).setup().get();

        activity.onBackPressed();
        // The most recent dialog, which should be the one that Back opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.workspaces_logout_alert_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work that the click queued before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Polled, since the token list may not be empty right after the click.
        AppTestSupport.idleUntil("revoked at the stand-in", () -> server.getServer().accessTokens.isEmpty());
        Intent login = shadowOf(SocialStudioApplication.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A nonzero AND means the flag is set, whatever other flags are present.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
