/*
 * Presents a single match chosen by id. It first looks the match up in PublicDataStore's shared
 * map and falls back to BasePresenter's load when the match is absent. After a load it rebuilds
 * the shared match and live-channel maps, then looks the match up again. Opening a channel takes
 * two steps: the channel is remembered and an interstitial is requested, then
 * openLastSelectedLiveChannel logs the screen and navigates. Alarms act on the match found last.
 */
package plus.shooot.yallalive.ui.activity.match;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instabug.library.logging.InstabugLog;

import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.model.CombinedData;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.BasePresenter;
import plus.shooot.yallalive.ui.fragment.leagues.MatchAlarmManager;

public class MatchPresenter extends BasePresenter implements MatchContract.ActionsListener{

    private static final String TAG = MatchPresenter.class.getSimpleName();
    private final UserSettingsHelper userSettingsHelper;
    private int matchId;
    /**
     * Null until a lookup succeeds; setAlarm and cancelAlarm do nothing while it is null.
     */
    private Match match;
    private final Tracker tracker;
    /**
     * The channel chosen before the interstitial, kept so openLastSelectedLiveChannel can open it
     * once the ad step ends.
     */
    private LiveChannel liveChannel;

    public MatchPresenter(BaseActivity activity, MatchContract.View view,
                   Tracker tracker, int matchId) {
        super(activity, view);
        this.matchId = matchId;
        this.tracker = tracker;
        this.userSettingsHelper = new UserSettingsHelper(activity.mSharedPreferencesHelper);
    }

    @Override
    public void loadMatch() {
        // When the map has no entry, loadData fetches the data and onDataLoadedResponse retries
        // this lookup.
        match = PublicDataStore.allOfMatches.get(matchId);
        if (match != null)
            showMatch(match);
        else
            loadData();
    }

    @Override
    public void openLiveChannelAfterInterstitialAd(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
        ((MatchContract.View) view).showInterstitialAd();
    }

    @Override
    public void openLastSelectedLiveChannel() {
        // Does nothing unless openLiveChannelAfterInterstitialAd ran first.
        if (liveChannel != null) {
            tracker.setScreenName(liveChannel.getName());
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            InstabugLog.i(liveChannel.getName());
            activity.mNavigator.navigateToChannelActivity(liveChannel.getId());
        }
    }

    @Override
    public void setAlarm() {
        if (match != null) {
            // Schedules the alarm, then records the enabled flag keyed by the match id.
            MatchAlarmManager.set(activity, match, userSettingsHelper);
            userSettingsHelper.setMatchAlarmEnable(match.getId(), true);
        }
    }

    @Override
    public void cancelAlarm() {
        if (match != null) {
            MatchAlarmManager.cancel(activity, match);
            userSettingsHelper.setMatchAlarmEnable(match.getId(), false);
        }
    }


    @Override
    public void refreshMatch() {
        // isLoading comes from BasePresenter; a refresh requested during a load is only logged.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
        } else {
            loadData();
        }
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        super.onDataLoadedResponse(combinedData);
        // Fully qualified to tell them apart from the RvAdapterHelper in this package. They run
        // before the allOfMatches lookup below, and their return values are not used here: they
        // fill allOfMatches and allOfLiveChannels, which this screen reads.
        new plus.shooot.yallalive.ui.fragment.leagues.RvAdapterHelper().convertToRvLeagues(
                combinedData.getMainData().getLeagues(),
                combinedData.getMainData().getDate(),
                userSettingsHelper
        );
        new plus.shooot.yallalive.ui.fragment.channels.RvAdapterHelper().convertToRvLiveChannels(
                combinedData.getGroupsOfLiveChannels());
        match = PublicDataStore.allOfMatches.get(matchId);
        // If the match is still missing after a fresh load, nothing is shown.
        if (match != null)
            showMatch(match);
    }

    private void showMatch(Match match) {
        ((MatchContract.View)view).showMatch(match);
    }

}
