/*
 * Answers permission questions for engage screens about two permission types, showing media
 * actions and publishing replies, using the app-wide AppUserSettings singleton. For each type
 * there is a check for access across all resources and checks for entitled accounts by media type
 * or by property list. There is also a list of entitled account ids. The account checks delegate
 * to the inherited areAccountsAvailableThroughPermissions and getAvailableAccountIds; only actions
 * also offer a check by a single property id.
 */
package com.salesforce.socialstudio.ui.engage;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.service.permission.manager.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class EngagePermissionsHelper extends PermissionHelper {

    public static boolean hasAllActionPermissions() {

        return AppUserSettings.INSTANCE
            .getWorkspacePermissionManager()
            .hasAccessToPermissionForAllResources(PermissionManager.PermissionType.ShowMediaActionsSocialAccount);
    }

    public static boolean areActionAccountsAvailableThroughPermissions(SocialProperties.MediaType mediaType) {

        // Resolves the media type to the user's social properties of that type and reuses the list
        // overload.
        return areActionAccountsAvailableThroughPermissions(AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(mediaType));
    }

    /**
     * Checks only the one property found by id. An id with no matching property returns false
     * without calling the permission check.
     */
    public static boolean areActionAccountsAvailableThroughPermissions(String postSocialPropertyId) {

        boolean isAccountEntitled = false;
        List<SocialProperty> socialProperties = new ArrayList<>();

        if (AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertyById(postSocialPropertyId) != null) {
            socialProperties.add(AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertyById(postSocialPropertyId));
            isAccountEntitled = areActionAccountsAvailableThroughPermissions(socialProperties);
        }

        return isAccountEntitled;
    }

    public static boolean areActionAccountsAvailableThroughPermissions(List<SocialProperty> socialProperties) {

        boolean areAccountsEntitled = areAccountsAvailableThroughPermissions(PermissionManager.PermissionType.ShowMediaActionsSocialAccount, socialProperties);

        return areAccountsEntitled;
    }

    public static List<Long> getAvailableActionAccountIds(SocialProperties.MediaType mediaType) {

        // Returns the ids of accounts of that media type entitled to show media actions, as
        // decided by the inherited helper.
        return getAvailableAccountIds(PermissionManager.PermissionType.ShowMediaActionsSocialAccount,
            AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(mediaType));
    }

    public static boolean hasAllReplyPermissions() {

        return AppUserSettings.INSTANCE
            .getWorkspacePermissionManager()
            .hasAccessToPermissionForAllResources(PermissionManager.PermissionType.PublishReplies);
    }

    public static boolean areReplyAccountsAvailableThroughPermissions(SocialProperties.MediaType mediaType) {

        // Same resolution as the action check, but tested against the publish-replies permission.
        return areReplyAccountsAvailableThroughPermissions(AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(mediaType));
    }

    public static boolean areReplyAccountsAvailableThroughPermissions(List<SocialProperty> socialProperties) {

        boolean areAccountsEntitled = areAccountsAvailableThroughPermissions(PermissionManager.PermissionType.PublishReplies, socialProperties);

        return areAccountsEntitled;
    }

    public static List<Long> getAvailableReplyAccountIds(SocialProperties.MediaType mediaType) {

        return getAvailableAccountIds(PermissionManager.PermissionType.PublishReplies,
            AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(mediaType));
    }
}
