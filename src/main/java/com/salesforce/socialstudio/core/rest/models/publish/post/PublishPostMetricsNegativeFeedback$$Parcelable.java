/*
 * Lets Android carry a model of four negative-feedback counters through a Parcel, with the same
 * identity-tracked layout used for the click counters. writeToParcel and CREATOR each create a new
 * IdentityCollection and delegate to the static write and read methods. The longs go out in the
 * order report spam, hide, hide all, unlike page, and read takes them back in that order; swapping
 * either side would quietly assign counts to the wrong fields.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one feedback object; getParcel returns the same reference the wrapper was built with or
 * that read produced.
 */
public class PublishPostMetricsNegativeFeedback$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback> {

    private com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback negativeFeedback$$0;

    public PublishPostMetricsNegativeFeedback$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback negativeFeedback$$2) {
        negativeFeedback$$0 = negativeFeedback$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write gets its own identity collection, so ids written here mean
        // something only within this Parcel.
        write(negativeFeedback$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The stream starts with an int id. A repeat writes just that id; a first sighting writes the
     * new id plus four longs, 36 bytes in total.
     */
    public static void write(com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback negativeFeedback$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 is the marker for "not yet written in this collection".
        int identity$$0 = identityMap$$0.getKey(negativeFeedback$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The id returned by put is what read stores the rebuilt object under, so both sides
            // must number objects in the same order.
            parcel$$1.writeInt(identityMap$$0.put(negativeFeedback$$1));
            parcel$$1.writeLong(negativeFeedback$$1.getReportSpamClicks());
            parcel$$1.writeLong(negativeFeedback$$1.getHideClicks());
            parcel$$1.writeLong(negativeFeedback$$1.getHideAllClicks());
            parcel$$1.writeLong(negativeFeedback$$1.getUnlikePageClicks());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback getParcel() {
        return negativeFeedback$$0;
    }

    /**
     * Reads the id, then either returns the instance already built for it or reads four longs and
     * builds a new one.
     */
    public static com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // Hitting a reserved id means the stream refers back to an object whose constructor
            // has not run yet, which cannot be satisfied. With only long fields here, no nested
            // read reaches this point.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback) identityMap$$1.get(identity$$1);
        } else {
            // The reservation is taken before any field is read, so a back-reference during the
            // reads would be detected.
            int key$$0 = identityMap$$1.reserve();
            long mReportSpamClicks$$0 = parcel$$3.readLong();
            long mHideClicks$$0 = parcel$$3.readLong();
            long mHideAllClicks$$0 = parcel$$3.readLong();
            long mUnlikePageClicks$$0 = parcel$$3.readLong();
            // Arguments go in the order the constructor's ParcelProperty names list them, which is
            // the same order the longs were read.
            com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetricsNegativeFeedback publishPostMetricsNegativeFeedback$$0 = new PublishPostMetricsNegativeFeedback(mReportSpamClicks$$0, mHideClicks$$0, mHideAllClicks$$0, mUnlikePageClicks$$0);
            identityMap$$1.put(key$$0, publishPostMetricsNegativeFeedback$$0);
            // Registering under the stream id lets a later repeat id in the same Parcel return
            // this exact object.
            identityMap$$1.put(identity$$1, publishPostMetricsNegativeFeedback$$0);
            return publishPostMetricsNegativeFeedback$$0;
        }
    }

    /**
     * Android's Parcelable contract requires this static CREATOR; createFromParcel starts from an
     * empty identity collection.
     */
    public static final Parcelable.Creator<PublishPostMetricsNegativeFeedback$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetricsNegativeFeedback$$Parcelable>() {

    @Override
        public PublishPostMetricsNegativeFeedback$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new PublishPostMetricsNegativeFeedback$$Parcelable(PublishPostMetricsNegativeFeedback$$Parcelable.read(parcel$$8, new IdentityCollection()));
        }

        @Override
        public PublishPostMetricsNegativeFeedback$$Parcelable[] newArray(int size) {
            return new PublishPostMetricsNegativeFeedback$$Parcelable[size];
        }
    };
}
