/*
 * Models a push message. fromMap copies the type, title, content, url and match_id entries of a
 * data map into a new instance, and show checks the user's setting for that type before handing it
 * to UIHelper. The type string drives everything: it picks the small icon, the opt-in setting and
 * the destination screen. getPendingIntent builds a back stack ending at MatchActivity or
 * MainActivity, falling back to plain MainActivity when the type is missing or unknown, or its
 * data cannot be used.
 */
package plus.shooot.yallalive.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.webkit.URLUtil;

import java.util.Map;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.UIHelper;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.ui.activity.main.MainActivity;
import plus.shooot.yallalive.ui.activity.match.MatchActivity;

public class Notification {
    /**
     * Keys read from the incoming data map by fromMap.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_URL = "url";
    private static final String KEY_MATCH_ID = "match_id";

    //Types
    private static final String KEY_TYPE_GOAL = "goal";
    private static final String KEY_TYPE_SOCIAL = "social";
    public static final String KEY_TYPE_MATCH = "match";
    private static final String KEY_TYPE_NEWS = "news";
    private static final String KEY_TYPE_ALERT = "alert";
    private static final String KEY_TYPE_VIDEO = "video";

    //Data
    private String type;
    private String title;
    private String url;
    private String content;
    private String matchId;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Returns 0 when type is null or matches none of the six known values, so 0 means no icon was
     * chosen.
     */
    public int getSmallIconRes(){
        int res = 0;

        if (type != null) {
            switch (type) {
                case KEY_TYPE_MATCH:
                    res = R.drawable.ic_whistle;
                    break;
                case KEY_TYPE_NEWS:
                    res = R.drawable.ic_news;
                    break;
                case KEY_TYPE_GOAL:
                    res = R.drawable.ic_football;
                    break;
                case KEY_TYPE_SOCIAL:
                    res = R.drawable.ic_fb;
                    break;
                case KEY_TYPE_VIDEO:
                    res = R.drawable.ic_video;
                    break;
                case KEY_TYPE_ALERT:
                    res = R.drawable.ic_alert;
                    break;
            }
        }

        return res;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null map throws NullPointerException on the first get, which is caught and turned into a
     * null return; absent keys just leave their fields null.
     */
    public static Notification fromMap(Map<String, String> map){
        Notification n = null;
        try {
            n = new Notification();
            n.type = map.get(KEY_TYPE);
            n.title = map.get(KEY_TITLE);
            n.content = map.get(KEY_CONTENT);
            n.url = map.get(KEY_URL);
            n.matchId = map.get(KEY_MATCH_ID);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            n = null;
        }
        return n;
    }

    /**
     * Validity is left to URLUtil.isValidUrl; social, news and video routing in getPendingIntent
     * depend on it.
     */
    public boolean hasUrl() {
        return URLUtil.isValidUrl(url);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PendingIntent getPendingIntent(Context context) {
        // Milliseconds cast to int (the low 32 bits) serve as request code, so calls made at
        // different moments usually get distinct PendingIntents rather than FLAG_UPDATE_CURRENT
        // replacing an earlier one's extras.
        int requestID = (int) System.currentTimeMillis();

        // Default destination, kept when type is null or unrecognised, or when its case below
        // leaves the intent unchanged.
        Intent callingIntent = MainActivity.buildIntent(context);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        if (type != null) {
            switch (type) {
                case KEY_TYPE_MATCH:
                case KEY_TYPE_GOAL:
                    try {
                        // A null or non-numeric matchId such as "12a" throws
                        // NumberFormatException, leaving the default MainActivity intent with no
                        // parent stack; "42" opens match 42.
                        int matchID = Integer.parseInt(matchId);
                        callingIntent = MatchActivity.buildIntent(context, matchID);
                        stackBuilder.addParentStack(MatchActivity.class);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case KEY_TYPE_ALERT:
                    // Same intent as the default; the difference is the added parent stack.
                    callingIntent = MainActivity.buildIntent(context);
                    stackBuilder.addParentStack(MainActivity.class);
                    break;
                case KEY_TYPE_SOCIAL:
                    // Social links pass false as the third argument, news and video pass true;
                    // without a valid url the default intent stays.
                    if (hasUrl()) {
                        callingIntent = MainActivity.buildIntent(context, url, false);
                        stackBuilder.addParentStack(MainActivity.class);
                    }
                    break;
                case KEY_TYPE_NEWS:
                case KEY_TYPE_VIDEO:
                    if (hasUrl()) {
                        callingIntent = MainActivity.buildIntent(context, url, true);
                        stackBuilder.addParentStack(MainActivity.class);
                    }
                    break;
            }
        }

        // SINGLE_TOP lets an instance of the target activity already on top receive the intent
        // instead of a new copy being stacked.
        callingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        stackBuilder.addNextIntent(callingIntent);

        return stackBuilder.getPendingIntent(requestID, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Unrecognised types leave enabled false, and nothing is shown; so does a missing type.
     */
    public void show(Context context) {
        boolean enabled = false;
        if (type == null) return;

        UserSettingsHelper userSettingsHelper = new UserSettingsHelper(context);

        // Goal messages follow the match-events setting and match messages the match-starting
        // setting.
        switch (type) {
            case KEY_TYPE_MATCH:
                enabled = userSettingsHelper.isNotificationMatchStartingEnable();
                break;
            case KEY_TYPE_NEWS:
                enabled = userSettingsHelper.isNotificationNewsEnable();
                break;
            case KEY_TYPE_GOAL:
                enabled = userSettingsHelper.isNotificationMatchEventsEnable();
                break;
            case KEY_TYPE_SOCIAL:
                enabled = userSettingsHelper.isNotificationSocialEnable();
                break;
            case KEY_TYPE_VIDEO:
                enabled = userSettingsHelper.isNotificationVideoEnable();
                break;
            case KEY_TYPE_ALERT:
                enabled = userSettingsHelper.isNotificationAlertEnable();
                break;
        }

        if (enabled) {
            // The whole instance is passed, so the display code gets the type, text and url
            // together.
            UIHelper.showNotification(context, this);
        }
    }
}
