package com.salesforce.socialstudio.core.rest.models.engage.posts;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
/** Represents a saved filter that matched the post */
public class EngagePostSourceFilterMatches
{
    /** The unique identifier for the filter match. */
    @SerializedName("id")
    private String mId;

    /** The name of the saved filter that matched the post. */
    @SerializedName("title")
    private String mTitle;

    /**
     * Default constructor for {@link EngagePostSourceFilterMatches}
     * @param id                                {@link String} The unique identifier for the filter match.
     * @param title                             {@link String} The name of the saved filter that matched the post.
     */
    @ParcelConstructor
    EngagePostSourceFilterMatches(@ParcelProperty("mId") String id,
                                  @ParcelProperty("mTitle") String title)
    {
        // Both values are stored as given, including null.
        mId = id;
        mTitle= title;
    }

    /**
     * Gets the unique identifier for the filter match.
     *
     * @return The unique identifier for the filter match.
     */
    @ParcelProperty("mId")
    public String getId()
    {
        return mId;
    }

    /**
     * Gets the name of the saved filter that matched the post.
     *
     * @return The name of the saved filter that matched the post.
     */
    @ParcelProperty("mTitle")
    public String getTitle()
    {
        return mTitle;
    }
}
