/*
 * Carries a PublishPostActivity across an Android Parcel. The wrapper's writeToParcel and CREATOR
 * hand off to the static write and read, which pass one IdentityCollection through to the nested
 * metadata, so a shared instance is written once and afterwards sent as its identity number.
 * Fields travel in a fixed order: four strings, the metadata, the activity type's constant name,
 * then the date. Read must take them in exactly that order.
 */
package com.salesforce.socialstudio.core.rest.models.publish.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublishPostActivity$$Parcelable
        implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity>
{

  private com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity activity$$0;

  public PublishPostActivity$$Parcelable(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity activity$$2) {
    activity$$0 = activity$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(activity$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An object already in the map costs one int. Otherwise a new identity is written, then the
   * fields. The metadata is written with the same map, so it shares numbering with this object.
   */
  public static void write(com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity object, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int identity = identityMap$$0.getKey(object);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(object));
      parcel$$0.writeString(object.getUserId());
      parcel$$0.writeString(object.getOrganizationId());
      parcel$$0.writeString(object.getName());
      parcel$$0.writeString(object.getDateString());
      PublishPostActivityMetadata$$Parcelable.write(object.getMetadata(), parcel$$0, flags, identityMap$$0);
      // getActivityType and getDate fill in derived values when they are unset, so the resolved
      // type and the parsed date are what get stored. Resolving the type needs the activity name
      // to be set.
      com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity.ActivityType activityType$$0 = object.getActivityType();
      // The enum goes out as its constant name, and a null type is written as a null string.
      java.lang.String name$$0 = activityType$$0 == null ? null : activityType$$0.name();
      parcel$$0.writeString(name$$0);
      parcel$$0.writeSerializable(object.getDate());
    }

  }

  @Override
  public com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity getParcel() {
    return activity$$0;
  }

  public static final Parcelable.Creator<PublishPostActivity$$Parcelable> CREATOR = new Parcelable.Creator<PublishPostActivity$$Parcelable>() {
    @Override
    public PublishPostActivity$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new PublishPostActivity$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public PublishPostActivity$$Parcelable[] newArray(int size) {
      return new PublishPostActivity$$Parcelable[size];
    }
  };

  /**
   * A known identity returns the cached instance. If that identity's slot is still reserved, the
   * object is mid-construction, and this throws.
   */
  public static com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity = parcel$$1.readInt();
    if (identityMap$$1.containsKey(identity)) {
      if (identityMap$$1.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue."
            + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity) identityMap$$1.get(identity);
    }

    int key$$1 = identityMap$$1.reserve();

    java.lang.String userId$$0 = parcel$$1.readString();
    java.lang.String organizationId$$0 = parcel$$1.readString();
    java.lang.String name$$0 = parcel$$1.readString();
    java.lang.String dateString$$0 = parcel$$1.readString();

    // Read at the same position write placed it, with the shared map, so a metadata instance seen
    // earlier is reused.
    com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivityMetadata metadata$$0 = PublishPostActivityMetadata$$Parcelable.read(parcel$$1, identityMap$$1);

    java.lang.String activityTypeName$$0 = parcel$$1.readString();
    // valueOf rebuilds the constant by name, so "PUBLISHED" gives ActivityType.PUBLISHED. A name
    // not in the enum throws IllegalArgumentException.
    com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity.ActivityType activityType$$0 = activityTypeName$$0 == null ? null : com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity.ActivityType.valueOf(activityTypeName$$0);

    java.util.Date date$$0 = (java.util.Date) parcel$$1.readSerializable();

    com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity activity$$1 = new com.salesforce.socialstudio.core.rest.models.publish.activity.PublishPostActivity(userId$$0, organizationId$$0, name$$0, dateString$$0, metadata$$0, activityType$$0, date$$0);
    // Mapped under both the reserved key and the read identity, so later references to this
    // identity get the same instance.
    identityMap$$1.put(key$$1, activity$$1);
    identityMap$$1.put(identity, activity$$1);
    return activity$$1;
  }

}
