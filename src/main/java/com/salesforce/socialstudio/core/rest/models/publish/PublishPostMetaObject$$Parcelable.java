/*
 * Carries a PublishPostMetaObject across an Android Parcel. writeToParcel and CREATOR hand off to
 * the static write and read, which share one IdentityCollection, so an instance already seen goes
 * out as its identity number alone. The fields travel in one fixed order, id then name, so write
 * and read must change together.
 */
package com.salesforce.socialstudio.core.rest.models.publish;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostMetaObject$$Parcelable
        implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject>
{

  private com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject metaObject$$0;

  public PublishPostMetaObject$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject metaObject$$2) {
    metaObject$$0 = metaObject$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(metaObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * The identity is written first. A known object (getKey is not -1) becomes just that number;
   * otherwise put assigns a new identity, and the id and name strings follow it.
   */
  public static void write(com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject object, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int identity = identityMap$$0.getKey(object);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(object));
      parcel$$0.writeString(object.getId());
      parcel$$0.writeString(object.getName());
    }

  }

  @Override
  public com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject getParcel() {
    return metaObject$$0;
  }

  /**
   * Android rebuilds the wrapper through this creator, and each top-level read starts with a fresh
   * identity map.
   */
  public static final Parcelable.Creator<PublishPostMetaObject$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostMetaObject$$Parcelable>() {
    @Override
    public PublishPostMetaObject$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new PublishPostMetaObject$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public PublishPostMetaObject$$Parcelable[] newArray(int size) {
      return new PublishPostMetaObject$$Parcelable[size];
    }
  };

  /**
   * Reads the identity. If it is already mapped, the earlier instance is returned, unless its slot
   * is still reserved, which means the object is still being built, so this throws.
   */
  public static com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity = parcel$$1.readInt();
    if (identityMap$$1.containsKey(identity)) {
      if (identityMap$$1.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue."
            + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject) identityMap$$1.get(identity);
    }

    // The slot is reserved before the fields are read, so a reference back to this object during
    // its own construction is caught as a loop.
    int key$$1 = identityMap$$1.reserve();

    java.lang.String id$$0 = parcel$$1.readString();
    java.lang.String name$$0 = parcel$$1.readString();

    com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject metaObject$$1 = new com.salesforce.socialstudio.core.rest.models.publish.PublishPostMetaObject(id$$0, name$$0);
    // The reserved key and the identity read from the parcel both point to the new instance, so
    // later references to it resolve here.
    identityMap$$1.put(key$$1, metaObject$$1);
    identityMap$$1.put(identity, metaObject$$1);
    return metaObject$$1;
  }

}
