/*
 * Parcelable wrapper that lets a GroupItem travel in Bundles and Intents. The Parcel constructor
 * and writeToParcel mirror each other, and getParcel returns the wrapped item, which may be null.
 * CREATOR rebuilds wrappers from parcels.
 */
package plus.shooot.yallalive.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Writes a leading -1 for null and 1 otherwise, then name and logo in this order.
 */
public class GroupItem$$Parcelable
    implements Parcelable, ParcelWrapper<GroupItem>
{

  private GroupItem groupItem;

  public static final Creator$$7 CREATOR = new Creator$$7();

  public GroupItem$$Parcelable( Parcel parcel )
  {
    GroupItem groupItem;
    // Reads must follow the write order exactly: the null marker, then name, then logo; swapping
    // two reads would silently swap the two strings.
    if ( parcel.readInt() == -1 )
    {
      groupItem = null;
    }
    else
    {
      groupItem = readGroupItem( parcel );
    }
    this.groupItem = groupItem;
  }

  public GroupItem$$Parcelable( GroupItem groupItem )
  {
    this.groupItem = groupItem;
  }

  @Override
  public void writeToParcel( Parcel parcel, int flags )
  {
    if ( groupItem == null )
    {
      parcel.writeInt( -1 );
    }
    else
    {
      parcel.writeInt( 1 );

      writeGroupItem( groupItem, parcel, flags );
    }
  }

  private GroupItem readGroupItem( Parcel parcel )
  {
    // The no-argument constructor is used and fields are assigned directly, so GroupItem needs
    // both that constructor and package-visible fields.
    GroupItem groupItem = new GroupItem();

    groupItem.name = parcel.readString();
    groupItem.logo = parcel.readString();

    return groupItem;
  }

  private void writeGroupItem( GroupItem groupItem, Parcel parcel, int flags )
  {
    parcel.writeString( groupItem.name );
    parcel.writeString( groupItem.logo );
  }

  @Override
  public int describeContents()
  {
    // Nothing special such as a file descriptor is written, so there are no content flags.
    return 0;
  }

  @Override
  public GroupItem getParcel()
  {
    return groupItem;
  }

  public static final class Creator$$7
      implements Parcelable.Creator<GroupItem$$Parcelable>
  {
    @Override
    public GroupItem$$Parcelable createFromParcel( Parcel parcel )
    {
      return new GroupItem$$Parcelable( parcel );
    }

    @Override
    public GroupItem$$Parcelable[] newArray( int size )
    {
      return new GroupItem$$Parcelable[size];
    }
  }
}
