package com.salesforce.socialstudio.ui.publish;

import com.salesforce.socialstudio.core.AppUserSettings;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTarget;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.service.permission.manager.PermissionManager;
import com.salesforce.socialstudio.ui.engage.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies PermissionHelper filtering to publish permissions, both for replying and for deleting.
 */
public class PublishPermissionHelper extends PermissionHelper {
    /**
     * Get all accounts for which the user has permission to reply to on publish for a specified network
     * @param network the network
     * @return THe list of account IDs for which the user has permission to reply to on publish for the network
     */
    public static List<Long> getAvailableReplyAccountIds(SocialProperties.MediaType network) {
        // Replying requires PublishMessage, and only the given network's social properties are
        // considered.
        return getAvailableAccountIds(PermissionManager.PermissionType.PublishMessage,
                AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(network));
    }

    /**
     * Get all accounts for which the user has permission to reply to on publish for a specified network
     * @param network the network
     * @return The list of accounts for which the user has permission to reply to on publish for the network
     */
    public static List<SocialProperty> getAvailableReplyAccounts(SocialProperties.MediaType network) {
        return getAvailableSocialProperties(PermissionManager.PermissionType.PublishMessage,
                AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertiesBy(network));
    }

    /**
     * Get list of SocialProperties that are targets of 'post' and are accounts for which the user has permission to reply to on publish
     * @param post The post
     * @param network the network
     * @return The list of SocialProperties
     */
    public static List<SocialProperty> getAvailableAccountsByPost(PublishPost post, SocialProperties.MediaType network){
        List<SocialProperty> socialProperties = new ArrayList<>();
        // The permitted list is computed once before the loop, so each target needs only a
        // membership check.
        List<SocialProperty> hasPermissionList = getAvailableReplyAccounts(network);

        // The post must be non-null. If it has no targets, the result is an empty list.
        if (post.getTargets() != null) {
            for (PublishPostTarget account : post.getTargets()) {
                String type = account.getAuthProviderType();
                // Only targets whose auth provider type is exactly "socialproperty"
                // (case-sensitive) are resolved. All other types are skipped.
                if (type != null && type.equals("socialproperty")) {
                    // A target whose ID matches no known social property is skipped.
                    SocialProperty accountInfo = AppUserSettings.INSTANCE.getSocialProperties().getSocialPropertyById(account.getAuthProviderId());
                    if (accountInfo != null) {
                        // Membership uses List.contains, so it depends on SocialProperty.equals.
                        // Duplicate targets produce duplicate entries, because nothing removes
                        // them.
                        if (hasPermissionList.contains(accountInfo))
                            socialProperties.add(accountInfo);
                    }
                }
            }
        }

        return socialProperties;
    }

    /**
     * Get accounts for which the user has permission to delete posts on publish
     * @return The list of accounts
     */
    public static List<SocialProperty> getAccountsForPostDelete() {
        // Delete checks a different permission from reply and covers properties on every network,
        // not just one.
        return getAvailableSocialProperties(PermissionManager.PermissionType.DeletePostsAndCommentsSocialAccount,
                AppUserSettings.INSTANCE.getSocialProperties().getSocialProperties());
    }
}
