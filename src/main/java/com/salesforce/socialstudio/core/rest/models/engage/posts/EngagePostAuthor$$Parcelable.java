/*
 * Writes an EngagePostAuthor into an Android Parcel and rebuilds it field by field, in one fixed
 * order that read and write must both keep. Each object first gets an integer identity from a
 * shared IdentityCollection. An object already written in the same pass goes out as that integer
 * alone, and read looks the integer up instead of building it again. Nested author data and tags
 * go through their own wrappers' static write and read with the same identity map, so a shared
 * object stays one instance across the whole graph.
 */
package com.salesforce.socialstudio.core.rest.models.engage.posts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngagePostAuthor$$Parcelable
    implements Parcelable, ParcelWrapper<EngagePostAuthor>
{

    private EngagePostAuthor engagePostAuthor;
    /**
     * Android uses this to rebuild the wrapper from a parcel. Each call starts a fresh identity
     * map, so identities only mean something within one parcel.
     */
    public final static Parcelable.Creator<EngagePostAuthor$$Parcelable> CREATOR = new Parcelable.Creator<EngagePostAuthor$$Parcelable>() {


        @Override
        public EngagePostAuthor$$Parcelable createFromParcel(Parcel source) {
            return new EngagePostAuthor$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public EngagePostAuthor$$Parcelable[] newArray(int size) {
            return new EngagePostAuthor$$Parcelable[size] ;
        }

    }
    ;

    public EngagePostAuthor$$Parcelable(EngagePostAuthor author) {
        engagePostAuthor = author;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(engagePostAuthor, parcel, flags, new IdentityCollection());
    }

    public static void write(EngagePostAuthor author, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this author has not been written yet in the current pass.
        // Otherwise only the known identity is written, so a repeated author costs a single int.
        int identity = identityMap .getKey(author);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(author));
            parcel .writeString(author .getAuthorId());
            parcel .writeString(author .getTitle());
            parcel .writeString(author .getExternalId());
            parcel .writeString(author .getExternalLegacyId());
            parcel .writeString(author .getAuthorFullName());
            parcel .writeString(author .getAvatarURL());
            EngagePostAuthorData$$Parcelable.write(author .getExtendedAuthorData(), parcel, flags, identityMap);
            // A null tag list goes out as size -1, which read turns back into null, so null and
            // empty lists stay distinct.
            if (author .getAuthorTags() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(author .getAuthorTags().size());
                for (EngagePostAuthorTag authorTag : author .getAuthorTags()) {
                    EngagePostAuthorTag$$Parcelable.write(authorTag, parcel, flags, identityMap);
                }
            }
            parcel .writeString(author .getBio());
            // The boolean travels as 1 or 0, and getIsVerified has already turned a missing JSON
            // value into false.
            parcel .writeInt(author .getIsVerified()?1 :0);
            parcel .writeString(author .getSocialNetworkTypeName());
        }
    }

    @Override
    public EngagePostAuthor getParcel() {
        return engagePostAuthor;
    }

    public static EngagePostAuthor read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved but unfilled identity means this author is still being built further up
            // the call stack. Since the constructor needs every value first, that loop cannot be
            // resolved.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EngagePostAuthor) identityMap .get(identity);
        } else {
            EngagePostAuthor instance;
            // Reserve a slot before reading nested objects, so a path back to this author hits the
            // reserved check instead of recursing.
            int reservation = identityMap .reserve();
            String postAuthorId = parcel .readString();
            String title = parcel .readString();
            String externalId = parcel .readString();
            String externalLegacyId = parcel .readString();
            String authorFullName = parcel .readString();
            String avatarURL = parcel .readString();
            EngagePostAuthorData authorData = EngagePostAuthorData$$Parcelable.read(parcel, identityMap);
            int authorTagsSize = parcel .readInt();
            ArrayList<EngagePostAuthorTag> authorTags;
            if (authorTagsSize < 0) {
                authorTags  = null;
            } else {
                authorTags  = new ArrayList<EngagePostAuthorTag>(authorTagsSize);
                for (int index = 0; index < authorTagsSize; index ++) {
                    authorTags .add(EngagePostAuthorTag$$Parcelable.read(parcel, identityMap));
                }
            }
            String bio = parcel .readString();
            boolean isVerified = parcel .readInt()==1;
            String socialNetworkTypeName = parcel .readString();
            instance = new EngagePostAuthor(postAuthorId, title, externalId, externalLegacyId, authorFullName, avatarURL, authorData, authorTags, bio, isVerified, socialNetworkTypeName);
            // Both the reservation and the identity read from the parcel now point to the finished
            // instance. Later references to that identity therefore return this object.
            identityMap .put(reservation, instance);
            identityMap .put(identity, instance);
            return instance;
        }
    }

}
