/*
 * Describes one edited field in a post's workflow history: its key, the old and new values as
 * change objects, and a ChangeType derived from the key. ChangeType pairs each known key with a
 * string resource. getChangeType caches the matching constant in mType on its first call, and
 * after that the stored value wins. The parcel wrapper passes a restored type into the
 * constructor, so a parceled copy skips the lookup.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.R;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataWorkflowChange {

    public enum ChangeType {
        /**
         * UNKNOWN is the fallback for any key that matches neither name below, and the lookup
         * never compares against its own name.
         */
        UNKNOWN("", -1),
        SCHEDULED_TIME("scheduled_time", R.string.publish_activity_change_scheduled),
        MESSAGE("message", R.string.publish_activity_change_text);

        private String mName;
        private int mStringResource;

        ChangeType(final String name, final int stringResource) {
            mName = name;
            mStringResource = stringResource;
        }

        public String getName() {
            return mName;
        }

        public int getStringResource() {
            return mStringResource;
        }
    }

    private ChangeType mType;

    @SerializedName("key")
    private String mKey;

    @SerializedName("old")
    private PublishPostActivityMetadataWorkflowChangeObject mOld;

    @SerializedName("new")
    private PublishPostActivityMetadataWorkflowChangeObject mNew;

    @ParcelConstructor
    PublishPostActivityMetadataWorkflowChange(@ParcelProperty("mKey") final String key,
                                              @ParcelProperty("mOld") final PublishPostActivityMetadataWorkflowChangeObject oldObject,
                                              @ParcelProperty("mNew") final PublishPostActivityMetadataWorkflowChangeObject newObject,
                                              @ParcelProperty("mType") final ChangeType type) {
        mKey = key;
        mOld = oldObject;
        mNew = newObject;
        mType = type;
    }

    @ParcelProperty("mKey")
    public String getKey() {
        return mKey;
    }

    @ParcelProperty("mOld")
    public PublishPostActivityMetadataWorkflowChangeObject getOld() {
        return mOld;
    }

    @ParcelProperty("mNew")
    public PublishPostActivityMetadataWorkflowChangeObject getNew() {
        return mNew;
    }

    @ParcelProperty("mType")
    public ChangeType getChangeType() {
        // Resolved lazily from the key, since Gson does not set the type
        if (mType == null) {
            mType = getChangeTypeFromKey();
        }

        return mType;
    }

    private ChangeType getChangeTypeFromKey() {
        // Compares the key case-sensitively against the two known names in turn: key
        // scheduled_time yields SCHEDULED_TIME, while Message or any other string yields UNKNOWN.
        if (mKey.equals(ChangeType.MESSAGE.getName())) {
            return ChangeType.MESSAGE;
        } else if (mKey.equals(ChangeType.SCHEDULED_TIME.getName())) {
            return ChangeType.SCHEDULED_TIME;
        } else {
            return ChangeType.UNKNOWN;
        }
    }
}
