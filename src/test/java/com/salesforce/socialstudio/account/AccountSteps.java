package com.salesforce.socialstudio.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.salesforce.socialstudio.SocialStudioApplication;

/**
 * Steps the start and account tests share: the intent the launcher sends, and the screen a screen
 * starts next.
 */
final class AccountSteps {
    private AccountSteps() { }

    /** The intent the device's launcher sends to start the app. */
    static Intent launcher() {
        Context context = SocialStudioApplication.getContext();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** The class name of the screen the activity started next, or null if it started none. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
