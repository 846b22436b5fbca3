/*
 * Holds targeting metadata for a publish request, either as structured fields or as a raw JSON
 * string that is parsed on first use. getPinboards, getPlaylists and getInstagramMeta each parse
 * the same mUnformattedInfo into their own type with a new Gson and cache the result in a field,
 * so one string can supply all three views. The six-argument constructor, which the Parcel wrapper
 * uses, fills those fields directly and so bypasses parsing.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Model to provide targeting metadata for posts.
 */
@Parcel
public class PublishPostTargetsRequestMeta {

    @SerializedName("dialog_info")
    private PublishPostTargetsRequestMetaDialogInfo mDialogInfo;

    // raw JSON text, parsed on demand by the getters below
    private String mUnformattedInfo;

    /**
     * These are cache fields for the parsed views. Null means the view has not been parsed or is
     * not available, and only a non-null parse result is kept.
     */
    private PublishPostTargetPinboards mPinboards;
    private PublishPostTargetPlaylists mPlaylists;
    private PublishPostTargetInstagram mInstagramMeta;

    @SerializedName("parent_post_id")
    private String mParentPostId;

    /**
     * Leaves every field null; the adapter falls back to this when the JSON element cannot be read
     * as a string.
     */
    public PublishPostTargetsRequestMeta() {
    }

    @SuppressWarnings("WeakerAccess")
    public PublishPostTargetsRequestMeta(PublishPostTargetsRequestMetaDialogInfo dialogInfo) {
        mDialogInfo = dialogInfo;
    }

    /**
     * Only the raw text is set, so every structured view comes from the parsing getters on first
     * access.
     */
    public PublishPostTargetsRequestMeta(String unformattedInfo) {
        mUnformattedInfo = unformattedInfo;
    }

    @SuppressWarnings("WeakerAccess")
    @ParcelConstructor
    public PublishPostTargetsRequestMeta(
            @ParcelProperty("mDialogInfo") PublishPostTargetsRequestMetaDialogInfo dialogInfo,
            @ParcelProperty("mUnformattedInfo") String unformattedInfo,
            @ParcelProperty("mPinboards") PublishPostTargetPinboards pinboards,
            @ParcelProperty("mPlaylists") PublishPostTargetPlaylists playlists,
            @ParcelProperty("mInstagramMeta") PublishPostTargetInstagram instagramMeta,
            @ParcelProperty("mParentPostId") String parentPostId) {
        mDialogInfo = dialogInfo;
        mUnformattedInfo = unformattedInfo;
        mPinboards = pinboards;
        mPlaylists = playlists;
        mInstagramMeta = instagramMeta;
        mParentPostId = parentPostId;
    }

    @ParcelProperty("mPinboards")
    public PublishPostTargetPinboards getPinboards() {
        // Any exception yields null and nothing is cached, so the next call parses again. A
        // non-null result is stored and returned from then on.
        if (mPinboards == null) {
            try {
                Gson gson = new GsonBuilder().create();
                mPinboards = gson.fromJson(mUnformattedInfo, PublishPostTargetPinboards.class);
            } catch (Exception e) {
                return null;
            }
        }
        return mPinboards;
    }

    @ParcelProperty("mPlaylists")
    public PublishPostTargetPlaylists getPlaylists() {
        if (mPlaylists == null) {
            try {
                Gson gson = new GsonBuilder().create();
                mPlaylists = gson.fromJson(mUnformattedInfo, PublishPostTargetPlaylists.class);
            } catch (Exception e) {
                return null;
            }
        }
        return mPlaylists;
    }

    @ParcelProperty("mInstagramMeta")
    public PublishPostTargetInstagram getInstagramMeta() {
        if (mInstagramMeta == null) {
            try {
                Gson gson = new GsonBuilder().create();
                mInstagramMeta = gson.fromJson(mUnformattedInfo, PublishPostTargetInstagram.class);
            } catch (Exception e) {
                return null;
            }
        }
        return mInstagramMeta;
    }

    @ParcelProperty("mDialogInfo")
    public PublishPostTargetsRequestMetaDialogInfo getDialogInfo() {
        return mDialogInfo;
    }

    @ParcelProperty("mUnformattedInfo")
    public String getUnformattedInfo() {
        return mUnformattedInfo;
    }

    @ParcelProperty("mParentPostId")
    public String getParentPostId() {
        return mParentPostId;
    }
}
