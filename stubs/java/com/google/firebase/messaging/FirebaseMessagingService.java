// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging):
// the push service can't be had here; a test or driver plays its part by calling onNewToken and
// onMessageReceived on the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the service that receives push tokens and messages.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called with a new registration token for this device.
     */
    public void onNewToken(String token) {
    }

    /**
     * Called with each message pushed to this device.
     */
    public void onMessageReceived(RemoteMessage message) {
    }
}
