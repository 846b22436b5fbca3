/*
 * Writes and reads PublishPostMetadataValueMention to an Android Parcel. The layout is an identity
 * key, a length-prefixed list of nullable Integer indices, then the external id and name. The
 * value-object wrapper calls the static write and read once per mention with its shared
 * IdentityCollection. A mention instance listed twice is therefore written once and comes back as
 * one object. read mirrors write field by field.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadataValueMention$$Parcelable implements Parcelable, ParcelWrapper<PublishPostMetadataValueMention> {
    private PublishPostMetadataValueMention mention$$0;

    public static final Parcelable.Creator<PublishPostMetadataValueMention$$Parcelable> CREATOR = new Creator<PublishPostMetadataValueMention$$Parcelable>() {
        @Override
        public PublishPostMetadataValueMention$$Parcelable createFromParcel(Parcel parcel) {
            return new PublishPostMetadataValueMention$$Parcelable(PublishPostMetadataValueMention$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PublishPostMetadataValueMention$$Parcelable[] newArray(int size) {
            return new PublishPostMetadataValueMention$$Parcelable[size];
        }
    };

    public PublishPostMetadataValueMention$$Parcelable(PublishPostMetadataValueMention mention$$2) {
        mention$$0 = mention$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mention$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PublishPostMetadataValueMention mention$$1, Parcel parcel, int flags, IdentityCollection identity$$1) {
        // A mention already in the collection is written as its key only, with none of its fields.
        int identity$$0 = identity$$1.getKey(mention$$1);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity$$1.put(mention$$1));
            // A null list is written as length -1 so read can rebuild null rather than an empty
            // list. An empty list is written as length 0.
            if (mention$$1.getIndices() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(mention$$1.getIndices().size());
                for (Integer integer$$0 : mention$$1.getIndices()) {
                    // Each element carries its own marker: -1 for null, or 1 followed by the
                    // value. For indices [3, null] the parcel holds 2, 1, 3, -1.
                    if (integer$$0 == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(integer$$0);
                    }
                }
            }
            // The two strings follow the list, so read must finish the whole list before reading
            // them.
            parcel.writeString(mention$$1.getExternalId());
            parcel.writeString(mention$$1.getExternalName());
        }
    }

    @Override
    public PublishPostMetadataValueMention getParcel() {
        return mention$$0;
    }

    public static PublishPostMetadataValueMention read(Parcel parcel, IdentityCollection identity$$3) {
        int identity$$2 = parcel.readInt();
        // A known key returns the mention already rebuilt, which keeps duplicates in a mentions
        // list as one shared instance.
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostMetadataValueMention) identity$$3.get(identity$$2);
        }
        // The slot is held while the list and strings are read, then filled with the new mention
        // below.
        int identity$$1 = identity$$3.reserve();
        List<Integer> mIndices$$0;
        int int$$0 = parcel.readInt();
        // Any negative length, not just -1, yields a null list.
        if (int$$0 < 0) {
            mIndices$$0 = null;
        } else {
            mIndices$$0 = new ArrayList<Integer>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                // A negative marker means a null element. For a non-negative marker the next int
                // is the value.
                int int$$2 = parcel.readInt();
                mIndices$$0.add(int$$2 < 0 ? null : Integer.valueOf(parcel.readInt()));
            }
        }
        String mExternalId$$0;
        mExternalId$$0 = parcel.readString();
        String mExternalName$$0;
        mExternalName$$0 = parcel.readString();
        // The indices list built here goes straight into the constructor without being copied.
        PublishPostMetadataValueMention mention$$5 = new PublishPostMetadataValueMention(mIndices$$0, mExternalId$$0, mExternalName$$0);
        identity$$3.put(identity$$1, mention$$5);
        identity$$3.put(identity$$2, mention$$5);
        return mention$$5;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
