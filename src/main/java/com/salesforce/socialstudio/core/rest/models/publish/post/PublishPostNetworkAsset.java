/*
 * Describes one social-network account or page a post is published to: Gson fills its seven string
 * fields from JSON, a parcel wrapper writes and reads them, and it is Serializable as well. The
 * ParcelProperty names on the constructor parameters and getters pair each getter with the
 * argument it feeds. getNetworkType maps the stored provider string to a
 * PublishConstants.NetworkType by comparing it against each type's network asset type in turn.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.PublishConstants;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostNetworkAsset implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("assetId")
    private String mAssetId;

    @SerializedName("networkSlug")
    private String mNetworkSlug;

    @SerializedName("pageLogo")
    private String mPageLogo;

    @SerializedName("provider")
    private String mProvider;

    @SerializedName("userName")
    private String mUserName;

    /**
     * Public, unlike the counter models, so code outside this package can build assets directly;
     * the annotations still tie each argument to its getter.
     */
    @ParcelConstructor
    public PublishPostNetworkAsset(
            @ParcelProperty("mId") final String id,
            @ParcelProperty("mName") final String name,
            @ParcelProperty("mAssetId") final String assetId,
            @ParcelProperty("mNetworkSlug") final String networkSlug,
            @ParcelProperty("mPageLogo") final String pageLogo,
            @ParcelProperty("mProvider") final String provider,
            @ParcelProperty("mUserName") final String userName) {
        mId = id;
        mName = name;
        mAssetId = assetId;
        mNetworkSlug = networkSlug;
        mPageLogo = pageLogo;
        mProvider = provider;
        mUserName = userName;
    }

    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mAssetId")
    public String getAssetId() {
        return mAssetId;
    }

    @ParcelProperty("mNetworkSlug")
    public String getNetworkSlug() {
        return mNetworkSlug;
    }

    @ParcelProperty("mUserName")
    public String getUserName() {
        return mUserName;
    }

    @ParcelProperty("mPageLogo")
    public String getPageLogo() {
        return mPageLogo;
    }

    @ParcelProperty("mProvider")
    public String getProvider() {
        return mProvider;
    }

    /**
     * Checks seven known types in a fixed order and returns the first whose network asset type
     * equals mProvider exactly (case-sensitive), else UNKNOWN. For example, a provider equal to
     * TWITTER's asset type fails the FACEBOOK check and returns TWITTER on the second test.
     * mProvider must be non-null, since equals is called on it.
     */
    public PublishConstants.NetworkType getNetworkType() {
        // If two types shared an asset type, the earlier check here would always win.
        if (mProvider.equals(PublishConstants.NetworkType.FACEBOOK.getNetworkAssetType())) {
            return PublishConstants.NetworkType.FACEBOOK;
        }
        if (mProvider.equals(PublishConstants.NetworkType.TWITTER.getNetworkAssetType())) {
            return PublishConstants.NetworkType.TWITTER;
        }
        if (mProvider.equals(PublishConstants.NetworkType.GOOGLE_PLUS.getNetworkAssetType())) {
            return PublishConstants.NetworkType.GOOGLE_PLUS;
        }
        if (mProvider.equals(PublishConstants.NetworkType.INSTAGRAM.getNetworkAssetType())) {
            return PublishConstants.NetworkType.INSTAGRAM;
        }
        if (mProvider.equals(PublishConstants.NetworkType.LINKEDIN.getNetworkAssetType())) {
            return PublishConstants.NetworkType.LINKEDIN;
        }
        if (mProvider.equals(PublishConstants.NetworkType.PINTEREST.getNetworkAssetType())) {
            return PublishConstants.NetworkType.PINTEREST;
        }
        if (mProvider.equals(PublishConstants.NetworkType.YOUTUBE.getNetworkAssetType())) {
            return PublishConstants.NetworkType.YOUTUBE;
        }
        // UNKNOWN covers any provider string that matches none of the seven checks above.
        return PublishConstants.NetworkType.UNKNOWN;
    }
}
