/*
 * Robolectric tests that drive the app's screens through shadows: the match screen with its list,
 * banner and alarm switch, then the channel, player and YouTube screens it leads to. Most tests
 * first start the main screen so that its loaded data sit in PublicDataStore before the match
 * screen opens. Tests reset the static PublicDataStore fields or the default TimeZone where a case
 * needs it, and the zone is restored in finally. The intents a screen starts are read back one at
 * a time with nextStarted(), in the order they were started.
 */
package plus.shooot.yallalive.ui.activity.match;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import plus.shooot.yallalive.AppHost;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.model.AdUnitIDs;
import plus.shooot.yallalive.model.DeviceIP;
import plus.shooot.yallalive.ui.activity.channel.ChannelActivity;
import plus.shooot.yallalive.ui.activity.main.MainActivity;
import plus.shooot.yallalive.ui.activity.player.PlayerActivity;
import plus.shooot.yallalive.ui.activity.youtube.YouTubeActivity;
import plus.shooot.yallalive.ui.fragment.leagues.MatchAlarmBroadCastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchActivityTest extends AppHost {

    /** Loads the data as the main screen does, then opens the match as a tap on it does. */
    private MatchActivity openMatch(int matchId) {
        MainActivity main = startMain();
        // Waits until the main screen's channels list has at least one row, which means its data
        // have arrived, before the match screen is started; starting it earlier would find nothing
        // to show.
        idleUntil(() -> rows(main, "channels").getAdapter().getItemCount() > 0);
        return start(MatchActivity.class, MatchActivity.buildIntent(app, matchId));
    }

    private static RecyclerView list(MatchActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void matchScreenShowsHeaderChannelsFooterAndBanner() {
        MatchActivity activity = openMatch(21);
        ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        // Three rows here means a header, the single channel of match 21 and a footer.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        // The two team names, the kickoff time, the channel's name and the footer's reload text
        // must all appear somewhere in the window.
        for (String text : new String[]{"ليفربول", "03:00 PM", "تشيلسي", "الرياضية 3", app.getString(R.string.reload_info)}) {
            assertTrue(text, showsText(screen, text));
        }
        // The banner is the first child of adMobView; the stubbed AdView loads nothing but keeps
        // the unit ID it was given, so the ID is all there is to check.
        assertEquals("ca-app-pub-0000000000000000/1000000002", ((AdView) activity.adMobView.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void matchOpenedWithoutTheMainScreenListsItsChannels() {
        // Emptying both static stores makes the match screen load its own data, as when it is
        // opened without the main screen.
        PublicDataStore.allOfMatches.clear();
        PublicDataStore.allOfLiveChannels.clear();
        MatchActivity activity = start(MatchActivity.class, MatchActivity.buildIntent(app, 21));
        // The team name shows only once that load has finished, so the list is counted after it
        // appears.
        idleUntil(() -> showsText(activity.getWindow().getDecorView(), "تشيلسي"));
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertTrue(showsText(activity.getWindow().getDecorView(), "الرياضية 3"));
    }

    @Test
    public void alarmIsSetCancelledAndFires() {
        TimeZone deviceZone = TimeZone.getDefault();
        // With the zone fixed at UTC, the trigger time modulo one day gives the time of day in
        // UTC, with no device offset mixed in.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            MatchActivity activity = openMatch(21);
            UserSettingsHelper settings = new UserSettingsHelper(app);
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            SwitchCompat alarmSwitch = activity.findViewById(R.id.alarmSwitch);

            alarmSwitch.performClick();
            long alarmTime = alarms.getNextScheduledAlarm().getTriggerAtMs();
            // 15 × 3,600,000 − 5 × 60,000 = 54,000,000 − 300,000 = 53,700,000 ms, that is 14:55,
            // five minutes before the 15:00 kickoff.
            assertEquals("15:00 less the 5 minutes", 15 * 3600000 - 5 * 60000, alarmTime % 86400000);
            assertTrue(settings.isMatchAlarmEnable(21));
            // A second click must both cancel the scheduled alarm and clear the stored flag for
            // match 21.
            alarmSwitch.performClick();
            assertTrue(alarms.getScheduledAlarms().isEmpty());
            assertFalse(settings.isMatchAlarmEnable(21));

            alarmSwitch.performClick();
            // The third click schedules the alarm again; its PendingIntent's saved intent is
            // handed straight to the receiver, as if the alarm had gone off.
            Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
            new MatchAlarmBroadCastReceiver().onReceive(app, fired);
            Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals("تنبيه قبل المباراة", shadowOf(notification).getContentTitle());
            assertEquals("ليفربول vs تشيلسي", shadowOf(notification).getContentText());
            // Once the alarm has fired, the stored flag is off again.
            assertFalse(settings.isMatchAlarmEnable(21));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void channelOpensAfterTheInterstitialOrAtOnceWithoutOne() {
        MatchActivity activity = openMatch(21);
        // Row 1 is the channel, since row 0 is the header. The stubbed interstitial reports itself
        // loaded at once and closed when shown, so the channel screen starts straight away.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent channel = nextStarted();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(3, channel.getIntExtra("channel_id", 0));

        // An empty interstitial ID takes the path with no ad; the same channel must still start.
        activity.mSharedPreferencesHelper.setString(AdUnitIDs.INTERSTITIAL_AD, "");
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(3, nextStarted().getIntExtra("channel_id", 0));
    }

    @Test
    public void channelScreenOffersItsStreamsAndRoutesEachType() {
        // Match 11 is opened only so that the main screen loads the data that the channel screen
        // reads for channel 1.
        openMatch(11);
        ChannelActivity activity = start(ChannelActivity.class, ChannelActivity.buildIntent(app, 1));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("الرياضية 1", dialog.getTitleView().getText().toString());
        // Channel 1 has two streams, so a picker lists them numbered from 1; choosing index 0
        // starts the player with that stream's URL and type 0.
        assertEquals(Arrays.asList("1. HD", "2. SD"), dialog.getItems());
        dialog.onItemSelected(dialog, new android.view.View(app), 0, "1. HD", false);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://streams.example/sport1/playlist.m3u8", player.getStringExtra("url"));
        assertEquals(0, player.getIntExtra("channel_type", -1));

        // Type 5, a private stream on port 1935, also goes to the player and keeps its type, which
        // the player uses to sign it.
        Utility.onQualitySelected("http://streams.example:1935/redirect/live/sport2", 5, "x", activity);
        assertEquals(5, nextStarted().getIntExtra("channel_type", -1));
        // Type 1 goes to the YouTube screen with the value of the v parameter, here the 11
        // characters abcdefghijk.
        Utility.onQualitySelected("https://www.youtube.com/watch?v=abcdefghijk", 1, "x", activity);
        Intent youTube = nextStarted();
        assertEquals(YouTubeActivity.class.getName(), youTube.getComponent().getClassName());
        assertEquals("abcdefghijk", youTube.getStringExtra("youtubeId"));
        // Type 2 starts an intent whose data is the stream URL itself.
        Utility.onQualitySelected("http://streams.example/sport3", 2, "x", activity);
        assertEquals("http://streams.example/sport3", nextStarted().getDataString());

        // Type 3 needs MX Player; with it absent, a dialog offers to install it, and its Install
        // button opens the store page for the player's package.
        Utility.onQualitySelected("http://streams.example/sport1/low.flv", 3, "x", activity);
        MaterialDialog noMxPlayer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.mx_player_not_found_title), noMxPlayer.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.install), noMxPlayer.getActionButton(DialogAction.POSITIVE).getText().toString());
        noMxPlayer.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", nextStarted().getDataString());

        ComponentName mxPlayer = new ComponentName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mxPlayer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mxPlayer, launcher);
        // MX Player now exists, but it declares only a launcher filter. With checkActivities on,
        // Robolectric makes a start that no activity resolves fail, so the app falls back to its
        // cannot-open toast.
        shadowOf(app).checkActivities(true);
        Utility.onQualitySelected("http://streams.example/sport1/low.flv", 3, "x", activity);
        assertEquals(app.getString(R.string.mx_player_cant_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerPlaysAndSignsPrivateStreamsOnceThereIsADeviceIP() {
        PlayerActivity plain = start(PlayerActivity.class, PlayerActivity.buildIntent(app, "http://s.example/a.m3u8", "x", 0));
        // Type 0 plays its URL unchanged.
        assertEquals("http://s.example/a.m3u8", shadowOf(videoOf(plain)).getVideoURIString());

        String privateUrl = "http://streams.example:1935/redirect/live/sport2";
        PublicDataStore.deviceIP = new Gson().fromJson("{'device_ip':'10.0.0.1'}", DeviceIP.class);
        PlayerActivity signed = start(PlayerActivity.class, PlayerActivity.buildIntent(app, privateUrl, "x", 5));
        String played = shadowOf(videoOf(signed)).getVideoURIString();
        // A type 5 stream with a known device IP is played as the URL plus scheme=m3u8, a token
        // end time and a token hash.
        assertTrue(played, played.startsWith("http://streams.example:1935/redirect/live/sport2?scheme=m3u8&wowzatokenendtime="));
        assertTrue(played, played.contains("&wowzatokenhash="));
        // The whole played URL must consist of non-whitespace characters.
        assertTrue("no line break or space in the URL: " + played, played.matches("\\S+"));

        PublicDataStore.deviceIP = null;
        PlayerActivity noIP = start(PlayerActivity.class, PlayerActivity.buildIntent(app, privateUrl, "x", 5));
        // With no device IP yet, the player closes at once with a try-again toast.
        assertTrue(noIP.isFinishing());
        assertEquals(app.getString(R.string.private_stream_try_again), ShadowToast.getTextOfLatestToast());
        // It also starts fetching the IP. The answer is the caller's address as seen by the local
        // server, here 127.0.0.1.
        idleUntil(() -> PublicDataStore.deviceIP != null);
        assertEquals("127.0.0.1", PublicDataStore.deviceIP.getDeviceIP());
    }

    private static VideoView videoOf(PlayerActivity activity) {
        // The player has no layout: its VideoView is the only child of the content view.
        return (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void youTubeScreenPlaysTheGivenVideo() {
        YouTubeActivity activity = start(YouTubeActivity.class, new Intent(app, YouTubeActivity.class).putExtra("youtubeId", "abcdefghijk"));
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The YouTube screen loads the embed URL built from the given ID.
        assertEquals("https://www.youtube.com/embed/abcdefghijk", shadowOf(webView).getLastLoadedUrl());
    }
}
