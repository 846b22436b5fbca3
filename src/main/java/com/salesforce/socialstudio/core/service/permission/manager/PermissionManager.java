/*
 * Caches the current workspace's permissions and answers whether a permission type grants access
 * to one resource, to at least one resource, or to all of them. The list is loaded from encrypted
 * session storage when the manager is built. It is replaced whenever a Permissions event arrives
 * on the event bus and is then saved back, and init clears it. After an authentication refresh the
 * manager requests fresh permissions for the selected workspace. A resource id of "*" in a
 * permission's list stands for every resource.
 */
package com.salesforce.socialstudio.core.service.permission.manager;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.permissions.Permission;
import com.salesforce.socialstudio.core.rest.models.permissions.Permissions;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacePermissionsEvent;
import com.salesforce.socialstudio.core.service.authentication.manager.AuthenticationRefreshedEvent;
import com.salesforce.socialstudio.core.storage.EncryptedStorage;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionManager {

    /**
     * Each constant's toString returns the title string that getResourceIdsForPermission compares
     * with Permission.getTitle().
     */
    public enum PermissionType {
        PublishMessage(PUBLISH_MESSAGES),
        PublishReplies(PUBLISH_REPLIES),
        DeletePostsAndCommentsSocialAccount(DELETE_POSTS_AND_COMMENTS_SOCIAL_ACCOUNT),
        ShowMediaActionsSocialAccount(SHOW_MEDIA_ACTIONS_SOCIAL_ACCOUNT),
        ShowMediaActionsTopicProfile(SHOW_MEDIA_ACTIONS_TOPIC_PROFILE),
        CreateWorkspace(CREATE_WORKSPACE);

        private final String mPermissionTypeString;

        PermissionType(String permissionTypeString) {
            mPermissionTypeString = permissionTypeString;
        }

        @Override
        public String toString () {
            return mPermissionTypeString;
        }
    }

    private static final String PUBLISH_MESSAGES = "publish_messages";
    private static final String PUBLISH_REPLIES = "publish_replies";
    private static final String DELETE_POSTS_AND_COMMENTS_SOCIAL_ACCOUNT = "delete_posts_and_comments_social_account";
    private static final String SHOW_MEDIA_ACTIONS_SOCIAL_ACCOUNT = "show_media_actions_social_account";
    private static final String SHOW_MEDIA_ACTIONS_TOPIC_PROFILE = "show_media_actions_topic_profile";
    private static final String CREATE_WORKSPACE = "create_workspace";
    /**
     * Wildcard entry in a resource id list, meaning the permission covers every resource.
     */
    private static final String PERMISSION_ALLRESOURCES_AVAILABLE_SYMBOL = "*";

    private ArrayList<Permission> mPermissions;
    private String mEncryptedStorageFilename;

    /**
     * A null filename is rejected up front because the filename is the storage key used for
     * loading, saving and deleting.
     */
    public PermissionManager(String encryptedStorageFileName) {

        if (encryptedStorageFileName == null) {
            throw new NullPointerException("Name not set for PermissionsManager storage filename");
        }

        EventBus.register(this);
        mEncryptedStorageFilename = encryptedStorageFileName;

        // A failed load is logged and leaves mPermissions null, and the query methods treat null
        // as having no permissions.
        try {
            // loading permissions from the "session" section
            mPermissions = (ArrayList<Permission>) EncryptedStorage.loadObject(mEncryptedStorageFilename,
                    EncryptedStorage.StorageArea.Session);
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
        }
    }

    /**
     * Resets the in-memory list to empty and deletes only this manager's file from the session
     * area, leaving other session files in place.
     */
    public void init() {
        mPermissions = new ArrayList<Permission>();
        List<String> filenameToDeleteFromSession = Collections.singletonList(mEncryptedStorageFilename);
        EncryptedStorage.deleteSelectedObjectsInSession(filenameToDeleteFromSession);
    }

    /**
     * A null type or resource id means no access; otherwise the id must appear in the permission's
     * list, or the list must contain "*".
     */
    public boolean hasAccessToPermissionForResource(PermissionType type, String resourceId) {
        if (type == null || resourceId == null) {
            return false;
        }
        return isResourceIdInListOfResources(getResourceIdsForPermission(type), resourceId);
    }

    /**
     * Any entry counts, including "*"; a permission with an empty list grants nothing, and so does
     * a type that matches no permission.
     */
    public boolean hasAccessToPermissionToAtLeastOneResource(PermissionType type) {
        ArrayList<String> resourceIds = getResourceIdsForPermission(type);
        return (resourceIds != null && resourceIds.size() > 0);
    }

    /**
     * Requires the literal "*" entry; a list that names every resource id one by one does not
     * count.
     */
    public boolean hasAccessToPermissionForAllResources(PermissionType type) {
        ArrayList<String> resourceIds = getResourceIdsForPermission(type);
        return resourceIds != null && resourceIds.contains(PERMISSION_ALLRESOURCES_AVAILABLE_SYMBOL);
    }

    /**
     * Replaces only the in-memory list; unlike handleWorkspacePermissionsUpdate, it neither saves
     * to storage nor logs analytics.
     */
    public void setPermissions(ArrayList<Permission> permissions) {
        this.mPermissions = permissions;
    }

    @Subscribe
    public void handleAuthTokenRefreshEvent(AuthenticationRefreshedEvent event) {
        // With no workspace selected there is nothing to refresh; otherwise permissions are
        // requested by the workspace's group id, and the answer comes back as a Permissions event.
        if (AppUserSettings.INSTANCE.getSelectedWorkspace() != null) {
        	EventBus.post(new GetWorkspacePermissionsEvent(AppUserSettings.INSTANCE.getSelectedWorkspace().getGroupId()));
        }
    }

    @Subscribe
    public void handleWorkspacePermissionsUpdate(Permissions event) {
        // Replaces the whole list and then saves it, so a later instance built with the same
        // filename loads it again.
        mPermissions = event.getPermissionList();

        // tracking Permissions updated analytics
        UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PERMISSIONS_UPDATED);

        savePermissions();
    }

    private void savePermissions(){
		try {
			// saving permissions in the "session" section
			EncryptedStorage.saveObject(mEncryptedStorageFilename, mPermissions, EncryptedStorage.StorageArea.Session);
		} catch (Exception e) {
			UsageAnalytics.logThrowable(e, true);
		}
    }

    @Subscribe
    public void handleWorkspacePermissionsUpdateError(ErrorEvent errorEvent) {
        // when an error occurs to get last workspace permissions ...
        if (errorEvent.getErrorRequestType() == ErrorEvent.ErrorRequestType.GET_PERMISSIONS) {
            // tracking Permissions failed usage analytics
            UsageAnalytics.logEvent(UsageAnalytics.EventKeys.PERMISSIONS_FAILED);
        }
    }

    /**
     * Returns the resource ids of the first permission whose title matches the type's string, or
     * an empty list when nothing is loaded or no title matches; for example, a loaded permission
     * titled "publish_replies" with ids ["a","*"] gives that list for PublishReplies.
     */
    public ArrayList<String> getResourceIdsForPermission(PermissionType type) {
        ArrayList<String> permissions = new ArrayList<String>();
        if (mPermissions == null) {
            return permissions;
        }
        for (Permission permission : mPermissions) {
            // type must not be null here; only hasAccessToPermissionForResource checks for a null
            // type before calling this method.
            if (permission.getTitle().equals(type.toString())) {
                permissions = permission.getResourceIds();
                break;
            }
        }
        return permissions;
    }

    /**
     * A linear scan that stops at the first entry equal to the id or equal to the wildcard.
     */
    private boolean isResourceIdInListOfResources(ArrayList<String> resourceIdsPermissions, String resourceId) {
        for (String id : resourceIdsPermissions) {
            if (id.equals(resourceId) || id.equals(PERMISSION_ALLRESOURCES_AVAILABLE_SYMBOL)) {
                return true;
            }
        }
        return false;
    }
}
