/*
 * Wraps a Topic so it can pass through an Android Parcel as its id and then its title. Each object
 * is preceded by an identity number kept in a Parceler IdentityCollection, so an instance met
 * twice in one pass is written once and read back as one object. writeToParcel and the CREATOR
 * each start a fresh collection, so this sharing holds only within one parcel pass.
 */
package com.salesforce.socialstudio.core.rest.models.topics;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Topic$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.topics.Topic>
{

    /**
     * The wrapped instance, which getParcel hands back unchanged.
     */
    private com.salesforce.socialstudio.core.rest.models.topics.Topic topic$$0;
    /**
     * Android finds this field by name to rebuild the wrapper, and createFromParcel passes read an
     * empty identity collection.
     */
    public final static Creator<Topic$$Parcelable> CREATOR = new Creator<Topic$$Parcelable>() {


        public Topic$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            return new Topic$$Parcelable(Topic$$Parcelable.read(parcel$$4, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection()));
        }

        public Topic$$Parcelable[] newArray(int size) {
            return new Topic$$Parcelable[size] ;
        }

    }
    ;

    public Topic$$Parcelable(com.salesforce.socialstudio.core.rest.models.topics.Topic topic$$2) {
        topic$$0 = topic$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(topic$$0, parcel$$0, flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
    }

    public static void write(com.salesforce.socialstudio.core.rest.models.topics.Topic topic$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(topic$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        }  else {
            // This is the first time the instance is seen, so put assigns its identity and the
            // fields follow. read must take them back in this same order, id then title.
            parcel$$1 .writeInt(identityMap$$0.put(topic$$1));
            parcel$$1 .writeString(topic$$1 .getId());
            parcel$$1 .writeString(topic$$1 .getTitle());
        }
    }

    public com.salesforce.socialstudio.core.rest.models.topics.Topic getParcel() {
        return topic$$0;
    }

    public static com.salesforce.socialstudio.core.rest.models.topics.Topic read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // The slot exists but holds no finished Topic yet, so the identity points back at an
            // object still being built. The constructor needs every field first, so the loop
            // cannot be resolved.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.salesforce.socialstudio.core.rest.models.topics.Topic)identityMap$$1 .get(identity$$1));
        }
        // A slot is taken before the fields are read, and the finished object is stored under it
        // below.
        int key$$1 = identityMap$$1 .reserve();
        java.lang.String mId$$1 = parcel$$2 .readString();
        java.lang.String mTitle$$1 = parcel$$2 .readString();
        Topic topic$$3   = new com.salesforce.socialstudio.core.rest.models.topics.Topic(mId$$1, mTitle$$1);
        identityMap$$1 .put(key$$1, topic$$3);
        identityMap$$1 .put(identity$$1, topic$$3);
        return topic$$3;
    }

}
