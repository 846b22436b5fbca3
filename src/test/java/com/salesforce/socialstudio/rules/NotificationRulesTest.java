/*
 * This test logs in against the stub server and asks for the first notifications page through the
 * bus. It waits until the subscriber has collected four notifications by id. Each notification is
 * then checked for read state, the post it opens, its icon, whether it can be acted on, and its
 * shown age.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.notifications.SocialStudioNotification;
import com.salesforce.socialstudio.core.rest.services.notifications.GetNotificationCenterItemsEvent;
import com.salesforce.socialstudio.core.rest.services.notifications.GetNotificationItemsResponse;
import com.salesforce.socialstudio.testsupport.AppTestSupport;
import com.salesforce.socialstudio.testsupport.StubServerRule;
import com.squareup.otto.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * What the notifications center reads from each notification (SocialStudioNotification) as the
 * server sends it: read state, the post a notification opens, the comment author's avatar for
 * mentions only, which events can be opened, and the age shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {
    /**
     * Starts and stops the stub server around each test; the login and the notifications request
     * both go to it.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The page the notifications list receives, by id. */
    public static class Page {
        /**
         * Keyed by notification id, so a repeated id replaces the earlier entry and the size
         * counts distinct notifications.
         */
        final Map<String, SocialStudioNotification> byId = new HashMap<>();
        /**
         * Called by the bus for each notifications response; every page's items are merged into
         * the map.
         */
        @Subscribe public void on(GetNotificationItemsResponse page) {
            for (SocialStudioNotification notification : page.getNotifications()) {
                byId.put(notification.getId(), notification);
            }
        }
    }

    @Test
    public void readStatePostAvatarActionAndAge() throws Exception {
        AppTestSupport.setUpDevice();
        // Logs in first, so the request below is sent with a session.
        AppTestSupport.logIn(server);
        Page page = new Page();
        EventBus.register(page);
        EventBus.post(new GetNotificationCenterItemsEvent(1, false));
        // Waits until four distinct notifications have arrived, the number the stub server's page
        // holds.
        AppTestSupport.idleUntil("notifications", () -> page.byId.size() == 4);

        SocialStudioNotification approval = page.byId.get("940001");
        assertFalse(approval.isRead());
        assertEquals("910004", approval.getPostId());
        // This notification is not a mention, so it has no icon URL.
        assertNull(approval.getIconImageUrl());
        assertTrue(approval.isActionable());

        SocialStudioNotification mention = page.byId.get("940002");
        // A mention's icon is the comment author's avatar, served through the stub server's proxy
        // path for that user.
        assertEquals("https://localhost/proxy/user/1002/avatar", mention.getIconImageUrl());

        SocialStudioNotification alert = page.byId.get("940003");
        // This notification opens no post.
        assertNull(alert.getPostId());
        // The age comes back as text, already in its long "ago" form.
        assertEquals("3 hours ago", alert.getPublishedDate());

        assertTrue(page.byId.get("940004").isRead());
    }
}
