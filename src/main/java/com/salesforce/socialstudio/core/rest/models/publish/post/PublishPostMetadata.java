/*
 * Holds one key/value metadata entry of a post, converted to and from JSON by Gson and passed
 * between Android components by Parceler. Gson maps the snake_case JSON names onto the m-prefixed
 * fields. Parceler reads each field through the getter tagged with the matching @ParcelProperty
 * name and rebuilds the object through the seven-argument @ParcelConstructor. The two-argument
 * constructor sets only key and value and leaves the other five fields null.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadata implements Serializable {
    @SerializedName("organization_id")
    private String mOrganizationId;

    @SerializedName("post_id")
    private String mPostId;

    @SerializedName("id")
    private String mId;

    @SerializedName("key")
    private String mKey;

    /**
     * The shape of the value depends on the key. PublishPostMetadataValueJsonHandler converts it
     * to and from JSON, and PublishPostMetadataJsonHandler registers that handler.
     */
    @SerializedName("value")
    private PublishPostMetadataValueObject mValue;

    @SerializedName("created")
    private String mCreated;

    @SerializedName("updated")
    private String mUpdated;

    /**
     * Builds an entry from just a key and value; id, created, updated, organization id and post id
     * stay null.
     */
    public PublishPostMetadata(String key, PublishPostMetadataValueObject value) {
        mKey = key;
        mValue = value;
    }

    @ParcelConstructor
    public PublishPostMetadata (@ParcelProperty("mId") String id,
    @ParcelProperty("mCreated") String created, @ParcelProperty("mKey") String key,
    @ParcelProperty("mOrganizationId") String organizationId, @ParcelProperty("mPostId") String postId,
    @ParcelProperty("mUpdated") String updated, @ParcelProperty("mValue") PublishPostMetadataValueObject value) {
        mId = id;
        mCreated = created;
        mKey = key;
        mOrganizationId = organizationId;
        mPostId = postId;
        mUpdated = updated;
        mValue = value;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mCreated")
    public String getCreated() {
        return mCreated;
    }

    @ParcelProperty("mKey")
    public String getKey() {
        return mKey;
    }

    @ParcelProperty("mOrganizationId")
    public String getOrganizationId() {
        return mOrganizationId;
    }

    @ParcelProperty("mPostId")
    public String getPostId() {
        return mPostId;
    }

    @ParcelProperty("mUpdated")
    public String getUpdated() {
        return mUpdated;
    }

    @ParcelProperty("mValue")
    public PublishPostMetadataValueObject getValue() {
        return mValue;
    }

    /**
     * Value is the only field that can change after construction; the key and the remaining fields
     * are fixed.
     */
    public void setValue(PublishPostMetadataValueObject value) {
        mValue = value;
    }

    /**
     * Maps each constant to the string used as a metadata key, which getType returns.
     */
    public enum KeyType {
        MENTIONS("mentions"),
        AUTO_POPULATE_REPLY_MENTIONS("auto_populate_reply_mentions"),
        EXCLUDE_REPLY_USERIDS("exclude_reply_userids"),
        /**
         * The string differs in wording from the constant name, so compare keys against getType()
         * rather than name().
         */
        SCHEDULED_TO_FACEBOOK("scheduled_publish_time");

        private String mType;

        KeyType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
