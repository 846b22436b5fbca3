/*
 * Models the root Workflow document as a lookup of the choices a workflow offers: engagement
 * types, classification types, sentiment values and priority levels. Each section is an optional
 * child element mapped to its own list wrapper. The getters return those wrappers exactly as
 * Simple XML filled them, so reaching an entry takes two steps, first the section and then its
 * list.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name binds this class to a top-level Workflow element when Simple XML reads the whole
 * document.
 */
@Root(name = "Workflow")
public class WorkflowLookup implements Serializable {

    /**
     * Every section is optional, so any getter here may return null when its element is absent;
     * callers must check for that before reaching the inner list.
     */
    @Element(name = "EngagementTypes", required = false)
    private EngagementTypes mEngagementTypes;
    @Element(name = "ClassificationTypes", required = false)
    private ClassificationTypes mClassificationTypes;
    @Element(name = "SentimentValues", required = false)
    private SentimentValues mSentimentValues;
    @Element(name = "PriorityLevels", required = false)
    private PriorityLevels mPriorityLevels;

    public PriorityLevels getPriorityLevels() {
        return mPriorityLevels;
    }

    /**
     * @return The ClassificationTypes
     */
    public ClassificationTypes getClassificationTypes() {
        return mClassificationTypes;
    }

    /**
     * @return The EngagementTypes
     */
    public EngagementTypes getEngagementTypes() {
        return mEngagementTypes;
    }

    /**
     * @return The SentimentValues
     */
    public SentimentValues getSentimentValues() {
        return mSentimentValues;
    }
}
