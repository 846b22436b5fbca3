/*
 * Flattens a PublishPostCaseProgress into an Android Parcel and rebuilds it, alone or inside a
 * case. Each record begins with an identity int from the pass's IdentityCollection; only a new
 * progress object is followed by its step and total steps strings, in that order, which read must
 * consume in the same order. A known identity on reading returns the instance built earlier.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostCaseProgress$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProgress> {

    private PublishPostCaseProgress publishPostCaseProgress$$0;

    public PublishPostCaseProgress$$Parcelable(PublishPostCaseProgress publishPostCaseProgress$$2) {
        publishPostCaseProgress$$0 = publishPostCaseProgress$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per top-level write scopes identity numbers to this parcel.
        write(publishPostCaseProgress$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PublishPostCaseProgress publishPostCaseProgress$$2, Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostCaseProgress$$2);
        // Any value other than -1 is a back-reference, so the two strings are not written again.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the object and returns the number read will look up.
            parcel$$1.writeInt(identityMap$$0.put(publishPostCaseProgress$$2));
            parcel$$1.writeString(publishPostCaseProgress$$2.getStep());
            parcel$$1.writeString(publishPostCaseProgress$$2.getTotalSteps());
        }
    }

    @Override
    public PublishPostCaseProgress getParcel() {
        return publishPostCaseProgress$$0;
    }

    /**
     * Android finds this static field by name when it unparcels the wrapper.
     */
    public static final Parcelable.Creator<PublishPostCaseProgress$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostCaseProgress$$Parcelable>() {

        @Override
        public PublishPostCaseProgress$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PublishPostCaseProgress$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public PublishPostCaseProgress$$Parcelable[] newArray(int size) {
            return new PublishPostCaseProgress$$Parcelable[size];
        }

    };

    public static PublishPostCaseProgress read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved but unfilled identity means this object is still being built, so reading
            // stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostCaseProgress) identityMap$$1.get(identity$$1);
        }
        // Reserving before the field reads marks the object as under construction.
        int key$$5 = identityMap$$1.reserve();
        java.lang.String step$$1 = parcel$$3.readString();
        java.lang.String totalSteps$$1 = parcel$$3.readString();
        PublishPostCaseProgress publishPostCaseProgress$$1 = new PublishPostCaseProgress(step$$1, totalSteps$$1);
        // Fills the reserved slot and maps the stream identity so later references return this
        // instance.
        identityMap$$1.put(key$$5, publishPostCaseProgress$$1);
        identityMap$$1.put(identity$$1, publishPostCaseProgress$$1);
        return publishPostCaseProgress$$1;

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
