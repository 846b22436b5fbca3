/*
 * Flattens an EngagePostMention into a Parcel and rebuilds it, acting as its Parceler wrapper.
 * writeToParcel and the CREATOR each start a new IdentityCollection and call the static write or
 * read. The layout is an identity key, then the id, name, screen name and url strings, then
 * indices as a count and marked elements. read must use exactly the order write uses, so any field
 * change has to be mirrored in both. An instance already written in the same pass is stored as its
 * key alone.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostMention$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostMention>
{

    private EngagePostMention engagePostMention$$0;
    /**
     * Android looks up this static field to rebuild instances. A new identity table per
     * createFromParcel keeps keys scoped to that one read.
     */
    public final static Parcelable.Creator<EngagePostMention$$Parcelable> CREATOR = (new Parcelable.Creator<EngagePostMention$$Parcelable>() {


        public EngagePostMention$$Parcelable createFromParcel(Parcel parcel) {
            return new EngagePostMention$$Parcelable(EngagePostMention$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EngagePostMention$$Parcelable[] newArray(int size) {
            return new EngagePostMention$$Parcelable[size] ;
        }

    }
    );

    public EngagePostMention$$Parcelable(EngagePostMention engagePostMention) {
        engagePostMention$$0 = engagePostMention;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostMention$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference key or the full mention. flags is passed in but not used for
     * any field.
     */
    public static void write(EngagePostMention engagePostMention, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(engagePostMention);
        if (identity != (-1)) {
            // already written: only its identity key is stored
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(engagePostMention));
            parcel .writeString(engagePostMention .getId());
            parcel .writeString(engagePostMention .getName());
            parcel .writeString(engagePostMention .getScreenname());
            parcel .writeString(engagePostMention .getUrl());
            // A null list becomes count -1 and an empty one count 0, so read restores each case as
            // it was.
            if (engagePostMention .getIndices() == null) {
                parcel .writeInt(-1);
            } else {
                // Example: indices [0, 12] is written as 2, 1, 0, 1, 12, which is the count
                // followed by a marker and value for each element, while a null element writes
                // only -1.
                parcel .writeInt(engagePostMention .getIndices().size());
                for (java.lang.Integer integer : engagePostMention .getIndices()) {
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

    public EngagePostMention getParcel() {
        return engagePostMention$$0;
    }

    public static EngagePostMention read(Parcel parcel, IdentityCollection identityCollection) {
        EngagePostMention result;
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((EngagePostMention) identityCollection .get(identity));
        } else {
            // Reserving a key first marks the mention as under construction, so a reference back
            // to it while reading is reported as a loop.
            int reservation = identityCollection .reserve();
            String id = parcel .readString();
            String name = parcel .readString();
            String screenname = parcel .readString();
            String url = parcel .readString();
            java.util.List<java.lang.Integer> indices = null;
            int count = parcel .readInt();
            // A negative count leaves indices null. Otherwise count marker reads follow, and after
            // each non-negative marker a value is read, so 2, 1, 0, 1, 12 restores [0, 12].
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
            EngagePostMention created = new EngagePostMention(id, name, screenname, url, indices);
            // Mapping both the reservation and the parcel key to the new instance makes later
            // back-references return this same object.
            identityCollection .put(reservation, created);
            identityCollection .put(identity, created);
            result = created;
        }
        return result;
    }

}
