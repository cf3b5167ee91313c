/*
 * Pairs the view that the fragment implements with the actions that the presenter implements, each
 * extending the base contract: the view receives grouped channels, and the actions cover loading,
 * refreshing and opening a channel.
 */
package plus.shooot.yallalive.ui.fragment.channels;

import java.util.List;

import plus.shooot.yallalive.model.liveChannels.GroupChannels;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.ui.activity.base.BaseContract;

public interface LiveChannelsContract {
    interface View extends BaseContract.View {
        void showLiveChannels(List<GroupChannels> groups);
        void clearLiveChannels();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadLiveChannels();
        void refresh();
        void openLiveChannel(LiveChannel liveChannel);
    }
}
