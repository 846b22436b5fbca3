/*
 * Maps the workflow_events root of a feed: its since and epoch attributes and the post entries
 * listed directly under it.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "workflow_events")
public class EngageWorkflowUpdates {

    @Attribute(name="since")
    private String mSince;

    @Attribute(name="epochsince")
    private String mEpochSince;

    @Attribute(name="epochcurrent")
    private String mEpochCurrent;

    /**
     * Optional, so a feed without posts leaves this list null rather than empty.
     */
    @ElementList(inline = true, required = false, entry = "post")
    private List<EngageWorkflowUpdate> mPosts;

    public List<EngageWorkflowUpdate> getPosts() {
        return mPosts;
    }

    public String getEpochCurrent() {
        return mEpochCurrent;
    }

}
