package com.salesforce.socialstudio.ui.engage;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.service.permission.manager.PermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper Class to filter user's accounts through workspace permissions
 */
public class PermissionHelper {

    /**
     * Returns true if the user has permission through the WorkspacePermissionManager to view any of
     * the accounts in the list of SocialProperties provided
     * @param permissionType - The permission type
     * @param userSocialProperties - The list of accounts the user has
     * @return true if the user has permission through the WorkspacePermissionManager to view any of
     * the accounts in the list of SocialProperties provided
     */
    protected static boolean areAccountsAvailableThroughPermissions(PermissionManager.PermissionType permissionType, List<SocialProperty> userSocialProperties) {
        // Blanket access for this permission type returns true at once, even when the user has no
        // accounts at all.
        if (AppUserSettings.INSTANCE.getWorkspacePermissionManager().hasAccessToPermissionForAllResources(permissionType)) {
            return true;
        } else {
            List<String> accountIds =
                    AppUserSettings.INSTANCE.getWorkspacePermissionManager().getResourceIdsForPermission(permissionType);

            // Matching is by string id equality. An empty resource list or an empty user list
            // gives false.
            for (String accountId : accountIds) {
                for(SocialProperty userSocialProperty : userSocialProperties)
                    if (userSocialProperty.getId().equals(accountId)) {
                        return true;
                    }
            }
        }

        return false;
    }

    /**
     * Get a list of accounts (as longs) that the user has permission to view through the WorkspacePermissionManager
     * @param permissionType - The permission type
     * @param userSocialProperties - The list of accounts the user has
     * @return - A list of accounts (as longs) that the user has permission to view
     */
    protected static List<Long> getAvailableAccountIds(PermissionManager.PermissionType permissionType, List<SocialProperty> userSocialProperties) {

        List<Long> accountIds = new ArrayList<>();

        // The all-resources check does not depend on the property, yet it runs again for every
        // property.
        for (SocialProperty socialProperty : userSocialProperties) {
            if (AppUserSettings.INSTANCE.getWorkspacePermissionManager().hasAccessToPermissionForAllResources(permissionType)) {
                // Each id must parse as a decimal long, or NumberFormatException is thrown. Output
                // keeps the order of userSocialProperties.
                accountIds.add(Long.parseLong(socialProperty.getId()));
            } else {
                List<String> accountIdsForPermission =
                        AppUserSettings.INSTANCE.getWorkspacePermissionManager().getResourceIdsForPermission(permissionType);

                for (String accountId : accountIdsForPermission) {
                    if (socialProperty.getId().equals(accountId)) {
                        accountIds.add(Long.parseLong(socialProperty.getId()));
                        // Stopping at the first match adds each property at most once, even when
                        // the permission list repeats an id.
                        break;
                    }
                }
            }
        }
        return accountIds;
    }

    /**
     * Get a list of all SocialProperties the user has permission to view through the WorkspacePermissionManager
     * @param permissionType - The permission type
     * @param userSocialProperties - The list of accounts the user has
     * @return - The list of accounts the user has permission to view through the WorkspacePermissionManager
     */
    protected static List<SocialProperty> getAvailableSocialProperties(PermissionManager.PermissionType permissionType, List<SocialProperty> userSocialProperties) {

        List<SocialProperty> socialProperties = new ArrayList<>();

        // This is the same filter as getAvailableAccountIds, but it keeps the SocialProperty
        // objects, so ids need not be numeric.
        for (SocialProperty socialProperty : userSocialProperties) {
            if (AppUserSettings.INSTANCE.getWorkspacePermissionManager().hasAccessToPermissionForAllResources(permissionType)) {
               socialProperties.add(socialProperty);
            } else {
                List<String> accountIdsForPermission =
                        AppUserSettings.INSTANCE.getWorkspacePermissionManager().getResourceIdsForPermission(permissionType);

                for (String accountId : accountIdsForPermission) {
                    if (socialProperty.getId().equals(accountId)) {
                        socialProperties.add(socialProperty);
                        break;
                    }
                }
            }
        }
        return socialProperties;
    }
}
