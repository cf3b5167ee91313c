/*
 * Declares the match screen's presenter actions (loading, refreshing, alarms, opening a channel
 * after an interstitial) and the view calls that show a match and an interstitial, on top of the
 * base contract.
 */
package plus.shooot.yallalive.ui.activity.match;

import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.ui.activity.base.BaseContract;

public interface MatchContract {

    interface ActionsListener extends BaseContract.ActionsListener {

        void loadMatch();

        void openLiveChannelAfterInterstitialAd(LiveChannel liveChannel);

        void openLastSelectedLiveChannel();

        void setAlarm();

        void cancelAlarm();

        void refreshMatch();
    }

    interface View extends BaseContract.View {

        void showMatch(Match match);

        void showInterstitialAd();
    }
}
