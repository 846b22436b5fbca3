/*
 * Keeps the scheduled date in two forms: the raw string Gson reads from the "date" key, and a Date
 * derived from that string the first time one is asked for.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

/**
 * PublishPostActivityMetadataScheduled is a model for the "scheduled" JSON object in the metadata of a publish
 * post activity.
 */
@Parcel
public class PublishPostActivityMetadataScheduled {

    // Private Members
    @SerializedName("date")
    private String mDateString;

    private Date mDate;

    // Parcelable
    @ParcelConstructor
    PublishPostActivityMetadataScheduled(@ParcelProperty("mDateString") String dateString,
                                         @ParcelProperty("mDate")Date date) {
        this.mDateString = dateString;
        this.mDate = date;
    }

    @ParcelProperty("mDateString")
    public String getDateString() {
        return mDateString;
    }

    @ParcelProperty("mDate")
    public Date getDate() {
        // Converts only while mDate is null, so a Date passed to the constructor takes precedence
        // over the string. If the conversion yields null, each later call tries again.
        if (mDate == null) {
            mDate = SocialStudioDateConverter.getDateFromString(mDateString,
                    SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT);
        }
        return mDate;
    }
}
