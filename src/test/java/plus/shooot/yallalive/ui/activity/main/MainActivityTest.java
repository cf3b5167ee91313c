/*
 * Runs the main screen against the stub server and checks what its two tabs show and where their
 * rows lead. describe flattens a tab's rows into a string that is compared with MATCH_ROWS or
 * CHANNEL_ROWS. The same check applies after a fresh load, a recreation, a Parcel round trip, an
 * offline start, or a failed refresh that falls back to the saved snapshot. Failures are produced
 * by pointing the yallalive.server property at local sockets that never answer or that close at
 * once. Further tests cover the update download, the uninstall offer for an old package, the menu
 * and a connectivity refresh.
 */
package plus.shooot.yallalive.ui.activity.main;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDialog;

import plus.shooot.yallalive.AppHost;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.download.DownloadCompleteReceiver;
import plus.shooot.yallalive.eventbus.CombinedDataEventBus;
import plus.shooot.yallalive.model.AdUnitIDs;
import plus.shooot.yallalive.model.CombinedData;
import plus.shooot.yallalive.model.DeviceIP;
import plus.shooot.yallalive.model.GroupItem;
import plus.shooot.yallalive.model.MainData;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.Text;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.ui.activity.about.AboutActivity;
import plus.shooot.yallalive.ui.activity.channel.ChannelActivity;
import plus.shooot.yallalive.ui.activity.match.MatchActivity;
import plus.shooot.yallalive.ui.activity.settings.SettingsActivity;
import plus.shooot.yallalive.ui.fragment.channels.RVAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHost {

    /**
     * Each row becomes its type, a colon, its data's details and a bar; a type-1 row holding a
     * GroupItem named X gives "1:X|", and a type-2 LiveChannel named Y with two streams gives "2:Y
     * 2|". Data of any other class leaves just "type:|".
     */
    private static String describe(List<RvRow> rows) {
        StringBuilder text = new StringBuilder();
        for (RvRow row : rows) {
            Object data = row.getData();
            text.append(row.getType()).append(':');
            if (data instanceof Text) text.append(((Text) data).getDate());
            if (data instanceof GroupItem) text.append(((GroupItem) data).getName());
            if (data instanceof Match) text.append(((Match) data).getId()).append(' ').append(((Match) data).getLocaleTime());
            if (data instanceof LiveChannel) text.append(((LiveChannel) data).getName()).append(' ').append(((LiveChannel) data).getStreams().size());
            text.append('|');
        }
        return text.toString();
    }

    private static List<RvRow> data(MainActivity activity, String tab) {
        // The channels tab uses the channels RVAdapter and every other tab the leagues one; each
        // has its own getData.
        RecyclerView.Adapter<?> adapter = rows(activity, tab).getAdapter();
        return adapter instanceof RVAdapter ? ((RVAdapter) adapter).getData()
                : ((plus.shooot.yallalive.ui.fragment.leagues.RVAdapter) adapter).getData();
    }

    /**
     * Read through describe: a date row, then each league header followed by its matches as id and
     * local time, so the first match sits at adapter position 2.
     */
    private static final String MATCH_ROWS = "3:الخميس 17 ديسمبر 2026|1:الدوري الإسباني|2:11 08:00 PM|1:الدوري الإنجليزي|2:21 03:00 PM|";
    /**
     * One group header and then three channels with 2, 2 and 1 streams, so the third channel sits
     * at position 3.
     */
    private static final String CHANNEL_ROWS = "1:القنوات الرياضية|2:الرياضية 1 2|2:الرياضية 2 2|2:الرياضية 3 1|";

    @Test
    public void startShowsTheServersLeaguesChannelsAndAds() {
        MainActivity activity = startMain();
        // Channels load separately from matches, and startMain waits only for matches.
        idleUntil(() -> data(activity, "channels").size() > 0);

        assertEquals(MATCH_ROWS, describe(data(activity, "matches")));
        assertEquals(CHANNEL_ROWS, describe(data(activity, "channels")));
        assertTrue(showsText(activity.getWindow().getDecorView(), "الدوري الإسباني"));
        // The device IP and both ad unit IDs come from the loaded answers; the player banner ID is
        // checked in preferences, and the main banner's AdView is the first child of adMobView.
        assertEquals("127.0.0.1", PublicDataStore.deviceIP.getDeviceIP());
        assertEquals("ca-app-pub-0000000000000000/1000000002", activity.mSharedPreferencesHelper.getString(AdUnitIDs.PLAYER_BANNER_AD));
        ViewGroup banner = activity.findViewById(R.id.adMobView);
        assertEquals("ca-app-pub-0000000000000000/1000000001", ((AdView) banner.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void tabsSwitchAndRowsOpenTheirScreens() {
        MainActivity activity = startMain();
        // Position 2 is the first match in MATCH_ROWS, so its id 11 must reach the match screen.
        rows(activity, "matches").findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent match = nextStarted();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(11, match.getIntExtra("match_id", 0));

        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After the tab switch the channel rows are laid out only on later looper passes, so the
        // test waits until position 3 has a view holder.
        idleUntil(() -> rows(activity, "channels").findViewHolderForAdapterPosition(3) != null);
        assertTrue(activity.getFragmentManager().findFragmentByTag("matches").isHidden());
        rows(activity, "channels").findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent channel = nextStarted();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        // Position 3 is the third channel, opened with channel_id 3.
        assertEquals(3, channel.getIntExtra("channel_id", 0));
    }

    @Test
    public void rowsComeBackAfterRecreationAndThroughAParcel() {
        ActivityController<MainActivity> controller = startMainController();
        idleUntil(() -> data(controller.get(), "channels").size() > 0);
        // recreate replaces the screen, so controller.get() below returns the new instance, whose
        // rows must be present without another wait.
        controller.recreate();

        assertEquals(MATCH_ROWS, describe(data(controller.get(), "matches")));
        assertEquals(CHANNEL_ROWS, describe(data(controller.get(), "channels")));
        for (String tab : new String[]{"matches", "channels"}) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(Parcels.wrap(data(controller.get(), tab)), 0);
            // The Parcel must be rewound to 0 before reading, or the read starts past the written
            // data.
            parcel.setDataPosition(0);
            // The test's class loader lets the Parcel find the Parceler wrapper class.
            Parcelable read = parcel.readParcelable(getClass().getClassLoader());
            assertEquals(describe(data(controller.get(), tab)), describe(Parcels.unwrap(read)));
        }
    }

    @Test
    public void recreatedDuringTheFirstLoadLoadsAgain() throws Exception {
        // A bound socket that never accepts leaves the first load unanswered; the property is
        // restored before recreate, so the new screen reaches the stub and must still show both
        // tabs' rows.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("yallalive.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            ActivityController<MainActivity> controller = startMainController();
            System.setProperty("yallalive.server", serverUrl);
            controller.recreate();
            idleUntil(() -> data(controller.get(), "matches").size() > 0 && data(controller.get(), "channels").size() > 0);
        }
    }

    @Test
    public void tryAgainLoadsAndEndsTheRetriesOfTheFailedLoad() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        try (ServerSocket failing = new ServerSocket(0)) {
            // Accepts each connection, counts it and closes it at once, until closing the
            // ServerSocket makes accept throw and ends the loop.
            new Thread(() -> {
                try {
                    while (true) {
                        Socket request = failing.accept();
                        requests.incrementAndGet();
                        request.close();
                    }
                } catch (IOException closed) {
                }
            }).start();
            System.setProperty("yallalive.server", "http://127.0.0.1:" + failing.getLocalPort() + "/");
            MainActivity activity = startMainController().get();
            View tryAgain = activity.getFragmentManager().findFragmentByTag("matches").getView().findViewById(R.id.tryAgainLayout);
            idleUntil(tryAgain::isShown);
            // The requests made by the failed load up to the moment the try-again view showed; any
            // rise later would be another attempt by that load.
            int failedRequests = requests.get();

            System.setProperty("yallalive.server", serverUrl);
            tryAgain.performClick();
            idleUntil(() -> data(activity, "matches").size() > 0);
            // After the new load succeeds, 3 s pass and the count must be unchanged, so the failed
            // load has stopped its attempts.
            Thread.sleep(3000);
            assertEquals("no retry after 2 s", failedRequests, requests.get());
        }
    }

    @Test
    public void offlineStartShowsTheSnapshot() {
        startMain();
        // The first start saves the snapshot; destroying here empties the list, so the after-test
        // call finds no screens left.
        destroyScreens();
        // A null active network makes the next start offline, so one looper drain suffices and the
        // rows come from the snapshot.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity offline = startMainController().get();
        idle();
        assertEquals(MATCH_ROWS, describe(data(offline, "matches")));
        assertTrue(showsText(offline.getWindow().getDecorView(), app.getString(R.string.no_connection)));
    }

    @Test
    public void aFailedLoadShowsTheSnapshot() throws Exception {
        MainActivity activity = startMain();
        // The socket is bound and closed at once, leaving a port where nothing listens, so the
        // refresh fails.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("yallalive.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        PublicDataStore.refreshData(activity);
        idleUntil(() -> showsText(activity.getWindow().getDecorView(), app.getString(R.string.error_data_loading)));
        assertEquals(MATCH_ROWS, describe(data(activity, "matches")));
    }

    @Test
    public void partsMissingFromTheAnswerComeFromTheSnapshot() {
        // The missing/ path answers without the channels part, as the channels error shows; on
        // this first run no snapshot exists yet.
        System.setProperty("yallalive.server", serverUrl + "missing/");
        MainActivity firstRun = startMainController().get();
        idleUntil(() -> showsText(firstRun.getWindow().getDecorView(), app.getString(R.string.error_channels_data_loading)));
        // destroyScreens also restores the property, so the next startMain loads everything and
        // saves a full snapshot.
        destroyScreens();

        MainActivity activity = startMain();
        System.setProperty("yallalive.server", serverUrl + "missing/");
        PublicDataStore.refreshData(activity);
        // The refresh against missing/ shows the channels error, yet both tabs keep their rows,
        // with the channels taken from the snapshot.
        idleUntil(() -> showsText(activity.getWindow().getDecorView(), app.getString(R.string.error_channels_data_loading)));
        assertEquals(MATCH_ROWS, describe(data(activity, "matches")));
        assertEquals(CHANNEL_ROWS, describe(data(activity, "channels")));
    }

    /** The host's DownloadManager keeps no media type; an APK's is what the system would give. */
    @Implements(DownloadManager.class)
    public static class ShadowApkDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Every downloaded file is reported with the APK media type, which the install intent
            // checked at the end must carry.
            return "application/vnd.android.package-archive";
        }
    }

    @Test
    @Config(shadows = ShadowApkDownloadManager.class)
    public void newerApkOffersUpdateDownloadsAndInstalls() throws Exception {
        ActivityController<MainActivity> controller = startMainController();
        MainActivity activity = controller.get();
        idleUntil(() -> data(activity, "matches").size() > 0);
        // Gson builds an answer offering an APK of version 2 from the stub server, with no
        // leagues; CombinedData joins it with the saved channel groups and the current device IP.
        MainData mainData = new Gson().fromJson("{'date':'d','apk':{'url':'" + serverUrl + "app.apk','version_name':'2.0','version_code':2,'message':'new'},'leagues':[]}", MainData.class);
        CombinedData update = new CombinedData(mainData,
                PublicDataStore.getSavedCombinedData(activity.mSharedPreferencesHelper).getGroupsOfLiveChannels(), PublicDataStore.deviceIP);

        CombinedDataEventBus.getInstance().post(update);
        // The dialog is read straight after the post, so the post must have shown it before
        // returning.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.title_new_ver), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // reset clears the latest dialog, so null after the next post means no dialog was shown.
        ShadowDialog.reset();
        CombinedDataEventBus.getInstance().post(update);
        assertNull("later postpones", ShadowDialog.getLatestDialog());

        // Setting remember_time to 0 lets the same post offer the update again.
        activity.mSharedPreferencesHelper.setLong("remember_time", 0);
        CombinedDataEventBus.getInstance().post(update);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The screen is recreated before the permission result arrives, and the result then goes
        // to the new matches fragment with request code 1234.
        controller.recreate();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment matches = controller.get().getFragmentManager().findFragmentByTag("matches");
        matches.onRequestPermissionsResult(1234, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager downloadManager = app.getSystemService(DownloadManager.class);
        // The download ID is read from preferences under enqueue_id, and the shadow returns the
        // request queued under it.
        long downloadId = activity.mSharedPreferencesHelper.getLong("enqueue_id");
        DownloadManager.Request request = shadowOf(downloadManager).getRequest(downloadId);
        assertEquals(serverUrl + "app.apk", shadowOf(request).getUri().toString());

        File apk = new File(activity.mSharedPreferencesHelper.getString("downloaded_file_path"));
        assertTrue("in the app's own folder", apk.getPath().startsWith(app.getExternalFilesDir(null).getPath()));
        // The shadow manager downloads nothing, so the file is created by hand before the
        // completion broadcast.
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        new DownloadCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void oldVersionIsOfferedForUninstall() {
        // A launcher activity registered for the old package makes the start show the uninstall
        // dialog.
        ComponentName old = new ComponentName("com.appmaker.mobikora", "com.appmaker.mobikora.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(old);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(old, launcher);

        MainActivity activity = startMainController().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.uninstall_old_version_message), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The uninstall is started for result, so it is read from the activity's queue rather than
        // the application's.
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.appmaker.mobikora", uninstall.getDataString());
    }

    @Test
    public void menuOpensSettingsAndAbout() {
        MainActivity activity = startMainController().get();
        // clickMenuItem returns true only when the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void networkComingBackRefreshesWithANewDeviceIP() {
        MainActivity activity = startMain();
        // A different IP set before the broadcast shows that the refresh replaced it with the
        // server's value.
        PublicDataStore.deviceIP = new Gson().fromJson("{'device_ip':'10.0.0.1'}", DeviceIP.class);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> PublicDataStore.deviceIP != null && "127.0.0.1".equals(PublicDataStore.deviceIP.getDeviceIP()));
        assertNotNull(activity);
        // The refresh must not have shown the loading error.
        assertFalse(showsText(activity.getWindow().getDecorView(), app.getString(R.string.error_data_loading)));
    }
}
