/*
 * Flattens one match into RecyclerView rows: a header holding the match, one row for each channel
 * id found in the shared live-channel map, and a footer with a message. The result always has at
 * least two rows.
 */
package plus.shooot.yallalive.ui.activity.match;

import java.util.ArrayList;
import java.util.List;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.Text;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;

public class RvAdapterHelper {

    /**
     * Row type codes stored on each RvRow so header, channel and footer rows can be told apart.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_FOOTER = 3;

    public List<RvRow> convertToRvRows(Match match) {
        List<RvRow> rvRows = new ArrayList<>();

        RvRow rowHeader = new RvRow();
        rowHeader.setType(TYPE_HEADER);
        rowHeader.setData(match);
        rvRows.add(rowHeader);

        boolean hasChannels = false;
        // Ids missing from allOfLiveChannels are skipped. For example, ids [3, 7] where only 7 is
        // known yield the header, channel 7 and the footer.
        for (int id : match.getChannelsId()) {
            LiveChannel channel = PublicDataStore.allOfLiveChannels.get(id);
            if (channel != null) {
                hasChannels = true;
                RvRow rowChannel = new RvRow();
                rowChannel.setType(TYPE_CHANNEL);
                rowChannel.setData(channel);
                rvRows.add(rowChannel);
            }
        }

        RvRow rowFooter = new RvRow();
        rowFooter.setType(TYPE_FOOTER);
        // The footer depends on whether any channel row was added, not on whether the match listed
        // ids, so a match whose ids are all unknown gets the no-channels message.
        if (hasChannels) {
            rowFooter.setData(new Text(R.string.reload_info));
        } else {
            rowFooter.setData(new Text(R.string.no_channels_available_message));
        }
        rvRows.add(rowFooter);

        return rvRows;
    }
}
