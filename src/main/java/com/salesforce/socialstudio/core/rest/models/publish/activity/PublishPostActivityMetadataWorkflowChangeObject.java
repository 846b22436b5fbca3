/*
 * Holds one workflow change entry: a text plus a date that Gson fills from the JSON "date" key and
 * that getDate parses lazily into a Date using the short publish format.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.utilities.SocialStudioDateConverter;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostActivityMetadataWorkflowChangeObject {
    private String mText;

    @SerializedName("date")
    private String mDateString;
    private Date mDate;

    /**
     * Used when the JSON value is a bare string; both date fields stay null.
     */
    public PublishPostActivityMetadataWorkflowChangeObject(String text) {
        mText = text;
    }

    @ParcelConstructor
    PublishPostActivityMetadataWorkflowChangeObject(@ParcelProperty("mDateString") String dateString,
                                                    @ParcelProperty("mDate") Date date,
                                                    @ParcelProperty("mText") String text) {
        mDateString = dateString;
        mDate = date;
        mText = text;
    }

    @ParcelProperty("mText")
    public String getText() {
        return mText;
    }

    @ParcelProperty("mDate")
    public Date getDate() {
        // A null parse result is not cached, so each later call tries the parse again until a Date
        // comes back.
        if (mDate == null) {
            mDate = SocialStudioDateConverter.getDateFromString(mDateString, SocialStudioDateConverter.SocialStudioDateFormat.DATE_FORMAT_PUBLISH_SHORT);
        }
        return mDate;
    }

    @ParcelProperty("mDateString")
    public String getDateString() {
        return mDateString;
    }
}
