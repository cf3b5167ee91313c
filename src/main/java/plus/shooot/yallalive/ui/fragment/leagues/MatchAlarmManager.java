/*
 * Schedules and cancels one wake-up alarm per match, each firing a broadcast to
 * MatchAlarmBroadCastReceiver. The PendingIntent request code is the match id, so set and cancel
 * for the same match resolve to the same PendingIntent. Setting again with FLAG_UPDATE_CURRENT
 * replaces the stored extras. The alarm time is the match's clock time on today's date, minus the
 * user's lead minutes.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.model.leagues.Match;

public class MatchAlarmManager {
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_MATCH_TITLE = "match_title";
    private static final String TAG = MatchAlarmManager.class.getSimpleName();

    /**
     * Returns true only when an alarm time could be computed. An unparsable match time gives 0,
     * and no alarm is set even though the PendingIntent has already been created.
     */
    public static boolean set(Context context, Match match, UserSettingsHelper userSettingsHelper) {
        boolean alarmSet = false;
        Log.d(TAG, "match alarm set");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MatchAlarmBroadCastReceiver.class);
        intent.putExtra(KEY_MATCH_ID, match.getId());
        intent.putExtra(KEY_MATCH_TITLE, match.getTeam1() + " vs " + match.getTeam2());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, match.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long alarmTimeInMillis = getMatchAlarmTime(match, userSettingsHelper);
        if (alarmTimeInMillis != 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeInMillis, pendingIntent);
            alarmSet = true;
        }
        return alarmSet;
    }

    /**
     * Only the time of day is taken from the parsed match time; year, month and day are replaced
     * by today's. For example, a match at 20:00 with a 15-minute lead gives today at 19:45 in
     * epoch millis. Returns 0 when the text cannot be parsed.
     */
    public static long getMatchAlarmTime(Match match, UserSettingsHelper userSettingsHelper) {
        long alarmTime = 0;
        Date date = Utility.convertTextToDate(match.getMatchTime());
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            // Today's date is read before setTime overwrites the calendar with the match time.
            int YEAR = calendar.get(Calendar.YEAR);
            int MONTH = calendar.get(Calendar.MONTH);
            int DAY_OF_MONTH = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(date);
            calendar.set(Calendar.YEAR, YEAR);
            calendar.set(Calendar.MONTH, MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, DAY_OF_MONTH);
            final int matchAlarmMinutes = userSettingsHelper.getMatchAlarmMinutes();
            // The lead is converted to milliseconds in int arithmetic: 15 minutes becomes 15 * 60
            // * 1000 = 900000.
            alarmTime = calendar.getTimeInMillis() - (matchAlarmMinutes * 60 * 1000);
        }
        return alarmTime;
    }

    public static void cancel(Context context, Match match) {
        Log.d(TAG, "match alarm cancel");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // No extras are needed here, because PendingIntent matching ignores extras; the component
        // and the match-id request code find the alarm that set() registered.
        Intent intent = new Intent(context, MatchAlarmBroadCastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, match.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }


}
