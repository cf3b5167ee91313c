/*
 * One playable stream of a channel, with type, url and quality strings filled by Gson. The fields
 * stay package-private so Stream$$Parcelable can read and set them directly.
 */
package plus.shooot.yallalive.model.liveChannels;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

import plus.shooot.yallalive.model.Data;

@SuppressWarnings("unused")
@Parcel
public class Stream extends Data {

    @Expose
    String type;
    @Expose
    String url;
    @Expose
    String quality;

    public String getType() {
        return type;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

}
