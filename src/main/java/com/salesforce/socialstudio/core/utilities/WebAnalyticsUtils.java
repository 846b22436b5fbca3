/*
 * Builds web-analytics query strings for published posts and merges parameter lists. Four factory
 * methods return new lists of fixed keys with literal or bracketed placeholder values, and
 * getWebAnalyticsString joins a list into a ?key=value&... suffix. combineWebAnalytics merges one
 * list into another by key, appending new keys and folding values of shared keys into
 * comma-separated lists.
 */
package com.salesforce.socialstudio.core.utilities;

import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostWebAnalytic;

import java.util.ArrayList;
import java.util.List;

public class WebAnalyticsUtils {

    public static String getWebAnalyticsString(List<PublishPostWebAnalytic> params) {

        StringBuilder webAnalyticsString = new StringBuilder();

        // Null or empty input gives an empty string, not a lone "?".
        if (params != null && params.size() > 0) {

            webAnalyticsString.append("?");

            for (PublishPostWebAnalytic publishPostWebAnalytic : params) {

                // Before the first pair only "?" is present, so the & goes between pairs only.
                // Keys and values are appended as given: utm_medium=social then cm_cat=x gives
                // ?utm_medium=social&cm_cat=x.
                if (webAnalyticsString.length() > 1) {
                    webAnalyticsString.append("&");
                }

                webAnalyticsString.append(publishPostWebAnalytic.getKey());
                webAnalyticsString.append("=");
                webAnalyticsString.append(publishPostWebAnalytic.getValue());
            }

            return webAnalyticsString.toString();
        }

        return "";

    }

    /**
     * Bracketed values are kept as literal text; nothing in this class substitutes them.
     */
    public static List<PublishPostWebAnalytic> getGoogleAnalyticsParams() {

        List<PublishPostWebAnalytic> webAnalyticsParams = new ArrayList<>();

        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_source", "[social_network]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_medium", "social"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_campaign", "[labels]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_term", ""));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_content", ""));

        return webAnalyticsParams;

    }

    public static List<PublishPostWebAnalytic> getCoremetricsParams() {

        List<PublishPostWebAnalytic> webAnalyticsParams = new ArrayList<>();

        webAnalyticsParams.add(new PublishPostWebAnalytic("cm_pla", ""));
        webAnalyticsParams.add(new PublishPostWebAnalytic("cm_cat", "[social_network]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("cm_ven", ""));
        webAnalyticsParams.add(new PublishPostWebAnalytic("cm_ite", "[labels]"));

        return webAnalyticsParams;

    }

    public static List<PublishPostWebAnalytic> getWebTrendParams() {

        List<PublishPostWebAnalytic> webAnalyticsParams = new ArrayList<>();

        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_source", "[social_network]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_medium", "social"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_campaign", "[labels]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("date", "[date(Y-m-DD)]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("utm_kxconfid", ""));

        return webAnalyticsParams;

    }

    public static List<PublishPostWebAnalytic> getDMPParams() {

        List<PublishPostWebAnalytic> webAnalyticsParams = new ArrayList<>();

        webAnalyticsParams.add(new PublishPostWebAnalytic("WT.mc_n", "[workspace_name]"));
        webAnalyticsParams.add(new PublishPostWebAnalytic("WT.mc_t", "[social_network]"));

        return webAnalyticsParams;

    }


    /*
    Returns a combined list of outgoing analytics + any additional ones
    to add.
     */
    public static List<PublishPostWebAnalytic> combineWebAnalytics(List<PublishPostWebAnalytic> outgoing, List<PublishPostWebAnalytic> additionalAnalytics) {

        final String COMMA = ",";

        // combined shares outgoing's element objects, so values updated below change those objects
        // in both lists. Only keys absent from outgoing get new objects.
        List<PublishPostWebAnalytic> combined = new ArrayList<>(outgoing);

        for (PublishPostWebAnalytic additionalAnalytic : additionalAnalytics) {

            boolean addNew = true;

            // Only outgoing is searched, not entries added during this call, so two additional
            // entries with the same new key are both appended.
            for (PublishPostWebAnalytic existingAnalytic : outgoing) {

                if (additionalAnalytic.getKey().equals(existingAnalytic.getKey())) {

                    addNew = false;

                    // An empty or null existing value is replaced outright.
                    if (android.text.TextUtils.isEmpty(existingAnalytic.getValue())) {

                        existingAnalytic.setValue(additionalAnalytic.getValue());
                    } else {

                        // The existing value is treated as a comma-separated list, and the new
                        // value is appended only if no element equals it. With existing a,b,
                        // adding b leaves a,b, while adding c gives a,b,c.
                        if (!existingAnalytic.getValue().equals(additionalAnalytic.getValue()) /* if no match */
                                && !existingAnalytic.getValue().contains(COMMA + additionalAnalytic.getValue() + COMMA) /* if not in the middle */
                                && !existingAnalytic.getValue().startsWith(additionalAnalytic.getValue() + COMMA) /* if not at the beginning */
                                && !existingAnalytic.getValue().endsWith(COMMA + additionalAnalytic.getValue()) /* if not at the end */) {

                            existingAnalytic.setValue(existingAnalytic.getValue() + COMMA + additionalAnalytic.getValue());
                        }
                    }
                }
            }

            // A new object is added, so later edits to it do not reach the additionalAnalytics
            // entry.
            if (addNew) {
                combined.add(new PublishPostWebAnalytic(additionalAnalytic.getKey(), additionalAnalytic.getValue()));
            }
        }

        return combined;
    }
}
