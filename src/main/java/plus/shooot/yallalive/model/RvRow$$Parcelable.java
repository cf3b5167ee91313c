/*
 * Parcelable wrapper for a list row. It writes the row's type and hands the row's data to Parcels,
 * which wraps it in the wrapper for its runtime class. Any Data subclass that has such a wrapper
 * can therefore sit in a row.
 */
package plus.shooot.yallalive.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.Parcels;

/**
 * Writes a leading -1 for null and 1 otherwise, then the type and the wrapped data, whose own
 * $$Parcelable class is chosen by Parcels from its runtime class.
 */
public class RvRow$$Parcelable
    implements Parcelable, ParcelWrapper<RvRow>
{

  private RvRow rvRow;

  public static final Creator$$6 CREATOR = new Creator$$6();

  public RvRow$$Parcelable( Parcel parcel )
  {
    RvRow rvRow;
    if ( parcel.readInt() == -1 )
    {
      rvRow = null;
    }
    else
    {
      rvRow = readRvRow( parcel );
    }
    this.rvRow = rvRow;
  }

  public RvRow$$Parcelable( RvRow rvRow )
  {
    this.rvRow = rvRow;
  }

  @Override
  public void writeToParcel( Parcel parcel, int flags )
  {
    if ( rvRow == null )
    {
      parcel.writeInt( -1 );
    }
    else
    {
      parcel.writeInt( 1 );

      writeRvRow( rvRow, parcel, flags );
    }
  }

  private RvRow readRvRow( Parcel parcel )
  {
    RvRow rvRow = new RvRow();

    rvRow.type = parcel.readInt();
    // The nested wrapper is read with this class's loader, which must also be able to load the
    // data's wrapper class; Parcels.unwrap then returns the Data inside it.
    rvRow.data = Parcels.unwrap( parcel.readParcelable( RvRow$$Parcelable.class.getClassLoader() ) );

    return rvRow;
  }

  private void writeRvRow( RvRow rvRow, Parcel parcel, int flags )
  {
    // The type goes first, matching the read order in readRvRow.
    parcel.writeInt( rvRow.type );
    // writeParcelable stores the wrapper's class name along with it, which is how the reader knows
    // which wrapper to rebuild for the data.
    parcel.writeParcelable( Parcels.wrap( rvRow.data ), flags );
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public RvRow getParcel()
  {
    return rvRow;
  }

  public static final class Creator$$6
      implements Parcelable.Creator<RvRow$$Parcelable>
  {
    @Override
    public RvRow$$Parcelable createFromParcel( Parcel parcel )
    {
      return new RvRow$$Parcelable( parcel );
    }

    @Override
    public RvRow$$Parcelable[] newArray( int size )
    {
      return new RvRow$$Parcelable[size];
    }
  }
}
