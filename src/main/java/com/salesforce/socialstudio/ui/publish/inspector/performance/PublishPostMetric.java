package com.salesforce.socialstudio.ui.publish.inspector.performance;

/**
 * One metric row: a display name and its already formatted value.
 */
public class PublishPostMetric {

    private String mName;
    private String mValue;

    public PublishPostMetric(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

}
