/*
 * Shows a pre-match notification when a scheduled alarm broadcast arrives, then marks that match's
 * alarm as no longer enabled in the user settings. The match id and title come from the extras
 * that MatchAlarmManager puts on the intent.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import plus.shooot.yallalive.helper.UIHelper;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.model.Notification;

public class MatchAlarmBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra gives 0. That value is then used both as the notification's match id
        // and as the settings key that gets disabled.
        int matchId = intent.getIntExtra(MatchAlarmManager.KEY_MATCH_ID, 0);

        Notification notification = new Notification();
        notification.setTitle("تنبيه قبل المباراة");
        notification.setContent(intent.getStringExtra(MatchAlarmManager.KEY_MATCH_TITLE));
        notification.setMatchId(String.valueOf(matchId));
        notification.setType(Notification.KEY_TYPE_MATCH);

        UIHelper.showNotification(context, notification);

        UserSettingsHelper userSettingsHelper = new UserSettingsHelper(context);
        userSettingsHelper.setMatchAlarmEnable(matchId, false);

    }
}
