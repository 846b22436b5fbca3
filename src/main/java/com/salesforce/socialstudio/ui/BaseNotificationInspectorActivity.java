package com.salesforce.socialstudio.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.socialstudio.core.service.pushnotifications.PushNotificationHelper;

/**
 * Base for inspector screens that a push notification can open. The push leaves its notification
 * up; when this screen is opened from it, the interaction is tracked and the notification is
 * dismissed.
 */
public abstract class BaseNotificationInspectorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushNotificationHelper.handleNotificationExtras(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushNotificationHelper.handleNotificationExtras(this, intent);
    }
}
