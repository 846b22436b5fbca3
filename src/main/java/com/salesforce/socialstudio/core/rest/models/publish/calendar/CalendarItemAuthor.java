/*
 * Holds a calendar item's author, filled by Gson from the id, name and avatar_url keys and rebuilt
 * from a parcel through the annotated constructor.
 */
package com.salesforce.socialstudio.core.rest.models.publish.calendar;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class CalendarItemAuthor {

    /**
     * The no-argument constructor lets Gson create an empty author before it sets the fields.
     */
    public CalendarItemAuthor() {

    }
    @ParcelProperty("mId")
    public String getId() {
        return mId;
    }

    @ParcelProperty("mName")
    public String getName() {
        return mName;
    }

    @ParcelProperty("mAvatarUrl")
    public String getAvatarUrl() {
        return mAvatarUrl;
    }
    @ParcelConstructor
    public CalendarItemAuthor(@ParcelProperty("mId") String id, @ParcelProperty("mName") String name, @ParcelProperty("mAvatarUrl") String url) {
        mId = id;
        mName = name;
        mAvatarUrl = url;
    }

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("avatar_url")
    private String mAvatarUrl;
}
