package com.salesforce.socialstudio.core.rest.services.engage.workflow;

import com.salesforce.socialstudio.core.rest.BaseEvent;

import java.net.URLEncoder;
import java.util.List;

/**
 * Event class to set Engage Workflow parameters.
 *
 */
public class SetEngageWorkflowEvent extends BaseEvent {

    /**
     * Holds the workflow types.
     */
    public enum workflowType {
        /**
         * Each constant maps to one branch in EngageWorkflowServiceEventHandler. A constant
         * without a branch falls to default and sends nothing.
         */
        ASSIGNMENT,
        CLASSIFICATION,
        PRIORITY,
        SENTIMENT,
        CREATE_NOTE,
        CREATE_NOTE_REPLY,
        STATUS,
        POST_LABELS,
        POST_LABELS_DELETE,
        HIDE,
        UNHIDE,
    }

    /**
     * Holds the workflow type.
     */
    private workflowType mWorkflowType;

    /**
     * Holds the post id.
     */
    private String mPostId;

    /**
     * Holds the topic id.
     */
    private String mTopicId;

    /**
     * Holds the topic ids.
     */
    private List<Long> mTopicIds;

    /**
     * Holds the workflow value.
     */
    private String mWorkflowValue;

    /**
     * Holds the workflow name.
     */
    private String mWorkflowName;

    /**
     * Constructor for SetEngageWorkflowEvent.
     *
     * @param workflowType
     * @param workflowValue
     */
    public SetEngageWorkflowEvent(workflowType workflowType, String workflowValue) {
        // This constructor stores the value unencoded and leaves the post id null.
        this.mWorkflowType = workflowType;
        this.mWorkflowValue = workflowValue;
        try {
            this.mWorkflowValue = workflowValue;
        } catch (Exception e) {

        }
    }

    /**
     * Constructor for SetEngageWorkflowEvent.
     *
     * @param workflowType
     * @param postId
     * @param workflowValue
     */
    public SetEngageWorkflowEvent(workflowType workflowType, String postId, String workflowValue) {
        this.mWorkflowType = workflowType;
        this.mPostId = postId;
        this.mWorkflowValue = workflowValue;
        try {
            // The raw value is stored first so the field keeps it if encoding throws; a null value
            // stays null. Form encoding turns "a b&c" into "a+b%26c".
            this.mWorkflowValue = URLEncoder.encode(workflowValue, "UTF-8");
        } catch (Exception e) {

        }
    }

    /**
     * Constructor for SetEngageWorkflowEvent.
     *
     * @param workflowType
     * @param postId
     * @param workflowValue
     * @param encode
     */
    public SetEngageWorkflowEvent(workflowType workflowType, String postId, String workflowValue, boolean encode) {
        this.mWorkflowType = workflowType;
        this.mPostId = postId;
        this.mWorkflowValue = workflowValue;

        // With encode false the value is kept exactly as given, for callers that need it raw or
        // have already encoded it.
        if (encode) {
            try {
                this.mWorkflowValue = URLEncoder.encode(workflowValue, "UTF-8");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Constructor for SetEngageWorkflowEvent.
     *
     * @param workflowType
     * @param postId
     * @param topicId
     * @param workflowValue
     */
    public SetEngageWorkflowEvent(workflowType workflowType, String postId, String topicId, String workflowValue) {
        this.mWorkflowType = workflowType;
        this.mPostId = postId;
        this.mTopicId = topicId;
        this.mWorkflowValue = workflowValue;
        try {
            // Only this constructor sets the single topic id, which the sentiment call reads.
            this.mWorkflowValue = URLEncoder.encode(workflowValue, "UTF-8");
        } catch (Exception e) {

        }
    }

    /**
     * Constructor for SetEngageWorkflowEvent.
     *
     * @param workflowType
     * @param postId
     * @param topicIds
     * @param workflowValue
     * @param workflowName
     */
    public SetEngageWorkflowEvent(workflowType workflowType, String postId, List<Long> topicIds, String workflowValue, String workflowName) {
        this.mWorkflowType = workflowType;
        this.mPostId = postId;
        this.mTopicIds = topicIds;
        this.mWorkflowValue = workflowValue;
        try {
            this.mWorkflowValue = URLEncoder.encode(workflowValue, "UTF-8");
        } catch (Exception e) {

        }
        // The name is stored as given; only the value is encoded.
        this.mWorkflowName = workflowName;
    }

    /**
     * Constructor for SetEngageWorkflowEvent.
     *
     * @param workflowType
     * @param postId
     * @param topicIds
     */
    public SetEngageWorkflowEvent(workflowType workflowType, String postId, List<Long> topicIds) {
        // No workflow value is set, so it stays null. This suits hide and unhide, which read only
        // the post id and topic ids.
        this.mWorkflowType = workflowType;
        this.mPostId = postId;
        this.mTopicIds = topicIds;
    }

    /**
     * Gets the workflow type.
     *
     * @return
     */
    public workflowType getWorkflowType() {
        return mWorkflowType;
    }

    /**
     * Gets the target post Id.
     *
     * @return
     */
    public String getPostId() {
        return mPostId;
    }

    /**
     * Gets the target topic Id.  Only applicable for sentiment events.
     *
     * @return
     */
    public String getTopicId() {
        return mTopicId;
    }

    /**
     * Gets the workflow value.
     *
     * @return
     */
    public String getWorkflowValue() {
        return mWorkflowValue;
    }

    /**
     * Gets the topic ids.
     *
     * @return
     */
    public List<Long> getTopicIds() {
        return mTopicIds;
    }

    /**
     * Gets the workflow name.
     *
     * @return
     */
    public String getWorkflowName() {
        return mWorkflowName;
    }
}
