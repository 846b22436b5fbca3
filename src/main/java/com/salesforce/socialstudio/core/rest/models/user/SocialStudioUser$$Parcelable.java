/*
 * Carries a user through an Android Parcel as a fixed sequence of strings and ints. writeToParcel
 * and CREATOR.createFromParcel call the static write and read with a fresh IdentityCollection that
 * maps each user to an int key. A user seen again in the same pass is written as its key alone and
 * read back as the same instance. read must take the fields in the order write puts them, then
 * pass them to the constructor in its parameter order.
 */
package com.salesforce.socialstudio.core.rest.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialStudioUser$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.user
    .SocialStudioUser>
{

    /**
     * User given to the constructor or rebuilt by read; getParcel returns it.
     */
    private com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser socialStudioUser$$0;

    /**
     * Each rebuild starts its own identity collection, so keys from one parcel never resolve
     * against another.
     */
    public final static Parcelable.Creator<SocialStudioUser$$Parcelable>CREATOR = new Creator<SocialStudioUser$$Parcelable>() {


        public SocialStudioUser$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new SocialStudioUser$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public SocialStudioUser$$Parcelable[] newArray(int size) {
            return new SocialStudioUser$$Parcelable[size] ;
        }

    }
    ;

    public SocialStudioUser$$Parcelable(com.salesforce.socialstudio.core.rest.models.user
        .SocialStudioUser socialStudioUser$$3) {

        this.socialStudioUser$$0 = socialStudioUser$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(socialStudioUser$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser
        socialStudioUser, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {

        // getKey gives -1 for a user not yet written in this pass; any other value is an earlier
        // key and is written alone.
        int identity$$0 = identityMap$$0 .getKey(socialStudioUser);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns the new key, which goes first; the fifteen fields follow in the fixed
            // order read expects.
            parcel$$1 .writeInt(identityMap$$0 .put(socialStudioUser));
            parcel$$1 .writeString(socialStudioUser.getUserId());
            parcel$$1 .writeString(socialStudioUser.getUserTitle());
            parcel$$1 .writeString(socialStudioUser.getUsername());
            parcel$$1 .writeString(socialStudioUser.getDisplayName());
            parcel$$1 .writeString(socialStudioUser.getEmail());
            parcel$$1 .writeString(socialStudioUser.getTimezone());
            // The enabled flag is stored as an int, 1 for true and 0 for false.
            int tmp$$0;
            if (socialStudioUser.getEnabled()){
                tmp$$0 = 1;
            }else {
                tmp$$0 = 0;
            }
            parcel$$1 .writeInt(tmp$$0);
            parcel$$1 .writeString(socialStudioUser.getAvatarURL());
            // The three role and language ids are plain ints, written as they are, between the
            // avatar URL and the created date string.
            parcel$$1 .writeInt(socialStudioUser.getUserRoleId());
            parcel$$1 .writeInt(socialStudioUser.getOrgRoleId());
            parcel$$1 .writeInt(socialStudioUser.getLanguageId());
            parcel$$1 .writeString(socialStudioUser.getCreatedDateString());
            parcel$$1 .writeString(socialStudioUser.getInternalUserAvatarUrl());
            parcel$$1 .writeString(socialStudioUser.getUserAvatarUrl());
            parcel$$1 .writeString(socialStudioUser.getClientId());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser getParcel() {
        return socialStudioUser$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser read(Parcel
        parcel$$2, IdentityCollection identityMap$$1) {

        int identity$$1 = parcel$$2 .readInt();
        // A known key returns the user already built earlier in this pass without reading any
        // fields.
        if (identityMap$$1 .containsKey(identity$$1)) {

            // A reserved key means that user is still being built, so the data refers back to
            // itself and reading stops.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser)
                identityMap$$1 .get(identity$$1));
        }

        // Reserve before reading so a nested read of the same key is caught as a loop.
        int key$$1 = identityMap$$1 .reserve();
        // Each read mirrors a write call; moving one shifts every later field.
        java.lang.String userId$$0 = parcel$$2 .readString();
        java.lang.String userTitle$$0 = parcel$$2 .readString();
        java.lang.String username$$0 = parcel$$2 .readString();
        java.lang.String displayName$$0 = parcel$$2 .readString();
        java.lang.String email$$0 = parcel$$2 .readString();
        java.lang.String timezone$$0 = parcel$$2 .readString();
        boolean enabled$$0;
        // Only 1 reads as true; 0, or any other int such as 2, reads as false.
        enabled$$0 = (parcel$$2 .readInt() == 1);
        java.lang.String avatarURL$$0 = parcel$$2 .readString();
        int userRoleId$$0 = parcel$$2 .readInt();
        int orgRoleId$$0 = parcel$$2 .readInt();
        int languageId$$0 = parcel$$2 .readInt();
        java.lang.String createdDateString$$0 = parcel$$2 .readString();
        java.lang.String internalUserAvatarUrl$$0 = parcel$$2 .readString();
        java.lang.String userAvatarUrl$$0 = parcel$$2 .readString();
        java.lang.String clientId$$0 = parcel$$2 .readString();
        // Arguments follow the constructor's parameter order, which matches the read order from
        // userId through clientId.
        com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser socialStudioUser$$2 =
            new com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser (userId$$0,
            userTitle$$0, username$$0, displayName$$0, email$$0, timezone$$0, enabled$$0,
            avatarURL$$0, userRoleId$$0, orgRoleId$$0, languageId$$0, createdDateString$$0,
            internalUserAvatarUrl$$0, userAvatarUrl$$0, clientId$$0);
        // Fills the reserved slot and records the user under its parcel key for later references.
        identityMap$$1 .put(key$$1, socialStudioUser$$2);
        identityMap$$1 .put(identity$$1, socialStudioUser$$2);
        return socialStudioUser$$2;
    }

    public int describeContents() {
        return 0;
    }

}
