/*
 * Flattens channel groups into one row list for the recycler: a title row for each group, followed
 * by its channels that have at least one stream. Each kept channel is also stored by id in the
 * shared PublicDataStore map, where a repeated id replaces the earlier entry. For example, group A
 * with channels of 2 and 0 streams and group B with one 0-stream channel give just two rows: A's
 * title, then A's first channel.
 */
package plus.shooot.yallalive.ui.fragment.channels;

import java.util.ArrayList;
import java.util.List;

import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.model.GroupItem;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.liveChannels.GroupChannels;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;

public class RvAdapterHelper {
    /**
     * Row types that tell title rows from channel rows.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CHANNEL = 2;

    public List<RvRow> convertToRvLiveChannels(List<GroupChannels> groups) {
        List<RvRow> rvRows = new ArrayList<>();
        for (GroupChannels group : groups) {
            GroupItem groupItem = new GroupItem(group.getGroupName(), group.getGroupLogo());
            RvRow rowGroupItem = new RvRow();
            rowGroupItem.setType(TYPE_TITLE);
            rowGroupItem.setData(groupItem);
            rvRows.add(rowGroupItem);

            // Size right after adding the title, so the title sits at index lastSize-1.
            int lastSize = rvRows.size();
            for (LiveChannel liveChannel : group.getLiveChannels()) {
                if (liveChannel.getStreams().size() > 0) {
                    RvRow rowLiveChannel = new RvRow();
                    rowLiveChannel.setType(TYPE_CHANNEL);
                    rowLiveChannel.setData(liveChannel);
                    rvRows.add(rowLiveChannel);

                    PublicDataStore.allOfLiveChannels.put(liveChannel.getId(), liveChannel);
                }
            }
            // drop the group title when the group has no channel with streams
            if (lastSize == rvRows.size())
                rvRows.remove(lastSize-1);
        }
        return rvRows;
    }
}
