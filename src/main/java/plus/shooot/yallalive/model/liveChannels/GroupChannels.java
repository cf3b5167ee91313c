/*
 * Holds one channel group read from JSON by Gson: an id, a name, a logo string and its live
 * channels, each filled from the snake_case key named in its annotation.
 */
package plus.shooot.yallalive.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class GroupChannels {

    @Expose
    @SerializedName("group_id")
    private int groupId;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    @Expose
    @SerializedName("group_logo")
    private String groupLogo;
    @Expose
    @SerializedName("channels")
    private List<LiveChannel> liveChannels = new ArrayList<>();

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public List<LiveChannel> getLiveChannels() {
        return liveChannels;
    }
}
