/*
 * Writes and reads PublishPostMetadataValueObject to an Android Parcel, walking its whole value
 * graph: a string list, a mention list, a location, branded content and a boolean. One
 * IdentityCollection is threaded through every nested write and read, so objects shared between
 * branches are written once and rebuilt as a single instance. The layout is the identity key
 * followed by each part in that order. read consumes the parts in the same order before calling
 * the five-argument constructor, so adding or moving a field needs the same change on both sides.
 */
package com.salesforce.socialstudio.core.rest.models.publish.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetadataValueObject$$Parcelable implements Parcelable, ParcelWrapper<PublishPostMetadataValueObject> {
    private PublishPostMetadataValueObject postMetadataValueObject$$0;

    public static final Parcelable.Creator<PublishPostMetadataValueObject$$Parcelable> CREATOR = new Creator<PublishPostMetadataValueObject$$Parcelable>() {
        @Override
        public PublishPostMetadataValueObject$$Parcelable createFromParcel(Parcel parcel) {
            return new PublishPostMetadataValueObject$$Parcelable(PublishPostMetadataValueObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PublishPostMetadataValueObject$$Parcelable[] newArray(int size) {
            return new PublishPostMetadataValueObject$$Parcelable[size];
        }
    };

    public PublishPostMetadataValueObject$$Parcelable(PublishPostMetadataValueObject postMetadataValueObject$$2) {
        postMetadataValueObject$$0 = postMetadataValueObject$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(postMetadataValueObject$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PublishPostMetadataValueObject postMetadataValueObject$$1, Parcel parcel, int flags, IdentityCollection identity$$1) {
        // If this object was already written through the same collection, only its key goes out
        // and nothing nested is repeated.
        int identity$$0 = identity$$1.getKey(postMetadataValueObject$$1);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity$$1.put(postMetadataValueObject$$1));
            // Lists use a length prefix, with -1 standing for a null list. Strings are written
            // bare because Parcel strings carry their own null marker.
            if (postMetadataValueObject$$1.getValueStringsList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(postMetadataValueObject$$1.getValueStringsList().size());
                for (String string$$0 : postMetadataValueObject$$1.getValueStringsList()) {
                    parcel.writeString(string$$0);
                }
            }
            if (postMetadataValueObject$$1.getValueMentionsList() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(postMetadataValueObject$$1.getValueMentionsList().size());
                // Each mention goes through the mention wrapper with the shared collection. A
                // mention appearing twice in the list is written the second time as its key only.
                for (PublishPostMetadataValueMention publishPostMetadataValueMention$$0 : postMetadataValueObject$$1.getValueMentionsList()) {
                    PublishPostMetadataValueMention$$Parcelable.write(publishPostMetadataValueMention$$0, parcel, flags, identity$$1);
                }
            }
            // Location and branded content are written by their own wrappers. The boolean after
            // them can be read only once those wrappers have consumed exactly what they wrote.
            PublishPostMetadataValueLocation$$Parcelable.write(postMetadataValueObject$$1.getValueLocation(), parcel, flags, identity$$1);
            PublishPostMetadataValueBrandedContent$$Parcelable.write(postMetadataValueObject$$1.getBrandedContent(), parcel, flags, identity$$1);
            // The boolean goes last, as 1 for true or 0 for false.
            parcel.writeInt(postMetadataValueObject$$1.getValueBool() ? 1 : 0);
        }
    }

    @Override
    public PublishPostMetadataValueObject getParcel() {
        return postMetadataValueObject$$0;
    }

    public static PublishPostMetadataValueObject read(Parcel parcel, IdentityCollection identity$$3) {
        int identity$$2 = parcel.readInt();
        // A known key returns the stored instance, and none of the nested parts are read again.
        if (identity$$3.containsKey(identity$$2)) {
            if (identity$$3.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublishPostMetadataValueObject) identity$$3.get(identity$$2);
        }
        // The loop check above relies on slots reserved this way while the nested lists and
        // objects are still being read.
        int identity$$1 = identity$$3.reserve();
        List<String> mValueStringsList$$1;
        int int$$0 = parcel.readInt();
        // A negative length restores a null list, and zero gives an empty one.
        if (int$$0 < 0) {
            mValueStringsList$$1 = null;
        } else {
            mValueStringsList$$1 = new ArrayList<String>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                String string$$0;
                string$$0 = parcel.readString();
                mValueStringsList$$1.add(string$$0);
            }
        }
        List<PublishPostMetadataValueMention> mValueMentionsList$$1;
        int int$$2 = parcel.readInt();
        if (int$$2 < 0) {
            mValueMentionsList$$1 = null;
        } else {
            mValueMentionsList$$1 = new ArrayList<PublishPostMetadataValueMention>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                PublishPostMetadataValueMention publishPostMetadataValueMention$$1;
                // A back-referenced mention returns the instance already in the collection, so
                // duplicates in the list share one object.
                publishPostMetadataValueMention$$1 = PublishPostMetadataValueMention$$Parcelable.read(parcel, identity$$3);
                mValueMentionsList$$1.add(publishPostMetadataValueMention$$1);
            }
        }
        PublishPostMetadataValueLocation publishPostMetadataValueLocation$$0;
        // Read order here must follow the write order: strings, mentions, location, branded
        // content, then the boolean.
        publishPostMetadataValueLocation$$0 = PublishPostMetadataValueLocation$$Parcelable.read(parcel, identity$$3);
        PublishPostMetadataValueBrandedContent publishPostMetadataValueBrandedContent$$0;
        publishPostMetadataValueBrandedContent$$0 = PublishPostMetadataValueBrandedContent$$Parcelable.read(parcel, identity$$3);
        boolean mValueBool$$0;
        // Only 1 counts as true.
        mValueBool$$0 = parcel.readInt() == 1;
        // The object is built through the ParcelConstructor, not the no-argument constructor and
        // setters, and then registered under both keys.
        PublishPostMetadataValueObject postMetadataValueObject$$5 = new PublishPostMetadataValueObject(mValueStringsList$$1, mValueMentionsList$$1, publishPostMetadataValueLocation$$0, publishPostMetadataValueBrandedContent$$0, mValueBool$$0);
        identity$$3.put(identity$$1, postMetadataValueObject$$5);
        identity$$3.put(identity$$2, postMetadataValueObject$$5);
        return postMetadataValueObject$$5;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
