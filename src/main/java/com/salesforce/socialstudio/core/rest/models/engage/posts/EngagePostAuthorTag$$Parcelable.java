/*
 * Parcels an EngagePostAuthorTag as an identity integer, its id and title strings, then its
 * creator and content through their own wrappers, all sharing one IdentityCollection. A tag or
 * nested object already seen in the same pass is written as its identity alone, so a shared
 * creator is written once and restored as one instance. read must take values in exactly the order
 * write emits them.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostAuthorTag$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostAuthorTag>
{

    private EngagePostAuthorTag engagePostAuthorTag;
    public final static Parcelable.Creator<EngagePostAuthorTag$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostAuthorTag$$Parcelable>() {


        @Override
        public EngagePostAuthorTag$$Parcelable createFromParcel(Parcel source) {
            return new EngagePostAuthorTag$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public EngagePostAuthorTag$$Parcelable[] newArray(int size) {
            return new EngagePostAuthorTag$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostAuthorTag$$Parcelable(EngagePostAuthorTag tag) {
        engagePostAuthorTag = tag;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostAuthorTag, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostAuthorTag tag, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks a tag not yet written in this pass.
        int identity = identityMap .getKey(tag);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(tag));
            parcel .writeString(tag .getTagId());
            parcel .writeString(tag .getTagName());
            // Nested objects are written inline after the two strings. They reuse the map, so
            // their identities share one numbering with the tag's.
            EngagePostUserInformation$$Parcelable.write(tag .getCreatedBy(), parcel, flags, identityMap);
            EngagePostAuthorTagContent$$Parcelable.write(tag .getContent(), parcel, flags, identityMap);
        }
    }

    @Override
    public EngagePostAuthorTag getParcel() {
        return engagePostAuthorTag;
    }

    public static EngagePostAuthorTag read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity means this tag is still being built further up the call chain, a
            // loop that a rebuild through the constructor alone cannot close.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EngagePostAuthorTag) identityMap .get(identity);
        } else {
            EngagePostAuthorTag instance;
            // Reserve before recursing into createdBy and content, so a path back to this tag hits
            // the reserved check instead of looping.
            int reservation = identityMap .reserve();
            String postAuthorTagId = parcel .readString();
            String tagName = parcel .readString();
            EngagePostUserInformation createdBy = EngagePostUserInformation$$Parcelable.read(parcel, identityMap);
            EngagePostAuthorTagContent content = EngagePostAuthorTagContent$$Parcelable.read(parcel, identityMap);
            instance = new EngagePostAuthorTag(postAuthorTagId, tagName, createdBy, content);
            // Filling both keys makes later references to this identity return the same instance.
            identityMap .put(reservation, instance);
            identityMap .put(identity, instance);
            return instance;
        }
    }

}
