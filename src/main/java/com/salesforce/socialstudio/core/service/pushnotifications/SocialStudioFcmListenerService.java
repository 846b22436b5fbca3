/*
 * Receives Firebase messages and tokens. For a message, it copies the data into a Bundle, logs
 * receipt, and posts a notification only when the event type is known and PushNotificationHelper
 * returns an intent for it. The intent carries tag, id and type extras that
 * PushNotificationHelper.handleNotificationExtras later uses to log the tap and cancel the
 * notification. onNewToken stores the token in preferences, where
 * RegisterPushDeviceTokenIntentService reads it through getSavedToken.
 */
package com.salesforce.socialstudio.core.service.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;

import java.util.Date;
import java.util.Map;

public class SocialStudioFcmListenerService extends FirebaseMessagingService {

    public static final String DEFAULT_CHANNEL_NAME = "default";
    public static final String FIREBASE_TOKEN_KEY = "fbTokenKey";

    @Override
    /**
     * Called when message is received.
     *
     * @param message remote messages
     */
    public void onMessageReceived(RemoteMessage message) {

        // Send Intent to specific Activity based on eventType
        Bundle messageData = makeBundle(message.getData());

        // Both values may be null if the payload lacks them; messageBody is then shown as empty
        // text.
        String messageBody = (String) messageData.get(PushNotificationHelper.ALERT);
        String eventType = (String) messageData.get(PushNotificationHelper.EVENT_TYPE);
        PushNotificationHelper.saveUsageTracking(UsageAnalytics.EventKeys.PUSH_NOTIFICATION_RECEIVED, eventType);

        // Receipt is logged for every message, but only known types go on to build a notification.
        if (PushNotificationHelper.isEventTypeKnown(eventType)) {
            Intent intent = getNotificationIntent(eventType, messageData);

            // A null intent (a handled type missing required ids) means no notification is posted.
            if (intent != null) {
                int notificationId = getNotificationId(messageData);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These three extras must use the same tag and id as notify below, or the cancel
                // in handleNotificationExtras would miss this notification.
                intent.putExtra(getString(R.string.key_notification_tag), getNotificationTag(messageData));
                intent.putExtra(getString(R.string.key_notification_id), notificationId);
                intent.putExtra(getString(R.string.key_notification_type), eventType);

                // A time-based request code keeps this PendingIntent apart from earlier ones; with
                // a shared code, FLAG_UPDATE_CURRENT would overwrite their extras.
                final PendingIntent pendingIntent = PendingIntent.getActivity(this, new Date().hashCode() /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                int notificationColor = getNotificationColor(eventType);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // Auto-cancel is off, so tapping leaves the notification up; it is removed when
                // the opened activity calls handleNotificationExtras.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(getSmallImageDrawable(eventType))
                        .setColor(notificationColor)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(false)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O a notification needs a channel to be shown; creating a
                    // channel with an existing id keeps the user's settings for it.
                    NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_NAME,
                            getString(R.string.default_notification_channel_name),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(getString(R.string.default_notification_channel_description));
                    channel.setShowBadge(true);
                    notificationManager.createNotificationChannel(channel);
                    notificationBuilder.setChannelId(channel.getId());
                }

                // With a caseId the tag is the case id and the id is 0, so a newer push for the
                // same case replaces the older one. Without one the tag is the event type and the
                // id is time-based, so each push stays separate.
                notificationManager.notify(getNotificationTag(messageData), notificationId, notificationBuilder.build());
            }

        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is persisted so that getSavedToken can read it outside this service.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString(FIREBASE_TOKEN_KEY, token).apply();
    }

    public static String getSavedToken(Context context) {
        // Returns "empty" when no token was ever stored.
        return context.getSharedPreferences("_", MODE_PRIVATE).getString(FIREBASE_TOKEN_KEY, "empty");
    }

    private Bundle makeBundle(Map<String, String> messageData) {

        Bundle bundle = new Bundle();

        // Every value is stored as a string so the helper's getString calls can read it.
        for (Map.Entry entry : messageData.entrySet()) {
            String key = (String) entry.getKey();
            String val = messageData.get(key);
            bundle.putString(key, val);
        }

        return bundle;
    }

    /**
     * Five publish types get their own icon; every other type, and null, uses the generic icon.
     */
    private int getSmallImageDrawable(String eventType) {
        int imageDrawable;
        if (eventType != null) {
            if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_APPROVAL_REQUIRED.getKey())) {
                imageDrawable = R.drawable.push_approval_needed;
            } else if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_APPROVAL_APPROVED.getKey())) {
                imageDrawable = R.drawable.push_approved;
            } else if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_APPROVAL_REJECTED.getKey())) {
                imageDrawable = R.drawable.push_rejected;
            } else if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_INSTAGRAM.getKey())) {
                imageDrawable = R.drawable.push_insta;
            } else if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_FAILED.getKey())) {
                imageDrawable = R.drawable.push_failed;
            } else {
                imageDrawable = R.drawable.push_generic;
            }
        } else {
            imageDrawable = R.drawable.push_generic;
        }

        return imageDrawable;
    }

    /**
     * Starts from the brand color and overrides it only for approval-required, approved, rejected
     * and failed.
     */
    private int getNotificationColor(String eventType) {
        int color;
        color = ContextCompat.getColor(getApplicationContext(), R.color.default_brand_color);
        if (eventType != null) {
            if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_APPROVAL_REQUIRED.getKey())) {
                color = ContextCompat.getColor(getApplicationContext(), R.color.approval_required);
            } else if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_APPROVAL_APPROVED.getKey())) {
                color = ContextCompat.getColor(getApplicationContext(), R.color.default_positive_color);
            } else if (eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_APPROVAL_REJECTED.getKey()) ||
                    eventType.equals(PushNotificationHelper.PushNotificationType.PUBLISH_FAILED.getKey())) {
                color = ContextCompat.getColor(getApplicationContext(), R.color.default_negative_color);
            }
        }

        return color;
    }

    private Intent getNotificationIntent(String eventType, Bundle messageData) {
        return PushNotificationHelper.getNotificationIntent(eventType, messageData, this);
    }

    /**
     * The case id is preferred as the tag, falling back to the event type.
     */
    private String getNotificationTag(Bundle extras) {
        String caseId = extras.getString(PushNotificationHelper.CASE_ID);
        return caseId == null ? extras.getString(PushNotificationHelper.EVENT_TYPE) : caseId;
    }

    private int getNotificationId(Bundle extras) {
        // Paired with getNotificationTag: 0 when a case id exists, so isFromNotification relies on
        // the non-null tag; otherwise a time-based id.
        return extras.getString(PushNotificationHelper.CASE_ID) == null ? new Date().hashCode() : 0;
    }

}
