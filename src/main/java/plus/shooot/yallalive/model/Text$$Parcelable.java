/*
 * Carries a Text through an Android Parcel: a leading int marks null (-1) or present (1), followed
 * by the string and then the resource id. Reading must mirror writing in exactly this order, or
 * every later field is read from the wrong position.
 */
package plus.shooot.yallalive.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Text$$Parcelable
    implements Parcelable, ParcelWrapper<Text>
{

  private Text text;

  public static final Creator$$5 CREATOR = new Creator$$5();

  public Text$$Parcelable( Parcel parcel )
  {
    Text text;
    // Only -1 means null; any other marker value is read as a present Text.
    if ( parcel.readInt() == -1 )
    {
      text = null;
    }
    else
    {
      text = readText( parcel );
    }
    this.text = text;
  }

  public Text$$Parcelable( Text text )
  {
    this.text = text;
  }

  @Override
  public void writeToParcel( Parcel parcel, int flags )
  {
    if ( text == null )
    {
      parcel.writeInt( -1 );
    }
    else
    {
      parcel.writeInt( 1 );

      writeText( text, parcel, flags );
    }
  }

  private Text readText( Parcel parcel )
  {
    Text text = new Text();

    text.string = parcel.readString();
    text.stringResId = parcel.readInt();

    return text;
  }

  private void writeText( Text text, Parcel parcel, int flags )
  {
    parcel.writeString( text.string );
    parcel.writeInt( text.stringResId );
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public Text getParcel()
  {
    return text;
  }

  /**
   * Android calls this Creator to rebuild wrappers through the Parcel constructor and to allocate
   * arrays of them.
   */
  public static final class Creator$$5
      implements Parcelable.Creator<Text$$Parcelable>
  {
    @Override
    public Text$$Parcelable createFromParcel( Parcel parcel )
    {
      return new Text$$Parcelable( parcel );
    }

    @Override
    public Text$$Parcelable[] newArray( int size )
    {
      return new Text$$Parcelable[size];
    }
  }
}
