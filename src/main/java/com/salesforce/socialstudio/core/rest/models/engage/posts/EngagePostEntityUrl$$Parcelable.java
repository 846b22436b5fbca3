/*
 * Flattens an EngagePostEntityUrl into an Android Parcel and rebuilds it, acting as the Parceler
 * wrapper for that model. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * pass it to the static write or read. Both follow one layout: an identity key, then the url,
 * expanded URL and display URL strings, then the indices list as a count followed by marked
 * elements. The IdentityCollection lets an instance seen twice in one pass be written once and
 * come back as the same object. read must consume values in exactly the order write emits them, so
 * a field change has to be made in both.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostEntityUrl$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostEntityUrl>
{

    /**
     * The wrapped model, set only by the constructor and returned as is by getParcel.
     */
    private EngagePostEntityUrl engagePostEntityUrl$$0;
    /**
     * Android reads this static field to rebuild instances. Each createFromParcel starts its own
     * identity table, so shared references resolve only within one top-level read.
     */
    public final static Parcelable.Creator<EngagePostEntityUrl$$Parcelable> CREATOR = (new Parcelable.Creator<EngagePostEntityUrl$$Parcelable>() {


        public EngagePostEntityUrl$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostEntityUrl$$Parcelable(EngagePostEntityUrl$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EngagePostEntityUrl$$Parcelable[] newArray(int size) {
            return new EngagePostEntityUrl$$Parcelable[size] ;
        }

    }
    );

    public EngagePostEntityUrl$$Parcelable(EngagePostEntityUrl engagePostEntityUrl) {
        engagePostEntityUrl$$0 = engagePostEntityUrl;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostEntityUrl$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference key or the whole object. flags is accepted for the common
     * signature, but no field here uses it.
     */
    public static void write(EngagePostEntityUrl engagePostEntityUrl, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(engagePostEntityUrl);
        if (identity != (-1)) {
            // already written: only its identity key is stored
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(engagePostEntityUrl));
            parcel .writeString(engagePostEntityUrl .getUrl());
            parcel .writeString(engagePostEntityUrl .getExpandedUrl());
            parcel .writeString(engagePostEntityUrl .getDisplayUrl());
            // A null list is written as count -1 and an empty list as 0, so read can tell a
            // missing list from an empty one.
            if (engagePostEntityUrl .getIndices() == null) {
                parcel .writeInt(-1);
            } else {
                // Example: indices [3, null, 10] is written as the ints 3, 1, 3, -1, 1, 10, which
                // is the count followed by a marker, plus a value where one is present.
                parcel .writeInt(engagePostEntityUrl .getIndices().size());
                for (java.lang.Integer integer : engagePostEntityUrl .getIndices()) {
                    // each element is preceded by a null marker (-1 null, 1 present)
                    if (integer == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeInt(integer);
                    }
                }
            }
        }
    }

    public EngagePostEntityUrl getParcel() {
        return engagePostEntityUrl$$0;
    }

    public static EngagePostEntityUrl read(Parcel parcel, IdentityCollection identityCollection) {
        EngagePostEntityUrl result;
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((EngagePostEntityUrl) identityCollection .get(identity));
        } else {
            // Reserving a key before reading fields marks this object as under construction. A
            // nested reference back to it then hits the isReserved check instead of recursing.
            int reservation = identityCollection .reserve();
            String url = parcel .readString();
            String expandedUrl = parcel .readString();
            String displayUrl = parcel .readString();
            java.util.List<java.lang.Integer> indices = null;
            int count = parcel .readInt();
            // A negative count restores a null list. Otherwise the loop reads count markers and a
            // value after each non-negative one, turning 3, 1, 3, -1, 1, 10 back into [3, null,
            // 10].
            if (!(count < 0)) {
                indices = new ArrayList<java.lang.Integer>(count);
                for (int i = 0; i < count; i++) {
                    java.lang.Integer integer = ((java.lang.Integer) null);
                    int marker = parcel .readInt();
                    if (!(marker < 0)) {
                        integer = parcel .readInt();
                    }
                    indices .add(integer);
                }
            }
            EngagePostEntityUrl created = new EngagePostEntityUrl(url, expandedUrl, displayUrl, indices);
            // Both the reservation and the key read from the parcel map to the new instance, so a
            // later back-reference carrying that key returns this same object.
            identityCollection .put(reservation, created);
            identityCollection .put(identity, created);
            result = created;
        }
        return result;
    }

}
