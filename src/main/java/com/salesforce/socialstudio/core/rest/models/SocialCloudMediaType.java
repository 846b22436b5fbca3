/*
 * Gson and Parceler model for a media type with an id, a title and a link, shown to the generic
 * list view as a name/id pair. The title serves as the name and the id as the id, while the link
 * is stored but read by none of the shown methods.
 */
package com.salesforce.socialstudio.core.rest.models;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItemInterface;

import java.io.Serializable;

import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

public class SocialCloudMediaType implements GenericListViewItemInterface, Serializable {

    // region Variables

    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("link")
    private String mLink;

    // endregion

    @ParcelConstructor
    SocialCloudMediaType(@ParcelProperty("mId") String pId, @ParcelProperty("mTitle") String pTitle, @ParcelProperty("mLink") String pLink) {
        // Parceler rebuilds instances through this package-private constructor, matching each
        // parameter to a field by the name given in its annotation.
        mId = pId;
        mTitle = pTitle;
        mLink = pLink;
    }

    // region GenericListViewItemInterface overrides

    @Override
    public String getGenericName() {
        return mTitle;
    }

    @Override
    public String getGenericId() {
        return mId;
    }

    // endregion
}
