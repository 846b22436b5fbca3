/*
 * Holds the scraped metadata of a link, such as its title, description, candidate images and
 * sharing options, and maps JSON keys to fields through the SerializedName annotations. The same
 * instance can be carried in a Parcel: the getters and the constructor carry matching
 * ParcelProperty names, so the parcel writer reads through the getters and the reader rebuilds
 * through the constructor. After construction, type, title and images cannot be replaced through
 * this class, while the remaining fields have setters.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postscraper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * Model class of the metadata of the links submitted for preview.
 *
 */
@Parcel
public class LinkPreview {

    @SerializedName("type")
    private String mType;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("link")
    private String mLink;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("images")
    private List<String> mImages;

    /**
     * Arrives under the JSON key image_index, so the JSON name differs from the Java name here.
     */
    @SerializedName("image_index")
    private int mIndex;

    @SerializedName("thumbnail")
    private boolean mThumbnail;

    /**
     * JSON key share_link maps to mSharedLink and the getSharedLink getter.
     */
    @SerializedName("share_link")
    private boolean mSharedLink;

    @SerializedName("link_type")
    private String mLinkType;

    @SerializedName("caption")
    private String mCaption;

    @SerializedName("url")
    private String mUrl;

    /**
     * Each ParcelProperty name must equal the one on the matching getter so the parcel reader can
     * pair constructor arguments with the written values; renaming one side alone breaks that
     * pairing.
     */
    @ParcelConstructor
    public LinkPreview(@ParcelProperty("mType") final String type,
                       @ParcelProperty("mTitle") final String title,
                       @ParcelProperty("mLink") final String link,
                       @ParcelProperty("mDescription") final String description,
                       @ParcelProperty("mImages") final List<String> images,
                       @ParcelProperty("mIndex") final int index,
                       @ParcelProperty("mThumbnail") final boolean thumbnail,
                       @ParcelProperty("mSharedLink") final boolean sharedLink,
                       @ParcelProperty("mLinkType") final String linkType,
                       @ParcelProperty("mCaption") final String caption,
                       @ParcelProperty("mUrl") final String url) {
        mType = type;
        mTitle = title;
        mLink = link;
        mDescription = description;
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here.
        mImages = images;
        mIndex = index;
        mThumbnail = thumbnail;
        mSharedLink = sharedLink;
        mLinkType = linkType;
        mCaption = caption;
        mUrl = url;
    }

    @ParcelProperty("mType")
    public String getType() {
        return mType;
    }

    @ParcelProperty("mTitle")
    public String getTitle() {
        return mTitle;
    }

    @ParcelProperty("mLink")
    public String getLink() {
        return mLink;
    }

    @ParcelProperty("mDescription")
    public String getDescription() {
        return mDescription;
    }

    @ParcelProperty("mImages")
    public List<String> getImages() {
        return mImages;
    }

    @ParcelProperty("mIndex")
    public int getIndex() {
        return mIndex;
    }

    @ParcelProperty("mThumbnail")
    public boolean getThumbnail() {
        return mThumbnail;
    }

    @ParcelProperty("mSharedLink")
    public boolean getSharedLink() {
        return mSharedLink;
    }

    @ParcelProperty("mLinkType")
    public String getLinkType() {
        return mLinkType;
    }

    @ParcelProperty("mCaption")
    public String getCaption() {
        return mCaption;
    }

    @ParcelProperty("mUrl")
    public String getUrl() {
        return mUrl;
    }

    /**
     * The setters below let the caller change the chosen image index, sharing flags and link
     * details after a preview is received; the parcel read path does not use them.
     */
    public void setIndex(final int index) {
        mIndex = index;
    }

    public void setThumbnail(final boolean thumbnail) {
        mThumbnail = thumbnail;
    }

    public void setSharedLink(final boolean sharedLink) {
        mSharedLink = sharedLink;
    }

    public void setLinkType(final String linkType) {
        mLinkType = linkType;
    }

    public void setCaption(final String caption) {
        mCaption = caption;
    }

    public void setUrl(final String url) {
        mUrl = url;
    }

    public void setLink(final String link) {
        mLink = link;
    }

    public void setDescription(final String description) {
        mDescription = description;
    }
}
