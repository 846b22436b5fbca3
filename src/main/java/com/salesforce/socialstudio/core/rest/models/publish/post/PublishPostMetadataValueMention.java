/*
 * Describes one mention by its indices and the external id and name of what is mentioned. Gson
 * maps these from the JSON keys indices, external_id and external_name. The class implements
 * MentionInterface and is Serializable. It is ready for Parcels through the constructor and
 * getters, which are tagged with matching ParcelProperty names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.feedcard.MentionInterface;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostMetadataValueMention implements Serializable, MentionInterface {

    @SerializedName("indices")
    public List<Integer> mIndices;

    @SerializedName("external_id")
    public String mExternalId;

    @SerializedName("external_name")
    public String mExternalName;

    @ParcelConstructor
    public PublishPostMetadataValueMention(@ParcelProperty("mIndices") List<Integer> indices,
        @ParcelProperty("mExternalId") String externalId,
        @ParcelProperty("mExternalName") String externalName) {
        mIndices = indices;
        mExternalId = externalId;
        mExternalName = externalName;
    }

    @ParcelProperty("mIndices")
    @Override
    public List<Integer> getIndices() {
        return mIndices;
    }

    /**
     * Replaces the list reference as given. The list is not copied, so later changes by the caller
     * show through getIndices.
     */
    public void setIndicies(List<Integer> indices) {
        mIndices = indices;
    }

    @ParcelProperty("mExternalId")
    @Override
    public String getExternalId() {
        return mExternalId;
    }

    @ParcelProperty("mExternalName")
    @Override
    public String getExternalName() {
        return mExternalName;
    }

    /**
     * Always returns null, so MentionInterface callers get no URL from this type.
     */
    @Override
    public String getUrl() {
        return null;
    }
}
