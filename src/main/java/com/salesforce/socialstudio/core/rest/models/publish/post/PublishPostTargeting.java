/*
 * Holds one publishing target as read from JSON by Gson: ten string fields and an integer order,
 * all set once by the constructor and exposed only through getters. The SerializedName annotations
 * fix the JSON keys. The ParcelProperty names on each constructor parameter and getter pair them,
 * so the Parcel wrapper can write each getter's value and pass it back to the matching parameter.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostTargeting {

    @SerializedName("id")
    private String mId;
    @SerializedName("categoryCode")
    private String mCategoryCode;
    @SerializedName("categoryDisplayName")
    private String mCategoryDisplayName;
    @SerializedName("code")
    private String mCode;
    @SerializedName("displayName")
    private String mDisplayName;
    @SerializedName("groupCode")
    private String mGroupCode;
    @SerializedName("groupDisplayName")
    private String mGroupDisplayName;
    @SerializedName("network")
    private String mNetwork;
    /**
     * This is the only primitive field; the wrapper writes it to the parcel and reads it back as
     * an int, unlike the strings around it.
     */
    @SerializedName("order")
    private int mOrder;
    @SerializedName("parentCode")
    private String mParentCode;
    @SerializedName("parentGroupCode")
    private String mParentGroupCode;

    /**
     * Parameters come in the order the wrapper reads its values: id through network, then order,
     * then parentCode and parentGroupCode. Nothing is checked, so null strings are stored as
     * given.
     */
    @ParcelConstructor
    public PublishPostTargeting(
            @ParcelProperty("mId") String id,
            @ParcelProperty("mCategoryCode") String categoryCode,
            @ParcelProperty("mCategoryDisplayName") String categoryDisplayName,
            @ParcelProperty("mCode") String code,
            @ParcelProperty("mDisplayName") String displayName,
            @ParcelProperty("mGroupCode") String groupCode,
            @ParcelProperty("mGroupDisplayName") String groupDisplayName,
            @ParcelProperty("mNetwork") String network,
            @ParcelProperty("mOrder") int order,
            @ParcelProperty("mParentCode") String parentCode,
            @ParcelProperty("mParentGroupCode") String parentGroupCode) {
        mId = id;
        mCategoryCode = categoryCode;
        mCategoryDisplayName = categoryDisplayName;
        mCode = code;
        mDisplayName = displayName;
        mGroupCode = groupCode;
        mGroupDisplayName = groupDisplayName;
        mNetwork = network;
        mOrder = order;
        mParentCode = parentCode;
        mParentGroupCode = parentGroupCode;
    }

    /**
     * Renaming a ParcelProperty here or on its constructor parameter alone leaves the getter and
     * the parameter unpaired for Parceler.
     */
    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mCategoryCode")
    public String getCategoryCode() {
        return mCategoryCode;
    }

    @ParcelProperty("mCategoryDisplayName")
    public String getCategoryDisplayName() {
        return mCategoryDisplayName;
    }

    @ParcelProperty("mCode")
    public String getCode() {
        return mCode;
    }

    @ParcelProperty("mDisplayName")
    public String getDisplayName() {
        return mDisplayName;
    }

    @ParcelProperty("mGroupCode")
    public String getGroupCode() {
        return mGroupCode;
    }

    @ParcelProperty("mGroupDisplayName")
    public String getGroupDisplayName() {
        return mGroupDisplayName;
    }

    @ParcelProperty("mNetwork")
    public String getNetwork() {
        return mNetwork;
    }

    @ParcelProperty("mOrder")
    public int getOrder() {
        return mOrder;
    }

    @ParcelProperty("mParentCode")
    public String getParentCode() {
        return mParentCode;
    }

    @ParcelProperty("mParentGroupCode")
    public String getParentGroupCode() {
        return mParentGroupCode;
    }
}
