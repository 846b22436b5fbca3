/*
 * Carries an EngageColumn through an Android Parcel. write emits an identity key, two strings,
 * three longs and then the nested extended data filter, and read takes them back in the same order
 * before calling the six-argument constructor. The IdentityCollection is passed down into the
 * filter's own wrapper, so one map tracks every object in the parcel and an instance reached twice
 * is written only once.
 */
package com.salesforce.socialstudio.core.rest.models.engage.columns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EngageColumn$$Parcelable
    implements Parcelable, ParcelWrapper<com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn>
{

  private com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn engageColumn;

  public EngageColumn$$Parcelable(com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn column) {
    engageColumn = column;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(engageColumn, parcel, flags, new IdentityCollection());
  }

  public static void write(com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn column, Parcel parcel, int flags, IdentityCollection identityMap) {
    int key = identityMap.getKey(column);
    // -1 means the column is not yet in this parcel. Any other key is written on its own, and read
    // maps it back to the instance it already rebuilt.
    if (key != -1) {
      parcel . writeInt(key); 
    } else {
      parcel . writeInt(identityMap . put(column));
      parcel . writeString(column . getColumnId());
      parcel . writeString(column . getColumnName());
      parcel . writeLong(column . getTabId());
      parcel . writeLong(column . getCreatorId());
      parcel . writeLong(column . getDataFilterId());
      // The filter is written after the longs using the same identity map, so a filter shared by
      // two columns in one parcel goes out once.
      com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnExtendedDataFilter$$Parcelable.write(column . getExtendedDataFilter(), parcel, flags, identityMap);
      
    }
  }

  @Override
  public com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn getParcel() {
    return engageColumn;
  }

  public static EngageColumn read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel . readInt();
    if (identityMap . containsKey(identity)) {
      // A key that is still reserved points back to a column whose constructor has not run yet,
      // which cannot be resolved, so reading stops with an exception.
      if (identityMap . isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn)identityMap . get(identity));
    } else {
      int reservation = identityMap . reserve();
      String columnId = parcel . readString();
      String columnName = parcel . readString();
      long tabId = parcel . readLong();
      long creatorId = parcel . readLong();
      long dataFilterId = parcel . readLong();
      // The filter must be read before the column exists because the constructor takes it as an
      // argument. This is why the column only holds a reservation at this point.
      com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumnExtendedDataFilter extendedDataFilter = EngageColumnExtendedDataFilter$$Parcelable.read(parcel, identityMap);
      com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn column = new EngageColumn(
          columnId, columnName, tabId, creatorId, dataFilterId, extendedDataFilter);
      identityMap . put(reservation, column);
      identityMap . put(identity, column);
      return column;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<EngageColumn$$Parcelable> CREATOR = new Parcelable.Creator<EngageColumn$$Parcelable>()
  {

    @Override
    public EngageColumn$$Parcelable createFromParcel(Parcel parcel) {
      return new EngageColumn$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public EngageColumn$$Parcelable[] newArray(int size) {
      return new EngageColumn$$Parcelable[size];
    }

  };
  
}
