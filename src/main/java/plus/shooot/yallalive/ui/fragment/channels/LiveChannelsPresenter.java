/*
 * Loads live channel groups for the fragment through the base presenter's loading flow, then
 * forwards the grouped result to the view. Repeated load or refresh requests are dropped while a
 * load is running. Opening a channel records a screen view named after the channel, navigates to
 * the channel screen by its id, and logs the name to Instabug.
 */
package plus.shooot.yallalive.ui.fragment.channels;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instabug.library.logging.InstabugLog;

import java.util.List;

import plus.shooot.yallalive.model.CombinedData;
import plus.shooot.yallalive.model.liveChannels.GroupChannels;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.BasePresenter;

public class LiveChannelsPresenter extends BasePresenter implements LiveChannelsContract.ActionsListener {

    private static final String TAG = LiveChannelsPresenter.class.getSimpleName();

    private final Tracker tracker;

    public LiveChannelsPresenter(final BaseActivity activity, LiveChannelsContract.View view,
                                 Tracker tracker) {
        super(activity, view);
        this.tracker = tracker;
    }

    @Override
    public void loadLiveChannels() {
        // isLoading comes from the base presenter; a second request during a load is only logged,
        // not queued.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
        } else {
            loadData();
        }
    }

    @Override
    public void refresh() {
        // Refresh is the same as a load, so it respects the in-progress guard too.
        loadLiveChannels();
    }

    @Override
    public void openLiveChannel(LiveChannel liveChannel) {
        tracker.setScreenName(liveChannel.getName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        activity.mNavigator.navigateToChannelActivity(liveChannel.getId());
        InstabugLog.i(liveChannel.getName());
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        // Base handling runs first; only afterwards are the groups passed to the view.
        super.onDataLoadedResponse(combinedData);
        showLiveChannels(combinedData.getGroupsOfLiveChannels());
    }

    private void showLiveChannels(List<GroupChannels> groupsOfLiveChannels) {
        ((LiveChannelsContract.View)view).showLiveChannels(groupsOfLiveChannels);
    }
}
