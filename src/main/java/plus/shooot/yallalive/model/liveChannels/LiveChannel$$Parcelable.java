/*
 * Parcelable wrapper for a LiveChannel. Each Stream is nested by writing it through
 * Stream$$Parcelable directly rather than through Parcels, so every stream's marker and fields sit
 * inline in the channel's parcel. A null stream list is kept apart from an empty one by a count of
 * -1.
 */
package plus.shooot.yallalive.model.liveChannels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Writes a leading -1 for null and 1 otherwise, then id, name, and the streams as a count (-1 for
 * null) followed by each stream in Stream$$Parcelable's form.
 */
public class LiveChannel$$Parcelable implements Parcelable, ParcelWrapper<LiveChannel> {

    public static final Creator$$2 CREATOR = new Creator$$2();
    private LiveChannel liveChannel;

    public LiveChannel$$Parcelable(Parcel in) {
        // One int decides between null and a channel, matching the -1 or 1 written in
        // writeToParcel.
        this.liveChannel = in.readInt() == -1 ? null : readLiveChannel(in);
    }

    public LiveChannel$$Parcelable(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.liveChannel == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeLiveChannel(this.liveChannel, dest, flags);
        }
    }

    private LiveChannel readLiveChannel(Parcel parcel) {
        LiveChannel liveChannel = new LiveChannel();
        liveChannel.id = parcel.readInt();
        liveChannel.name = parcel.readString();
        // A negative count restores a null stream list and 0 an empty one; for example, two
        // streams are written as 2 followed by each stream's own marker and fields.
        int size = parcel.readInt();
        if (size < 0) {
            liveChannel.streams = null;
        } else {
            liveChannel.streams = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each stream is read with the same wrapper class the writer used, so the two
                // sides stay in step as long as that wrapper's own read and write match.
                liveChannel.streams.add(Stream$$Parcelable.CREATOR.createFromParcel(parcel).getParcel());
            }
        }
        return liveChannel;
    }

    private void writeLiveChannel(LiveChannel liveChannel, Parcel parcel, int flags) {
        parcel.writeInt(liveChannel.id);
        parcel.writeString(liveChannel.name);
        if (liveChannel.streams == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(liveChannel.streams.size());
            for (Stream stream : liveChannel.streams) {
                // Calling writeToParcel inlines the stream without storing a class name, unlike
                // writeParcelable, so the reader must already know the item is a Stream.
                new Stream$$Parcelable(stream).writeToParcel(parcel, flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LiveChannel getParcel() {
        return liveChannel;
    }

    public static final class Creator$$2 implements Parcelable.Creator<LiveChannel$$Parcelable> {
        @Override
        public LiveChannel$$Parcelable createFromParcel(Parcel in) {
            return new LiveChannel$$Parcelable(in);
        }

        @Override
        public LiveChannel$$Parcelable[] newArray(int size) {
            return new LiveChannel$$Parcelable[size];
        }
    }
}
