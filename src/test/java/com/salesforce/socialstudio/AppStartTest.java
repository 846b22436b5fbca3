package com.salesforce.socialstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.salesforce.socialstudio.ui.eula.EulaActivity;
import com.salesforce.socialstudio.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsLoginAndAsksForTheEula() {
        Intent launch = SocialStudioApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(SocialStudioApplication.getContext().getPackageName());
        assertNotNull(launch);
        try (ActivityController<LoginActivity> controller =
                     Robolectric.buildActivity(LoginActivity.class, launch).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(EulaActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
