/*
 * Describes one publish destination: provider account id and type, an optional reply target, a
 * nested network asset, request meta and a status. Gson maps each field to the JSON key in its
 * @SerializedName. @ParcelProperty names tie each constructor parameter to its getter so the
 * parcel wrapper can rebuild the object. There are no setters, so every value is fixed at
 * construction.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostTarget implements Serializable
{

    /**
     * Each constant pairs with a fixed status string, returned by getStatus.
     */
    public enum Status {
        NOT_FOLLOWING("error.network.not_following");

        private String mStatus;

        Status(String status) {
            mStatus = status;
        }

        public String getStatus() {
            return mStatus;
        }
    }

    // Id is only for Response meaning, Not needed for Post Request
    @SerializedName("id")
    private String mId;
    /**
     * Gson reads and writes the snake_case key named in each annotation, not the field name, so
     * renaming a field leaves the JSON unchanged.
     */
    @SerializedName("auth_provider_id")
    private String mAuthProviderId;
    @SerializedName("auth_provider_type")
    private String mAuthProviderType;
    @SerializedName("in_reply_to")
    private String mInReplyTo;
    @SerializedName("network_asset")
    private PublishPostNetworkAsset mNetworkAsset;
    @SerializedName("request_meta")
    private PublishPostTargetsRequestMeta mRequestMeta;
    @SerializedName("status")
    private String mStatus;


    /**
     * Builds a target from the four values a request supplies. The id, network asset and status
     * stay null.
     */
    public PublishPostTarget(String authProviderId, String authProviderType, String inReplyTo, PublishPostTargetsRequestMeta requestMeta) {
        super();
        mAuthProviderId = authProviderId;
        mAuthProviderType = authProviderType;
        mInReplyTo = inReplyTo;
        mRequestMeta = requestMeta;
    }

    @ParcelConstructor
    public PublishPostTarget(@ParcelProperty(value = "mId") String id,
                          @ParcelProperty(value = "mAuthProviderId") String authProviderId,
                          @ParcelProperty(value = "mAuthProviderType") String authProviderType,
                          @ParcelProperty(value = "mInReplyTo") String inReplyTo,
                          @ParcelProperty(value = "mNetworkAsset") PublishPostNetworkAsset networkAsset,
                          @ParcelProperty(value = "mRequestMeta") PublishPostTargetsRequestMeta requestMeta,
                          @ParcelProperty(value = "mStatus") String status) {
        super();
        mId = id;
        mAuthProviderId = authProviderId;
        mAuthProviderType = authProviderType;
        mInReplyTo = inReplyTo;
        mRequestMeta = requestMeta;
        mNetworkAsset = networkAsset;
        mStatus = status;
    }

    @ParcelProperty(value = "mAuthProviderId")
    public String getAuthProviderId() {
        return mAuthProviderId;
    }

    @ParcelProperty(value = "mAuthProviderType")
    public String getAuthProviderType() {
        return mAuthProviderType;
    }

    @ParcelProperty(value = "mInReplyTo")
    public String getInReplyTo() {
        return mInReplyTo;
    }

    @ParcelProperty(value = "mNetworkAsset")
    public PublishPostNetworkAsset getNetworkAsset() {
        return mNetworkAsset;
    }

    @ParcelProperty(value = "mRequestMeta")
    public PublishPostTargetsRequestMeta getRequestMeta() {
        return mRequestMeta;
    }

    @ParcelProperty(value = "mStatus")
    public String getStatus() {
        return mStatus;
    }

    @ParcelProperty(value = "mId")
    public String getId() {
        return mId;
    }
}
