/*
 * Data model for one match, used as row data. It is read from JSON under the serialized names
 * shown and parcelled through its wrapper. The fields are package-visible so the wrapper can set
 * them directly.
 */
package plus.shooot.yallalive.model.leagues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

import plus.shooot.yallalive.model.Data;

/**
 * matchTime is the kick-off in GMT as H:mm; localeTime is that time in the chosen time zone.
 */
@Parcel
public class Match extends Data {

    @SerializedName("match_id")
    @Expose
    int id;

    @Expose
    String team1;

    @Expose
    String team2;

    @SerializedName("match_time")
    @Expose
    String matchTime;

    @SerializedName("channels_id")
    @Expose
    List<Integer> channelsId = new ArrayList<>();

    String localeTime;

    public int getId() {
        return id;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public List<Integer> getChannelsId() {
        return channelsId;
    }

    public String getLocaleTime() {
        return localeTime;
    }

    public void setLocaleTime(String localeTime) {
        this.localeTime = localeTime;
    }
}
