/*
 * Pairs a workflow name with a value, both strings fixed at construction.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts.helper;

public class EngagePostSimpleWorkflow {
    private String mWorkflowName;
    private String mWorkflowValue;

    /**
     * No setters follow, so both references stay as given here.
     */
    public EngagePostSimpleWorkflow(String workflowName, String workflowValue) {
        mWorkflowName = workflowName;
        mWorkflowValue = workflowValue;
    }

    public String getName() {
        return mWorkflowName;
    }

    public String getValue() {
        return mWorkflowValue;
    }
}
