/*
 * Drives the app's Notification model from the data map it is built from. Each known type must be
 * posted with its own icon, title and content, while unknown, null or disabled types post nothing.
 * A tap opens either a match screen or the main screen, which then opens any URL it carries.
 */
package plus.shooot.yallalive.model;

import android.app.NotificationManager;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import plus.shooot.yallalive.AppHost;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.ui.activity.main.MainActivity;
import plus.shooot.yallalive.ui.activity.match.MatchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppHost {

    /**
     * Builds the map from type, title and content plus one extra key such as url or match_id; a
     * null type or value is put as null.
     */
    private static Notification fromMap(String type, String key, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", "title " + type);
        data.put("content", "content " + type);
        data.put(key, value);
        return Notification.fromMap(data);
    }

    private List<android.app.Notification> shown() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Shows the notification alone and gives the screen that a tap on it opens. */
    private Intent tapTarget(Notification notification) {
        // Cleared first so that the notification just shown is the only one and sits at index 0.
        app.getSystemService(NotificationManager.class).cancelAll();
        notification.show(app);
        // The content intent starts a stack of activities; the last saved intent is the screen on
        // top, where the user lands.
        Intent[] stack = shadowOf(shown().get(0).contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    @Test
    public void eachKindIsShownWithItsIconUnlessItsSettingIsOff() {
        String[] types = {"match", "news", "goal", "social", "video", "alert"};
        int[] icons = {R.drawable.ic_whistle, R.drawable.ic_news, R.drawable.ic_football, R.drawable.ic_fb,
                R.drawable.ic_video, R.drawable.ic_alert};
        for (int i = 0; i < types.length; i++) {
            app.getSystemService(NotificationManager.class).cancelAll();
            fromMap(types[i], "url", null).show(app);
            android.app.Notification notification = shown().get(0);
            assertEquals(icons[i], notification.getSmallIcon().getResId());
            assertEquals("title " + types[i], shadowOf(notification).getContentTitle());
            assertEquals("content " + types[i], shadowOf(notification).getContentText());
        }
        app.getSystemService(NotificationManager.class).cancelAll();
        // With the news setting off, the news post must be suppressed; the unknown and null types
        // post nothing either, so the count stays 0.
        new UserSettingsHelper(app).setNotificationNewsEnable(false);
        fromMap("news", "url", null).show(app);
        fromMap("unknown", "url", null).show(app);
        fromMap(null, "url", null).show(app);
        assertEquals(0, shown().size());
    }

    @Test
    public void aTapOpensTheMatchOrTheMainScreenWhichOpensTheCarriedUrl() {
        Intent match = tapTarget(fromMap("goal", "match_id", "21"));
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        // The string "21" reaches the intent as the int 21.
        assertEquals(21, match.getIntExtra("match_id", 0));

        // A match_id that is not a number falls back to the main screen, and no URL extra is added
        // because none was given.
        Intent noMatch = tapTarget(fromMap("goal", "match_id", "none"));
        assertEquals(MainActivity.class.getName(), noMatch.getComponent().getClassName());
        assertFalse(noMatch.hasExtra("notification_url"));

        // News URLs are flagged by_chrome and social URLs are not.
        assertEquals(true, tapTarget(fromMap("news", "url", "http://news.example/1")).getBooleanExtra("by_chrome", false));

        Intent social = tapTarget(fromMap("social", "url", "http://social.example/1"));
        assertEquals(false, social.getBooleanExtra("by_chrome", true));
        // Starting the main screen with the tapped intent makes it open the carried URL with
        // ACTION_VIEW.
        start(MainActivity.class, social);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://social.example/1", browser.getDataString());
    }
}
