/*
 * Wraps a GenericListViewItem so it can be passed in an Android Parcel, for example as an Intent
 * extra. The static write and read methods do the work, and both use an IdentityCollection so that
 * an object met twice in one parcel is stored once and rebuilt as a single shared instance.
 */
package com.salesforce.socialstudio.ui.generic.listview;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericListViewItem$$Parcelable implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem> {

  private com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem genericListViewItem$$0;

  public GenericListViewItem$$Parcelable(com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem genericListViewItem$$2) {
    genericListViewItem$$0 = genericListViewItem$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(genericListViewItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem genericListViewItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    // getKey returns -1 when this item has not yet been written to the parcel in the current pass.
    int identityKey$$1 = identity$$0.getKey(genericListViewItem$$1);
    if (identityKey$$1 != -1) {
      // An item already written is sent only as its key, and read returns the instance it built
      // earlier.
      parcel$$1.writeInt(identityKey$$1);
    } else {
      // The new key goes first, then name, then id. read expects exactly this order, so the two
      // must change together.
      parcel$$1.writeInt(identity$$0.put(genericListViewItem$$1));
      parcel$$1.writeString(genericListViewItem$$1.getGenericName());
      parcel$$1.writeString(genericListViewItem$$1.getGenericId());
    }
  }

  @Override
  public com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem getParcel() {
    return genericListViewItem$$0;
  }

  public static final Parcelable.Creator<GenericListViewItem$$Parcelable> CREATOR = new Parcelable.Creator<GenericListViewItem$$Parcelable>() {
    public GenericListViewItem$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new GenericListViewItem$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    public GenericListViewItem$$Parcelable[] newArray(int size) {
      return new GenericListViewItem$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  public static com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem read(Parcel parcel$$2, IdentityCollection identity$$1) {
    int identityKey$$0 = parcel$$2.readInt();
    // A key seen before yields the existing object. A reserved key means that object is still
    // being built, so its state cannot be supplied.
    if (identity$$1.containsKey(identityKey$$0)) {
      if (identity$$1.isReserved(identityKey$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem) identity$$1.get(identityKey$$0);
    } else {
      // The slot is reserved before the fields are read so that a reference back to this object is
      // detected. The finished object is then stored under both keys.
      int key$$0 = identity$$1.reserve();
      String mName$$0 = parcel$$2.readString();
      String mId$$0 = parcel$$2.readString();
      com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem object$$0 = new GenericListViewItem(mName$$0, mId$$0);
      identity$$1.put(key$$0, object$$0);
      identity$$1.put(identityKey$$0, object$$0);
      return object$$0;
    }

  }

}
