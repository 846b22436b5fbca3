package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
/** Represents the source of the post */
public class EngagePostSource
{
    /** The unique identifier for the source */
    @SerializedName("id")
    private String mSourceId;

    /** The title of the source of the post. */
    @SerializedName("title")
    private String mSourceName;

    /** The link to the source of the post */
    @SerializedName("externalLink")
    private String mExternalLink;

    /** The ISO language code for the source. */
    @SerializedName("language")
    private String mLanguage;

    /** The ISO region code ISO 3166 for the source */
    @SerializedName("region")
    private String mRegion;

    /** Whether the source if verified. one of: false, true */
    @SerializedName("verified")
    private boolean mIsVerified;

    /**
     * Default constructor for {@link EngagePostSource}
     * @param sourceId                          {@link String} The unique identifier for the source.
     * @param sourceTitle                       {@link String} The title of the source of the post.
     * @param externalLink                      {@link String} The link to the source of the post.
     * @param language                          {@link String} The ISO language code for the source.
     * @param region                            {@link String} The ISO region code ISO 3166 for the source.
     * @param isVerified                        {@link Boolean} Whether the source is verified.
     */
    @ParcelConstructor
    EngagePostSource(@ParcelProperty("mSourceId") String sourceId,
                     @ParcelProperty("mSourceName") String sourceTitle,
                     @ParcelProperty("mExternalLink") String externalLink,
                     @ParcelProperty("mLanguage") String language,
                     @ParcelProperty("mRegion") String region,
                     @ParcelProperty("mIsVerified") boolean isVerified)
    {
        // Each parameter's @ParcelProperty name must match the name on the matching getter.
        // Renaming either side breaks that pairing when a parcel is read back.
        mSourceId = sourceId;
        mSourceName = sourceTitle;
        mExternalLink = externalLink;
        mLanguage = language;
        mRegion = region;
        mIsVerified = isVerified;
    }

    /**
     * Gets the unique identifier for the source.
     *
     * @return The unique identifier for the source.
     */
    @ParcelProperty("mSourceId")
    public String getSourceId()
    {
        return mSourceId;
    }

    /**
     * Gets the title of the source of the post.
     *
     * @return The title of the source of the post.
     */
    @ParcelProperty("mSourceName")
    public String getSourceTitle()
    {
        return mSourceName;
    }

    /**
     * Gets the link to the source of the post.
     *
     * @return The link to the source of the post.
     */
    @ParcelProperty("mExternalLink")
    public String getExternalLink()
    {
        return mExternalLink;
    }

    /**
     * Gets the ISO language code for the source.
     *
     * @return The ISO language code for the source.
     */
    @ParcelProperty("mLanguage")
    public String getLanguage()
    {
        return mLanguage;
    }

    /**
     * Gets the ISO region code ISO 3166 for the source.
     *
     * @return The ISO region code ISO 3166 for the source.
     */
    @ParcelProperty("mRegion")
    public String getRegion()
    {
        return mRegion;
    }

    /**
     * One of: false, true. Whether the source if verified.
     *
     * @return Whether the source is verified.
     */
    @ParcelProperty("mIsVerified")
    public boolean getIsVerified()
    {
        // In a parcel this travels as an int: 1 for true, 0 for false.
        return mIsVerified;
    }
}
