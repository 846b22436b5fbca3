/*
 * Maps one event element of a workflow feed onto fields through Simple XML: attributes say who
 * acted and when, and child elements say what changed. The attributes carry no required flag, so
 * Simple XML treats them as mandatory and fails the read when one is missing. Every element except
 * description is optional. Nested level, assigned-to, engagement, classification and note elements
 * are each read into their own types, and the Type enum pairs event kinds with text names.
 */
package com.salesforce.socialstudio.core.rest.models.engage.workflow;

import com.salesforce.socialstudio.core.rest.models.engage.workflow.assignment.EngageWorkflowUpdateAssignedTo;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.classification.EngageWorkflowUpdateClassification;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.note.EngageWorkflowUpdateNote;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.priority.EngageWorkflowUpdateLevel;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.status.EngageWorkflowUpdateEngagement;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class EngageWorkflowUpdateEvent {

    @Attribute(name="type")
    private String mType;

    @Attribute(name="userid")
    private String mUserId;

    @Attribute(name="name")
    private String mUsername;

    @Attribute(name="email")
    private String mEmail;

    @Attribute(name="timestamp")
    private String mTimestamp;

    @Attribute(name="ADTepoch")
    private String mEpoch;

    @Attribute(name="blogpostid")
    private String mPostId;

    /**
     * Read as CDATA text, and required, unlike the child elements below it.
     */
    @Element(data = true, name="description")
    private String mDescription;

    @Element(name="level", required = false)
    private EngageWorkflowUpdateLevel mLevel;

    /**
     * Optional id element, null when it is absent, and separate from the post id held in the
     * blogpostid attribute.
     */
    @Element(name="id", required = false)
    private String mId;

    /**
     * Optional primitives fall back to false or 0 when their element is absent, so a missing value
     * cannot be told apart from a real zero.
     */
    @Element(name = "deleted", required = false)
    private boolean    mDeleted;

    @Element(name="deletorName", required = false)
    private String    mDeletorName;

    @Element(name="postStatusId", required = false)
    private int        mPostStatusId;

    @Element(name = "value", required = false)
    private String mValue;

    @Element(name="topicFilterId", required = false)
    private long mTopicFilterId;

    @Element(name="topicFilterName", required = false)
    private String mTopicFilterName;

    /**
     * Each of these stays null unless its element is present, so callers must check before using
     * it.
     */
    @Element(name = "assignedTo", required = false)
    private EngageWorkflowUpdateAssignedTo mAssignedTo;

    @Element(name = "engagementType", required = false)
    private EngageWorkflowUpdateEngagement mEngagement;

    @Element(name = "classificationType", required = false)
    private EngageWorkflowUpdateClassification mClassification;

    @Element(name = "noteType", required = false)
    private EngageWorkflowUpdateNote mNote;

    @Element(name = "widgetKeyword", required = false)
    private String mWidgetKeyword;

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Returns the raw attribute string, and nothing in this class parses it into a number.
     */
    public String getEpoch() {
        return mEpoch;
    }

    public boolean getIsDeleted() {
        return mDeleted;
    }

    public String getDeletorName() {
        return mDeletorName;
    }

    public EngageWorkflowUpdateLevel getLevel() {
        return mLevel;
    }

    public String getValue() {
        return mValue;
    }

    public long getTopicFilterId() {
        return mTopicFilterId;
    }

    public String getTopicFilterName() {
        return mTopicFilterName;
    }

    public EngageWorkflowUpdateAssignedTo getAssignedTo() {
        return mAssignedTo;
    }

    public EngageWorkflowUpdateEngagement getEngagementType() {
        return mEngagement;
    }

    public EngageWorkflowUpdateClassification getClassification() {
        return mClassification;
    }

    public EngageWorkflowUpdateNote getNote() {
        return mNote;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getPostStatusId() {
        return mPostStatusId;
    }

    /**
     * Pairs each of the eight constants with a text name that getType returns.
     */
    public enum Type {
        PRIORITY("BlogPostPriority"),
        CLASSIFICATION("BlogPostClassification"),
        ASSIGNMENT("BlogPostAssignment"),
        STATUS("BlogPostEngagement"),
        SENTIMENT("BlogPostSentiment"),
        POST_LABEL("BlogPostNote"),
        AUTHOR_LABEL("AuthorNote"),
        BLOG_POST_PSE("BlogPostPSE");

        private String mType;

        Type(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }

}
