/*
 * Holds a display name and the metric list that one performance grid shows; the list is kept by
 * reference, not copied.
 */
package com.salesforce.socialstudio.ui.publish.inspector.performance;

import java.util.List;

public class PublishInspectorPerformanceMetricsSet {

    private String mName;
    private List<PublishPostMetric> mMetrics;

    public PublishInspectorPerformanceMetricsSet(String name, List<PublishPostMetric> metrics) {
        super();
        mName = name;
        mMetrics = metrics;
    }

    public String getName() {
        return mName;
    }

    public List<PublishPostMetric> getMetrics() {
        return mMetrics;
    }

}
