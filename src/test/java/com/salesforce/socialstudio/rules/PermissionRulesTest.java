/*
 * This test checks how PermissionManager reads the workspace permissions posted on the bus. The
 * posted list is read back at once from AppUserSettings, with no wait. A title with "*" grants any
 * resource id. A title with listed ids grants only those, and reports them in their given order. A
 * permission whose title is not in the list grants nothing and reports an empty list.
 */
package com.salesforce.socialstudio.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.permissions.Permission;
import com.salesforce.socialstudio.core.rest.models.permissions.Permissions;
import com.salesforce.socialstudio.core.service.permission.manager.PermissionManager;
import com.salesforce.socialstudio.core.service.permission.manager.PermissionManager.PermissionType;
import com.salesforce.socialstudio.testsupport.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The workspace permissions that decide which accounts may reply or act (PermissionManager), as
 * they arrive on the bus: "*" grants every resource, a list grants only its ids, a missing title
 * grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRulesTest {

    @Test
    public void allResourcesOnlyListedIdsOrNothing() {
        AppTestSupport.setUpDevice();
        // Only the first entry carries a resource type; the second has just a title and ids, and
        // both are expected to be read.
        ArrayList<Permission> list = new Gson().fromJson("["
                + "{\"title\":\"publish_replies\",\"resourceIds\":[\"*\"],\"resourceType\":\"socialAccount\",\"resourceTypeId\":2},"
                + "{\"title\":\"show_media_actions_social_account\",\"resourceIds\":[\"7001\",\"7003\"]}]",
                new TypeToken<ArrayList<Permission>>() { }.getType());
        // The manager is read right after the post, so the permissions are applied during the post
        // itself.
        EventBus.post(new Permissions(list));
        PermissionManager permissions = AppUserSettings.INSTANCE.getWorkspacePermissionManager();

        assertTrue(permissions.hasAccessToPermissionForAllResources(PermissionType.PublishReplies));
        // "*" also grants an id that appears nowhere in the list.
        assertTrue(permissions.hasAccessToPermissionForResource(PermissionType.PublishReplies, "9999"));

        PermissionType actions = PermissionType.ShowMediaActionsSocialAccount;
        // Listed ids, even all of them, do not count as all resources.
        assertFalse(permissions.hasAccessToPermissionForAllResources(actions));
        assertTrue(permissions.hasAccessToPermissionToAtLeastOneResource(actions));
        assertTrue(permissions.hasAccessToPermissionForResource(actions, "7003"));
        // An id between the two listed ones is not granted.
        assertFalse(permissions.hasAccessToPermissionForResource(actions, "7002"));
        // A null resource id is refused instead of throwing.
        assertFalse(permissions.hasAccessToPermissionForResource(actions, null));
        // The ids are returned in the order the server sent them.
        assertEquals(Arrays.asList("7001", "7003"), permissions.getResourceIdsForPermission(actions));

        PermissionType publish = PermissionType.PublishMessage;
        assertFalse(permissions.hasAccessToPermissionToAtLeastOneResource(publish));
        assertFalse(permissions.hasAccessToPermissionForResource(publish, "7001"));
        // An unlisted permission gives an empty list, not null.
        assertEquals(Collections.emptyList(), permissions.getResourceIdsForPermission(publish));
    }
}
