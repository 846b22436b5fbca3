/*
 * Holds the pinboard choices for a post as PublishPostMetaObject entries under the JSON key
 * pinboards. The single constructor and the getter share the @ParcelProperty name mPinboards,
 * which links them when the parcel wrapper rebuilds the object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import com.google.gson.annotations.SerializedName;
import com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.ParcelProperty;

@Parcel
public class PublishPostTargetPinboards
{
    @SerializedName("pinboards")
    private List<PublishPostMetaObject> mPinboards;

    @ParcelConstructor
    public PublishPostTargetPinboards(@ParcelProperty(value = "mPinboards") List<PublishPostMetaObject> pinboardObjects) {
        super();
        mPinboards = pinboardObjects;
    }

    @ParcelProperty(value = "mPinboards")
    public List<PublishPostMetaObject> getPinboardObjects() {
        return mPinboards;
    }
}
