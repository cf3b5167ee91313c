/*
 * Parcelable wrapper for a Match. The read path mirrors writeMatch field by field, and this
 * includes localeTime, so a time already converted to the chosen zone survives a trip through a
 * parcel. The channel list is written as a count and its items, so null and empty lists stay
 * distinct.
 */
package plus.shooot.yallalive.model.leagues;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Writes a leading -1 for null and 1 otherwise, then id, the four strings, and the channel ids as
 * a count (-1 for null) followed by each id.
 */
public class Match$$Parcelable
    implements Parcelable, ParcelWrapper<Match>
{

  private Match match;

  public static final Creator$$1 CREATOR = new Creator$$1();

  public Match$$Parcelable( Parcel parcel )
  {
    Match match;
    if ( parcel.readInt() == -1 )
    {
      match = null;
    }
    else
    {
      match = readMatch( parcel );
    }
    this.match = match;
  }

  public Match$$Parcelable( Match match )
  {
    this.match = match;
  }

  @Override
  public void writeToParcel( Parcel parcel, int flags )
  {
    if ( match == null )
    {
      parcel.writeInt( -1 );
    }
    else
    {
      parcel.writeInt( 1 );

      writeMatch( match, parcel, flags );
    }
  }

  private Match readMatch( Parcel parcel )
  {
    Match match = new Match();

    // Field order must match writeMatch: id, team1, team2, matchTime, localeTime, then the channel
    // list.
    match.id = parcel.readInt();
    match.team1 = parcel.readString();
    match.team2 = parcel.readString();
    match.matchTime = parcel.readString();
    match.localeTime = parcel.readString();
    int size = parcel.readInt();
    // A negative count restores a null list, while 0 gives an empty one; for example, channels [3,
    // 7] arrive as 2, 3, 7 and are read back as a two-item list.
    if ( size < 0 )
    {
      match.channelsId = null;
    }
    else
    {
      // The count presizes the list so adding the items does not resize it.
      match.channelsId = new ArrayList<>( size );
      for ( int i = 0; i < size; i++ )
      {
        match.channelsId.add( parcel.readInt() );
      }
    }

    return match;
  }

  private void writeMatch( Match match, Parcel parcel, int flags )
  {
    parcel.writeInt( match.id );
    parcel.writeString( match.team1 );
    parcel.writeString( match.team2 );
    parcel.writeString( match.matchTime );
    parcel.writeString( match.localeTime );
    if ( match.channelsId == null )
    {
      parcel.writeInt( -1 );
    }
    else
    {
      parcel.writeInt( match.channelsId.size() );
      for ( Integer channelId : match.channelsId )
      {
        // Each Integer is unboxed here, so a null element in the list throws NullPointerException.
        parcel.writeInt( channelId );
      }
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public Match getParcel()
  {
    return match;
  }

  public static final class Creator$$1
      implements Parcelable.Creator<Match$$Parcelable>
  {
    @Override
    public Match$$Parcelable createFromParcel( Parcel parcel )
    {
      return new Match$$Parcelable( parcel );
    }

    @Override
    public Match$$Parcelable[] newArray( int size )
    {
      return new Match$$Parcelable[size];
    }
  }
}
