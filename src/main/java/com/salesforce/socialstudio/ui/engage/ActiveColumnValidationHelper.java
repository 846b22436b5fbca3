/*
 * Checks whether every topic filter of the active engage column matches a known topic id. The
 * result is true when all filters match managed-account topics, or when all match topic profiles.
 * Each check counts the filters whose numeric id, written as a decimal string, equals some
 * candidate's string id. It then compares that count to the list size. A null filter list passes,
 * and so does an empty one, since 0 equals 0.
 */
package com.salesforce.socialstudio.ui.engage;

import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnTopicFilter;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.models.topics.Topic;
import com.salesforce.socialstudio.core.rest.models.topics.Topics;

import java.util.List;

public class ActiveColumnValidationHelper {

    public static boolean isValid(SocialProperties socialProperties, Topics topics, List<EngageColumnTopicFilter> activeColumnTopicFilters) {
        // Short-circuits, so topic profiles are checked only when the managed-account check fails.
        return validateManagedAccounts(socialProperties, activeColumnTopicFilters) ||
               validateTopicProfiles(topics, activeColumnTopicFilters);
    }

    private static boolean validateManagedAccounts(SocialProperties socialProperties, List<EngageColumnTopicFilter> activeColumnTopicFilters) {

        if (activeColumnTopicFilters == null) {
            return true;
        }

        int countMatch = 0;
        for (EngageColumnTopicFilter engageColumnTopicFilter : activeColumnTopicFilters) {

            for (SocialProperty socialProperty : socialProperties.getSocialProperties()) {

                // Ids are compared as text: filter id 12 becomes "12". For example, filters 12 and
                // 34 against topic ids "12" and "99" count 1 of 2, so this check fails.
                if (Long.toString(engageColumnTopicFilter.getTopicFilterId()).equals(socialProperty.getTopic().getId())) {
                    countMatch++;
                    // Stopping at the first match counts each filter at most once, even if several
                    // properties share a topic id, so the count never exceeds the list size.
                    break;
                }
            }
        }

        return countMatch == activeColumnTopicFilters.size();
    }

    private static boolean validateTopicProfiles(Topics topics, List<EngageColumnTopicFilter> activeColumnTopicFilters) {

        if (activeColumnTopicFilters == null) {
            return true;
        }

        int countMatch = 0;
        for (EngageColumnTopicFilter engageColumnTopicFilter : activeColumnTopicFilters) {

            for (Topic topic : topics.getTopics()) {

                if (Long.toString(engageColumnTopicFilter.getTopicFilterId()).equals(topic.getId())) {
                    countMatch++;
                    break;
                }
            }
        }

        return countMatch == activeColumnTopicFilters.size();
    }

}
