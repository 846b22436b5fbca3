package com.salesforce.socialstudio.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.core.service.pushnotifications.PushNotificationHelper;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

/**
 * Base for inspector screens that a push notification can open. The push leaves its notification
 * up; when this screen is opened from it, the interaction is tracked and the notification is
 * dismissed.
 */
public abstract class BaseNotificationInspectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNotificationExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationExtras(intent);
    }

    /**
     * Tracks and dismisses the push this intent came from, if any. The extras are removed
     * afterwards, so a recreated activity does not track and dismiss the same push twice.
     */
    private void handleNotificationExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        // Falls back to 0 when the id extra is absent.
        int notificationId = intent.getIntExtra(getString(R.string.key_notification_id), 0);
        String notificationTag = intent.getStringExtra(getString(R.string.key_notification_tag));
        String notificationType = intent.getStringExtra(getString(R.string.key_notification_type));

        if (PushNotificationHelper.isFromNotification(notificationTag, notificationId)) {
            PushNotificationHelper.saveUsageTracking(UsageAnalytics.EventKeys.PUSH_NOTIFICATION_INTERACTED, notificationType);
            PushNotificationHelper.dismissNotification(getApplicationContext(), notificationTag, notificationId);

            intent.removeExtra(getString(R.string.key_notification_id));
            intent.removeExtra(getString(R.string.key_notification_tag));
            intent.removeExtra(getString(R.string.key_notification_type));
        }
    }
}
