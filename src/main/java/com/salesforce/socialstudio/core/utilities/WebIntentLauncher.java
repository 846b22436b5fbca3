package com.salesforce.socialstudio.core.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.salesforce.socialstudio.SocialStudioApplication;

public class WebIntentLauncher {

    /**
     * Opens the url with whatever app handles ACTION_VIEW for it, usually the browser.
     */
    public static void launchWebIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * For callers without an activity at hand. The application context has no task of its own,
     * so the browser is started in a new task.
     */
    public static void launchWebIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SocialStudioApplication.getContext().startActivity(intent);
    }
}
