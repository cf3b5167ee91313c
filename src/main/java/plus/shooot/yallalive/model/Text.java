/*
 * Holds a literal string or a string resource id; package-private fields let the parcel wrapper
 * access them directly.
 */
package plus.shooot.yallalive.model;

import org.parceler.Parcel;

@Parcel
public class Text extends Data
{

  String string;
  int stringResId;

  public Text()
  {
  }

  public Text( String string )
  {
    this.string = string;
  }

  public Text( int stringResId )
  {
    this.stringResId = stringResId;
  }

  public String getDate()
  {
    return this.string;
  }

  public int getStringResId()
  {
    return stringResId;
  }
}
