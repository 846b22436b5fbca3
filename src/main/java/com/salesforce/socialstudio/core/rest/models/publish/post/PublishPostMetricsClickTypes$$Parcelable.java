/*
 * Lets Android carry a click-count model through a Parcel by writing its four long counters into
 * the stream and building an equal object from them. writeToParcel and CREATOR each start a fresh
 * Parceler IdentityCollection and pass it to the static write and read methods, which share one
 * layout. The write order (video plays, photo views, link clicks, other clicks) must match the
 * read order exactly, because the stream holds no field names.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one model instance, either the one passed in for writing or the one read back; getParcel
 * hands it out unchanged.
 */
public class PublishPostMetricsClickTypes$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes> {

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes clickTypes$$0;

    public PublishPostMetricsClickTypes$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes clickTypes$$2) {
        clickTypes$$0 = clickTypes$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new identity collection on each call means repeated references are merged only within
        // this one write.
        write(clickTypes$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes an int identity first and stops there for an object already written into this
     * collection; otherwise the four counters follow. A first write takes 4 + 4 × 8 = 36 bytes, a
     * repeat only 4.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes clickTypes$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this collection has not seen the object yet.
        int identity$$0 = identityMap$$0.getKey(clickTypes$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the object and returns its new id, which read later uses to recognise
            // repeat references.
            parcel$$1.writeInt(identityMap$$0.put(clickTypes$$1));
            parcel$$1.writeLong(clickTypes$$1.getVideoPlays());
            parcel$$1.writeLong(clickTypes$$1.getPhotoViews());
            parcel$$1.writeLong(clickTypes$$1.getLinkClicks());
            parcel$$1.writeLong(clickTypes$$1.getOtherClicks());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes getParcel() {
        return clickTypes$$0;
    }

    /**
     * Reverses write: an id it has already seen returns the same instance; a new id is followed by
     * four longs read in write's order.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved id points at an object still under construction, so there is nothing
            // complete to return and reading stops. The fields here are only longs, so no nested
            // read can reach this branch.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes) identityMap$$1.get(identity$$1);
        } else {
            // Reserving before the fields are read marks the instance as in progress for the loop
            // check above.
            int key$$0 = identityMap$$1.reserve();
            long mVideoPlay$$0 = parcel$$3.readLong();
            long mPhotoView$$0 = parcel$$3.readLong();
            long mLinkClicks$$0 = parcel$$3.readLong();
            long mOtherClicks$$0 = parcel$$3.readLong();
            // The constructor is package-private, so this call compiles only because the wrapper
            // is in the same package.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsClickTypes publishPostMetricsClickTypes$$0 = new PublishPostMetricsClickTypes(mVideoPlay$$0, mPhotoView$$0, mLinkClicks$$0, mOtherClicks$$0);
            identityMap$$1.put(key$$0, publishPostMetricsClickTypes$$0);
            // Storing the object under the stream's id lets later references to that id resolve to
            // this same instance.
            identityMap$$1.put(identity$$1, publishPostMetricsClickTypes$$0);
            return publishPostMetricsClickTypes$$0;
        }
    }

    /**
     * Android finds this static field by name to rebuild the wrapper; newArray only allocates an
     * empty typed array.
     */
    public static final Parcelable.Creator<PublishPostMetricsClickTypes$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetricsClickTypes$$Parcelable>() {

    @Override
        public PublishPostMetricsClickTypes$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new PublishPostMetricsClickTypes$$Parcelable(PublishPostMetricsClickTypes$$Parcelable.read(parcel$$8, new IdentityCollection()));
        }

        @Override
        public PublishPostMetricsClickTypes$$Parcelable[] newArray(int size) {
            return new PublishPostMetricsClickTypes$$Parcelable[size];
        }
    };
}
