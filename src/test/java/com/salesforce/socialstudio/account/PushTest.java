/*
 * Runs push end to end against the stub server. A token given to the FCM listener service before
 * login is registered when LoginActivity starts after login. The test runs the registration
 * service from the intent the application started, then checks that the token now belongs to user
 * 1001 and that the previous owner's record is gone. Two pushed data messages then go through
 * onMessageReceived. The first shows an approval notification that opens PublishInspectorActivity,
 * which removes it. The second opens EngagePostInspectorActivity, which is left before its request
 * answers and must still load the post.
 */
package com.salesforce.socialstudio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.salesforce.socialstudio.R;
import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.service.pushnotifications.RegisterPushDeviceTokenIntentService;
import com.salesforce.socialstudio.core.service.pushnotifications.SocialStudioFcmListenerService;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostInspectorActivity;
import com.salesforce.socialstudio.ui.login.LoginActivity;
import com.salesforce.socialstudio.ui.publish.inspector.PublishInspectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Going into the app registers the push token at the stand-in; a pushed approval request
 * shows a notification that opens the post's inspector, which dismisses it. A pushed workflow
 * update opens the Engage inspector, which loads its post also when left before the answer came.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void registerReceiveOpenAndDismiss() throws Exception {
        Context context = AppTestSupport.setUpDevice();
        // The service runs without a real Firebase connection, so the token is handed in by
        // calling onNewToken directly.
        SocialStudioFcmListenerService fcm = Robolectric.buildService(SocialStudioFcmListenerService.class).create().get();
        // The token arrives before any user is logged in, so it has to be kept until registration
        // can happen after logIn.
        fcm.onNewToken("fcm-token-1");
        AppTestSupport.logIn(server);
        AppTestSupport.selectWorkspace(server, "2001");
        // the token is still registered to the user who had this device before
        server.getState().getAsJsonArray("devices").add(JsonParser.parseString("{\"id\":950002,\"userId\":1002,\"deviceToken\":\"fcm-token-1\"}"));

        // Only the side effect matters here: the registration service that this launch starts.
        Robolectric.buildActivity(LoginActivity.class, AccountSteps.launcher()).setup();
        Intent register = shadowOf(SocialStudioApplication.getApplication()).getNextStartedService();
        assertEquals(RegisterPushDeviceTokenIntentService.class.getName(), register.getComponent().getClassName());
        // Robolectric does not run intent services by itself, so handleIntent runs the service's
        // work for this intent directly.
        Robolectric.buildIntentService(RegisterPushDeviceTokenIntentService.class, register).create().handleIntent();
        AppTestSupport.idleUntil("the device id", () -> AppUserSettings.INSTANCE.getPushDeviceId() != null);
        JsonObject device = server.getServer().find("devices", "deviceToken", "fcm-token-1");
        assertEquals(1001, device.get("userId").getAsInt());
        assertNull("the other user's registration is deleted", server.getServer().find("devices", "id", "950002"));
        // The app stores the id the server gave the new record, which is what a later log-out uses
        // to delete this device.
        assertEquals(device.get("id").getAsInt(), AppUserSettings.INSTANCE.getPushDeviceId().intValue());

        Map<String, String> data = new HashMap<>();
        data.put("alert", "Alex Rivera: A post needs your approval");
        data.put("eventType", "PUBLISH_APPROVAL_REQUIRED");
        data.put("postId", "910004");
        data.put("workspaceId", "2001");
        data.put("caseId", "930001");
        fcm.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The alert field becomes the notification text, and the PUBLISH_APPROVAL_REQUIRED event
        // type selects the approval icon.
        assertEquals("default", shown.getChannelId());
        assertEquals(data.get("alert"), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.push_approval_needed, shown.getSmallIcon().getResId());

        // The pending intent is not fired; its saved intent is read and the activity is built from
        // it by hand.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PublishInspectorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("910004", open.getStringExtra(context.getString(R.string.publish_inspector_post_id_key)));
        Robolectric.buildActivity(PublishInspectorActivity.class, open).setup();
        assertTrue("the inspector dismisses it", shadowOf(manager).getAllNotifications().isEmpty());

        // Clearing the map keeps the approval fields such as postId and caseId out of the second
        // message.
        data.clear();
        data.put("alert", "Alex Rivera updated a post");
        data.put("eventType", "WORKFLOW_UPDATE");
        data.put("blogPostId", "800004");
        data.put("topicFilterId", "603");
        data.put("publishedDate", "2020-01-01 00:00:00");
        fcm.onMessageReceived(new RemoteMessage(data));
        // The inspector removed the first notification, so index 0 is now the workflow update.
        Intent engage = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ActivityController<EngagePostInspectorActivity> inspector = Robolectric.buildActivity(EngagePostInspectorActivity.class, engage).create().start().resume();
        // The inspector is taken off screen while its post request is still pending; the idle
        // below then waits for the loading flag to clear anyway.
        AppTestSupport.leaveUntilAnswered(inspector);
        AppTestSupport.idleUntil("the pushed post", () -> !inspector.get().getIsLoadingPost());
        assertEquals(800004L, (long) inspector.get().getPost().getPostId());
        // The post id must match the pushed blogPostId, and the inspector must show four tabs for
        // it.
        assertEquals(4, ((TabLayout) inspector.get().findViewById(R.id.engage_post_inspector_tab_layout)).getTabCount());
    }
}
