/*
 * Holds the value of one post metadata entry as a list of strings, a list of mentions, a location,
 * branded content and a boolean. It can be filled either by the no-argument constructor followed
 * by setters, or by the five-argument constructor used when reading from a Parcel. Getters and
 * constructor parameters carry matching ParcelProperty names so each field round-trips. Nothing
 * here ties the fields together, so any combination, including all null, is accepted.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadataValueObject implements Serializable {

    /**
     * Each field starts null, or false for mValueBool, until a setter or the Parcel constructor
     * sets it. The Parcel writer encodes a null list as length -1.
     */
    private List<String> mValueStringsList;
    private List<PublishPostMetadataValueMention> mValueMentionsList;
    private PublishPostMetadataValueLocation mValueLocation;
    private PublishPostMetadataValueBrandedContent mBrandedContent;
    private boolean mValueBool;

    public void setValueBool(boolean valueBool) {
        mValueBool = valueBool;
    }

    /**
     * Stores the caller's list reference. The Parcel writer later walks it through
     * getValueMentionsList.
     */
    public void setValueMentionsList(List<PublishPostMetadataValueMention> valueMentionsList) {
        mValueMentionsList = valueMentionsList;
    }

    public void setValueStringsList(List<String> valueStringsList) {
        mValueStringsList = valueStringsList;
    }

    public void setValueLocation(PublishPostMetadataValueLocation valueLocation) {
        mValueLocation = valueLocation;
    }

    /**
     * Writes mBrandedContent, whose getter is getBrandedContent and whose ParcelProperty name is
     * mBrandedContent.
     */
    public void setValueBrandedContent(PublishPostMetadataValueBrandedContent brandedContent) {
        mBrandedContent = brandedContent;
    }

    /**
     * Leaves every field at its default, so callers set only the parts they need.
     */
    public PublishPostMetadataValueObject() {
    }

    /**
     * The argument order matches the Parcel wrapper's call: strings, mentions, location, branded
     * content, then boolean.
     */
    @ParcelConstructor
    public PublishPostMetadataValueObject(@ParcelProperty("mValueStringsList") List<String> valueStringsList,
        @ParcelProperty("mValueMentionsList") List<PublishPostMetadataValueMention> valueMentionsList,
        @ParcelProperty("mValueLocation") PublishPostMetadataValueLocation valueLocation,
        @ParcelProperty("mBrandedContent") PublishPostMetadataValueBrandedContent brandedContent,
        @ParcelProperty("mValueBool") boolean valueBool) {
        mValueStringsList = valueStringsList;
        mValueMentionsList = valueMentionsList;
        mValueLocation = valueLocation;
        mBrandedContent = brandedContent;
        mValueBool = valueBool;
    }

    @ParcelProperty("mValueMentionsList")
    public List<PublishPostMetadataValueMention> getValueMentionsList() {
        return mValueMentionsList;
    }

    @ParcelProperty("mValueBool")
    public boolean getValueBool() {
        return mValueBool;
    }

    @ParcelProperty("mValueStringsList")
    public List<String> getValueStringsList() {
        return mValueStringsList;
    }

    @ParcelProperty("mValueLocation")
    public PublishPostMetadataValueLocation getValueLocation() {
        return mValueLocation;
    }

    @ParcelProperty("mBrandedContent")
    public PublishPostMetadataValueBrandedContent getBrandedContent() {
        return mBrandedContent;
    }
}
