/*
 * Flattens an EngagePostMetaDataVideoTitles, which is a list of strings, into a Parcel and
 * rebuilds it, either on its own through CREATOR or nested inside EngagePostMetaData$$Parcelable
 * with that caller's IdentityCollection. A record starts with an identity int, and only the first
 * occurrence of an instance is followed by its titles.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostMetaDataVideoTitles$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostMetaDataVideoTitles>
{

    /**
     * Instance given to the constructor; writeToParcel sends it and getParcel returns it.
     */
    private EngagePostMetaDataVideoTitles engagePostMetaDataVideoTitles$$0;

    /**
     * Each createFromParcel starts a fresh IdentityCollection, so this record resolves its
     * identities on its own.
     */
    public static final EngagePostMetaDataVideoTitles$$Parcelable.Creator<EngagePostMetaDataVideoTitles$$Parcelable> CREATOR = new Creator<EngagePostMetaDataVideoTitles$$Parcelable>() {


        @Override
        public EngagePostMetaDataVideoTitles$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostMetaDataVideoTitles$$Parcelable(EngagePostMetaDataVideoTitles$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EngagePostMetaDataVideoTitles$$Parcelable[] newArray(int size) {
            return new EngagePostMetaDataVideoTitles$$Parcelable[size] ;
        }
    };

    public EngagePostMetaDataVideoTitles$$Parcelable(EngagePostMetaDataVideoTitles engagePostMetaDataVideoTitles$$2) {
        engagePostMetaDataVideoTitles$$0 = engagePostMetaDataVideoTitles$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(engagePostMetaDataVideoTitles$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Its record is the identity int, then, for a new instance, the title count and each title.
     * read consumes the same, so the two must stay in step.
     */
    public static void write(EngagePostMetaDataVideoTitles instance, Parcel parcel, int flags, IdentityCollection output) {
        int identity = output.getKey(instance);
        // -1 means the instance has not been seen; any other key means it was already written
        // earlier in the same pass.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        int identity$$0 = output.put(instance);
        parcel.writeInt(identity$$0);
        parcel.writeInt(instance.size());
        // Titles are written in list order, and writeString also carries null entries.
        for (String title : instance) {
            parcel.writeString(title);
        }
    }

    @Override
    public EngagePostMetaDataVideoTitles getParcel() {
        return engagePostMetaDataVideoTitles$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new identity yields a new instance holding the titles that follow, registered under both
     * the reserved slot and the writer's identity. A known identity returns that same instance.
     */
    public static EngagePostMetaDataVideoTitles read(Parcel parcel$$2, IdentityCollection input) {
        int identity = parcel$$2.readInt();
        if (input.containsKey(identity)) {
            // The titles are only strings, so reading them never re-enters this method.
            if (input.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EngagePostMetaDataVideoTitles) input.get(identity);
        }
        int realIdentity = input.reserve();
        EngagePostMetaDataVideoTitles instance = new EngagePostMetaDataVideoTitles();
        // A negative count skips the loop and yields an empty list, not null; write never emits
        // one.
        int count = parcel$$2.readInt();
        for (int i = 0; i < count; i++) {
            instance.add(parcel$$2.readString());
        }
        input.put(realIdentity, instance);
        input.put(identity, instance);
        return instance;
    }

}
