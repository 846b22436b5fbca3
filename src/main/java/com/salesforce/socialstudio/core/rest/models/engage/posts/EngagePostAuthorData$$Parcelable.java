/*
 * Carries an EngagePostAuthorData through an Android Parcel as fifteen strings in a fixed order,
 * after an identity integer from a shared IdentityCollection. write and read must list the fields
 * in the same order. read passes them to the constructor by position, and that parameter order
 * differs from the order the fields are declared in the model. When an object already has an
 * identity in the current pass, only the integer is written, and read returns the instance it
 * already built.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostAuthorData$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostAuthorData>
{

    private EngagePostAuthorData engagePostAuthorData;
    public final static Parcelable.Creator<EngagePostAuthorData$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostAuthorData$$Parcelable>() {


        @Override
        public EngagePostAuthorData$$Parcelable createFromParcel(Parcel source) {
            return new EngagePostAuthorData$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public EngagePostAuthorData$$Parcelable[] newArray(int size) {
            return new EngagePostAuthorData$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostAuthorData$$Parcelable(EngagePostAuthorData data) {
        engagePostAuthorData = data;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Top-level entry, with a fresh identity map for each parcel. Nested use goes through the
        // static write with the caller's map instead.
        write(engagePostAuthorData, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostAuthorData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this data object has not been written yet in this pass.
        int identity = identityMap .getKey(data);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            // put assigns the next identity and returns it. That number is written first so read
            // can register the instance under the same key.
            parcel .writeInt(identityMap .put(data));
            // Parcel.writeString and readString keep null values, so absent JSON fields come back
            // as null.
            parcel .writeString(data .getAbout());
            parcel .writeString(data .getAuthorName());
            parcel .writeString(data .getCategory());
            parcel .writeString(data .getCheckins());
            parcel .writeString(data .getCoverJSON());
            parcel .writeString(data .getExternalLink());
            parcel .writeString(data .getLocationJSON());
            parcel .writeString(data .getName());
            parcel .writeString(data .getPhoneNumber());
            parcel .writeString(data .getPictureJSON());
            parcel .writeString(data .getTalkingAboutCount());
            parcel .writeString(data .getWebsite());
            parcel .writeString(data .getWereHereCount());
            parcel .writeString(data .getAuthorId());
            parcel .writeString(data .getUsername());
        }
    }

    @Override
    public EngagePostAuthorData getParcel() {
        return engagePostAuthorData;
    }

    public static EngagePostAuthorData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved entry means that instance is still under construction, and it cannot be
            // completed because it is built only through the constructor.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EngagePostAuthorData) identityMap .get(identity);
        } else {
            EngagePostAuthorData instance;
            // Marks this object as being built before its fields are read.
            int reservation = identityMap .reserve();
            String about = parcel .readString();
            String authorName = parcel .readString();
            String category = parcel .readString();
            String checkins = parcel .readString();
            String coverJSON = parcel .readString();
            String link = parcel .readString();
            String locationJSON = parcel .readString();
            String name = parcel .readString();
            String phoneNumber = parcel .readString();
            String pictureJSON = parcel .readString();
            String talkingAboutCount = parcel .readString();
            String website = parcel .readString();
            String wereHereCount = parcel .readString();
            String authorId = parcel .readString();
            String username = parcel .readString();
            // Arguments follow the constructor's parameter order, which matches the read order
            // above and not the model's field declaration order.
            instance = new EngagePostAuthorData(about, authorName, category, checkins, coverJSON, link, locationJSON, name, phoneNumber, pictureJSON, talkingAboutCount, website, wereHereCount, authorId, username);
            // The reservation and the parcel identity both resolve to this instance from here on.
            identityMap .put(reservation, instance);
            identityMap .put(identity, instance);
            return instance;
        }
    }

}
