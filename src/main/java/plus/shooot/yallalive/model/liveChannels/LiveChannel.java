/*
 * Data model for a live channel, read from JSON under the serialized names shown and parcelled
 * field by field by its wrapper. streams starts as an empty list, so a channel made with the
 * no-argument constructor reports no streams rather than null.
 */
package plus.shooot.yallalive.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

import plus.shooot.yallalive.model.Data;

@Parcel
public class LiveChannel extends Data {

    @SerializedName("channel_id")
    @Expose
    int id;

    @SerializedName("channel_name")
    @Expose
    String name;

    @Expose
    List<Stream> streams = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Stream> getStreams() {
        return streams;
    }
}
