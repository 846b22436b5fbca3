/*
 * Flattens a PublishPostCaseProducer into an Android Parcel and rebuilds it, either alone or as
 * part of a case. Each record starts with an identity int from an IdentityCollection shared for
 * the pass, and only a producer not seen before is followed by its title string. On reading, a
 * known identity returns the earlier instance, so a producer shared within one parcel comes back
 * as one object.
 */
package com.salesforce.socialstudio.core.rest.models.publish.postcase;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostCaseProducer$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer> {

    private com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer publishPostCaseProducer$$0;

    /**
     * Wraps a producer for Android APIs that take a Parcelable; getParcel returns the same
     * reference.
     */
    public PublishPostCaseProducer$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer publishPostCaseProducer$$2) {
        publishPostCaseProducer$$0 = publishPostCaseProducer$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh collection per top-level write means identity numbers only matter within this
        // parcel.
        write(publishPostCaseProducer$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The case wrapper passes its own identityMap here, so the producer shares numbering with the
     * rest of the case.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer publishPostCaseProducer$$2, Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(publishPostCaseProducer$$2);
        // Any value other than -1 means this producer was already written in this pass, so only
        // its number goes out.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the producer and returns the number that read will look up.
            parcel$$1.writeInt(identityMap$$0.put(publishPostCaseProducer$$2));
            parcel$$1.writeString(publishPostCaseProducer$$2.getTitle());
        }
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer getParcel() {
        return publishPostCaseProducer$$0;
    }

    /**
     * Android finds this static field by name when it unparcels the wrapper.
     */
    public static final Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable> CREATOR = new Parcelable.Creator<com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable>() {

        @Override
        public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        @Override
        public com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable[] newArray(int size) {
            return new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer$$Parcelable[size];
        }
    };

    public static com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // An identity already in the map returns the producer built earlier in the stream.
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved but unfilled identity means the producer is still under construction, so
            // it cannot be returned and reading stops.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer) identityMap$$1.get(identity$$1);
        }
        // Reserving before reading the title marks the producer as under construction.
        int key$$5 = identityMap$$1.reserve();
        java.lang.String title$$1 = parcel$$3.readString();
        com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer publishPostCaseProducer$$1 = new com.salesforce.socialstudio.core.rest.models.publish.postcase.PublishPostCaseProducer(title$$1);
        // Fills the reserved slot and maps the stream identity so later references resolve to this
        // instance.
        identityMap$$1.put(key$$5, publishPostCaseProducer$$1);
        identityMap$$1.put(identity$$1, publishPostCaseProducer$$1);
        return publishPostCaseProducer$$1;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

}
