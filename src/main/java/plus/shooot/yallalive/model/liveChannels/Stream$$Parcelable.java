/*
 * Lets a Stream travel inside an Android Parcel, for example in an Intent or Bundle. Writing puts
 * a marker first, -1 for null and 1 otherwise, then the type, url and quality strings. Reading
 * checks the marker and rebuilds the Stream from the three strings in the same order. The platform
 * uses CREATOR to rebuild the wrapper, and getParcel returns the wrapped Stream.
 */
package plus.shooot.yallalive.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class Stream$$Parcelable implements Parcelable, ParcelWrapper<Stream> {

    public static final Creator$$3 CREATOR = new Creator$$3();
    private Stream stream;

    public Stream$$Parcelable(Parcel in) {
        // Any marker other than -1 counts as a present Stream.
        this.stream = in.readInt() == -1 ? null : readStream(in);
    }

    public Stream$$Parcelable(Stream s) {
        this.stream = s;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.stream == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeStream(this.stream, dest, flags);
        }

    }

    private Stream readStream(Parcel parcel) {
        Stream stream = new Stream();
        // The read order must match writeStream exactly, because a Parcel is read back by position
        // and not by name.
        stream.type = parcel.readString();
        stream.url = parcel.readString();
        stream.quality = parcel.readString();
        return stream;
    }

    private void writeStream(Stream stream, Parcel parcel, int flags) {
        parcel.writeString(stream.type);
        parcel.writeString(stream.url);
        parcel.writeString(stream.quality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Stream getParcel() {
        return stream;
    }

    public static final class Creator$$3 implements Parcelable.Creator<Stream$$Parcelable> {
        @Override
        public Stream$$Parcelable createFromParcel(Parcel in) {
            return new Stream$$Parcelable(in);
        }

        @Override
        public Stream$$Parcelable[] newArray(int size) {
            return new Stream$$Parcelable[size];
        }
    }
}
