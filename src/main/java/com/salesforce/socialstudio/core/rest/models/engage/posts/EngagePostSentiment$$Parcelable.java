/*
 * Carries an EngagePostSentiment through an Android Parcel via Parceler, writing each instance's
 * fields once per pass and any repeat as just its IdentityCollection key. writeToParcel and
 * CREATOR start a fresh collection and call the static write and read. Those two must agree on the
 * order: identity, topic ID as a long, value as an int, and the overridden flag as an int.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostSentiment$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostSentiment>
{

    private EngagePostSentiment engagePostSentiment$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<EngagePostSentiment$$Parcelable> CREATOR = new Creator<EngagePostSentiment$$Parcelable>() {


        @Override
        public EngagePostSentiment$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection per top-level read keeps keys scoped to this parcel.
            return new EngagePostSentiment$$Parcelable(EngagePostSentiment$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public EngagePostSentiment$$Parcelable[] newArray(int size) {
            return new EngagePostSentiment$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostSentiment$$Parcelable(EngagePostSentiment engagePostSentiment$$2) {
        engagePostSentiment$$0 = engagePostSentiment$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(engagePostSentiment$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EngagePostSentiment engagePostSentiment$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; otherwise only its key is
        // written.
        int identity = identityMap$$0 .getKey(engagePostSentiment$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(engagePostSentiment$$1));
            parcel$$1 .writeLong(engagePostSentiment$$1 .getTopicId());
            parcel$$1 .writeInt(engagePostSentiment$$1 .getValue());
            // The flag is written as an int, with true as 1 and false as 0.
            parcel$$1 .writeInt(engagePostSentiment$$1 .getIsOverriden()?1:0);
        }
    }

    @Override
    public EngagePostSentiment getParcel() {
        return engagePostSentiment$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static EngagePostSentiment read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        EngagePostSentiment engagePostSentiment$$3;
        int identity$$0 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A reserved key means that instance is still being constructed, so a reference back
            // to it is a loop and reading stops.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EngagePostSentiment) identityMap$$1 .get(identity$$0));
        }
        int key$$3 = identityMap$$1 .reserve();
        long topicId$$1;
        int value$$1;
        boolean isOverriden$$1;

        // Reads follow write's order: a long, then two ints. Reading the long as an int would
        // shift every later field.
        topicId$$1 = parcel$$2 .readLong();
        value$$1 = parcel$$2 .readInt();
        // Only 1 reads as true; any other int reads as false.
        isOverriden$$1 = (parcel$$2 .readInt()==1);
        engagePostSentiment$$3 = new EngagePostSentiment(topicId$$1, value$$1, isOverriden$$1);
        // Stored under both the reserved key and the parcel's key so either one resolves to this
        // object.
        identityMap$$1 .put(key$$3, engagePostSentiment$$3);
        identityMap$$1 .put(identity$$0, engagePostSentiment$$3);
        return engagePostSentiment$$3;
    }

}
