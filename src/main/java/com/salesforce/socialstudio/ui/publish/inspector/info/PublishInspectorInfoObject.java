package com.salesforce.socialstudio.ui.publish.inspector.info;

/**
 * One info row of the publish inspector: a title and its description.
 */
public class PublishInspectorInfoObject {

    private String mTitle;
    private String mDescription;

    public PublishInspectorInfoObject(String title, String description) {
        mTitle = title;
        mDescription = description;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

}
