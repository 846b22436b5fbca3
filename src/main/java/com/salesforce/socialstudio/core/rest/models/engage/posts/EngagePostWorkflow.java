package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.util.Date;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
/** Represents the post workflow */
public class EngagePostWorkflow
{
    /** The unique identifer for the workflow. */
    @SerializedName("id")
    private String mWorkflowId;

    /** The name of the worklflow */
    @SerializedName("title")
    private String mWorkflowName;

    /** The user information of the the user who created the workflow. */
    @SerializedName("createdBy")
    private EngagePostUserInformation mCreatedBy;

    /** The content of the post workflow. */
    @SerializedName("content")
    private EngagePostWorkflowContent mContent;

    /** The date that the post workflow was updated, as a string. */
    @SerializedName("updated")
    private String mUpdatedDateString;

    /** The date and time when the post workflow was updated. */
    private Date mUpdatedDate;


    /**
     * Default constructor for {@link EngagePostWorkflow}
     *
     * @param workflowId                    {@link String} The unique identifer for the workflow.
     * @param workflowName                  {@link String} The name of the worklflow.
     * @param createdBy                     {@link EngagePostUserInformation} The user information of teh user who created the worklow.
     * @param content                       {@link EngagePostWorkflowContent} The content of the post workflow
     * @param updatedDateString             {@link String} The date the post workflow was updated, as a string
     * @param updatedDate                   {@link Date} The date the post workflow was updated
     */
    @ParcelConstructor
    EngagePostWorkflow(@ParcelProperty("mWorkflowId") String workflowId,
                       @ParcelProperty("mWorkflowName") String workflowName,
                       @ParcelProperty("mCreatedBy") EngagePostUserInformation createdBy,
                       @ParcelProperty("mContent") EngagePostWorkflowContent content,
                       @ParcelProperty("mUpdatedDateString") String updatedDateString,
                       @ParcelProperty("mUpdatedDate") Date updatedDate)
    {
        // Both the raw string and the date are kept, so an instance read from a parcel comes back
        // with its date already set.
        mWorkflowId = workflowId;
        mWorkflowName = workflowName;
        mCreatedBy = createdBy;
        mContent = content;
        mUpdatedDateString = updatedDateString;
        mUpdatedDate = updatedDate;
    }

    /**
     * mWorkflowId and mUpdatedDateString stay null. getUpdatedDate returns the given date as is,
     * unless it is null, in which case it parses the null string.
     */
    public EngagePostWorkflow(String workflowName, EngagePostUserInformation createdBy, EngagePostWorkflowContent content, Date updatedDate)
    {
        mWorkflowName = workflowName;
        mCreatedBy = createdBy;
        mContent = content;
        mUpdatedDate = updatedDate;
    }

    /**
     * Same as the four-argument form but with an id. Note that the name comes before the id here,
     * unlike in the parcel constructor.
     */
    public EngagePostWorkflow(String workflowName, String workflowId, EngagePostUserInformation createdBy, EngagePostWorkflowContent content, Date updatedDate)
    {
        mWorkflowName = workflowName;
        mWorkflowId = workflowId;
        mCreatedBy = createdBy;
        mContent = content;
        mUpdatedDate = updatedDate;
    }

    /**
     * Gets the unique identifer for the workflow.
     *
     * @return The unique identifer for the workflow.
     */
    @ParcelProperty("mWorkflowId")
    public String getWorkflowId()
    {
        return mWorkflowId;
    }

    /**
     * The name of the worklflow.
     *
     * @return The name of the worklflow.
     */
    @ParcelProperty("mWorkflowName")
    public String getWorkflowName()
    {
        return mWorkflowName;
    }

    /**
     * The user information of teh user who created the workflow.
     *
     * @return {@link EngagePostUserInformation} The user information of teh user who created the workflow.
     */
    @ParcelProperty("mCreatedBy")
    public EngagePostUserInformation getCreatedBy()
    {
        return mCreatedBy;
    }

    /**
     * Gets the content of the post workflow.
     *
     * @return {@link EngagePostWorkflowContent} The content of the post workflow.
     */
    @ParcelProperty("mContent")
    public EngagePostWorkflowContent getContent()
    {
        return mContent;
    }

    /**
     * Gets the date that the post workflow was updated, as a string.
     *
     * @return The date that the post workflow was updated, as a string.
     */
    @ParcelProperty("mUpdatedDateString")
    public String getUpdatedDateString()
    {
        return mUpdatedDateString;
    }

    /**
     * Gets the date and time when the post workflow was updated, parsing it from the string on first use.
     *
     * @return The date and time when the post workflow was updated.
     */
    @ParcelProperty("mUpdatedDate")
    public Date getUpdatedDate()
    {
        // The date is parsed lazily and cached. If the result is null, the next call parses again.
        // Parceling and hashCode both call this, so either can fill the cache.
        if (mUpdatedDate == null)
        {
            mUpdatedDate = SocialStudioDateConverter.getDateFromString(mUpdatedDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_ENGAGE_POST);
        }
        return mUpdatedDate;
    }

    @Override
    public int hashCode() {
        // A null content is hashed as null rather than dereferenced.
        String contentValue = getContent() != null ? getContent().getValue() : null;
        // Only the name, creator id, updated date and content value feed the hash. The workflow id
        // and the raw date string do not.
        return Objects.hash(mWorkflowName, getCreatedById(), getUpdatedDate(), contentValue);
    }

    /** Gets the creator's user id, or null when there is no creator information. */
    private String getCreatedById() {
        return mCreatedBy != null ? mCreatedBy.getUserId() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // For exact EngagePostWorkflow instances, equality is decided by comparing the values
        // that feed hashCode. Subclasses and other types go to Object.equals.
        if(o.getClass() == EngagePostWorkflow.class) {
            EngagePostWorkflow incoming = (EngagePostWorkflow) o;
            String contentValue = getContent() != null ? getContent().getValue() : null;
            String incomingContentValue = incoming.getContent() != null ? incoming.getContent().getValue() : null;
            return Objects.equals(mWorkflowName, incoming.mWorkflowName)
                    && Objects.equals(getCreatedById(), incoming.getCreatedById())
                    && Objects.equals(getUpdatedDate(), incoming.getUpdatedDate())
                    && Objects.equals(contentValue, incomingContentValue);
        } else {
            return super.equals(o);
        }
    }
}
