/*
 * Reads and writes the user's notification toggles, time zone and match-alarm settings through a
 * SharedPreferencesHelper. That helper is either built over the app's default shared preferences
 * or supplied by the caller. Each getter and setter pair uses the same constant key, so a value
 * written by one is read back by the other. The six notification toggles default to enabled, the
 * alarm lead time defaults to five minutes, and match alarms are stored separately for each event.
 */
package plus.shooot.yallalive.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.pref.SharedPreferencesHelperImpl;

public class UserSettingsHelper {

    private static final String KEY_NOTIFICATION_MATCH_STARTING = "setting_matchStarting";
    private static final String KEY_NOTIFICATION_MATCH_EVENTS = "setting_matchEvents";
    private static final String KEY_NOTIFICATION_VIDEO = "setting_video";
    private static final String KEY_NOTIFICATION_NEWS = "setting_news";
    /**
     * Stored under "setting_social"; this key backs the social notification getter and setter
     * below.
     */
    private static final String KEY_NOTIFICATION_FACEBOOK = "setting_social";
    private static final String KEY_NOTIFICATION_ALERT = "setting_alert";
    private static final String KEY_TIME_ZONE = "time_zone";
    private static final String KEY_MATCH_ALARM = "match_alarm";
    private static final String KEY_MATCH_ALARM_MINUTES = "match_alarm_minutes";

    private final SharedPreferencesHelper mSharedPreferencesHelper;

    public UserSettingsHelper(Context context) {
        mSharedPreferencesHelper = new SharedPreferencesHelperImpl(
                PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Takes any SharedPreferencesHelper, so callers can reuse an existing store or pass their own
     * implementation in place of the default preferences.
     */
    public UserSettingsHelper(SharedPreferencesHelper helper) {
        mSharedPreferencesHelper = helper;
    }

    /**
     * Returns true when the key was never written, so this notification is on until the user turns
     * it off; the other toggles follow the same rule.
     */
    public boolean isNotificationMatchStartingEnable() {
        return mSharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_MATCH_STARTING, true);
    }

    public void setNotificationMatchStartingEnable(boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_MATCH_STARTING, enable);
    }

    public boolean isNotificationMatchEventsEnable() {
        return mSharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_MATCH_EVENTS, true);
    }

    public void setNotificationMatchEventsEnable(boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_MATCH_EVENTS, enable);
    }

    public boolean isNotificationVideoEnable() {
        return mSharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_VIDEO, true);
    }

    public void setNotificationVideoEnable(boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_VIDEO, enable);
    }

    public boolean isNotificationNewsEnable() {
        return mSharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_NEWS, true);
    }

    public void setNotificationNewsEnable(boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_NEWS, enable);
    }

    public boolean isNotificationSocialEnable() {
        return mSharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_FACEBOOK, true);
    }

    public void setNotificationSocialEnable(boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_FACEBOOK, enable);
    }

    public boolean isNotificationAlertEnable() {
        return mSharedPreferencesHelper.getBoolean(KEY_NOTIFICATION_ALERT, true);
    }

    public void setNotificationAlertEnable(boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_NOTIFICATION_ALERT, enable);
    }


    public String getTimeZone() {
        return mSharedPreferencesHelper.getString(KEY_TIME_ZONE);
    }

    public void setTimeZone(String timeZone) {
        mSharedPreferencesHelper.setString(KEY_TIME_ZONE, timeZone);
    }

    /**
     * The key is the prefix followed directly by the event id with no separator, e.g. id 42 reads
     * "match_alarm42", so each event's alarm flag is kept under its own entry.
     */
    public boolean isMatchAlarmEnable(int eventId) {
        return mSharedPreferencesHelper.getBoolean(KEY_MATCH_ALARM + eventId);
    }

    public void setMatchAlarmEnable(int eventId, boolean enable) {
        mSharedPreferencesHelper.setBoolean(KEY_MATCH_ALARM + eventId, enable);
    }

    /**
     * Minutes of lead time for match alarms; 5 until a value has been stored.
     */
    public int getMatchAlarmMinutes() {
        return mSharedPreferencesHelper.getInt(KEY_MATCH_ALARM_MINUTES, 5);
    }

    public void setMatchAlarmMinutes(int minutes) {
        mSharedPreferencesHelper.setInt(KEY_MATCH_ALARM_MINUTES, minutes);
    }

}
