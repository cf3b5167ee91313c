/*
 * Calls app helpers directly and checks their results. shareText and openVideo must start the
 * expected intents, and the dialog helpers must show the given strings right to left. The
 * remaining tests cover how getContentType picks a code from a label and a URL, how
 * generatePrivateUrl builds a playlist URL with token parameters, and how page counts and
 * time-zone labels are read.
 */
package plus.shooot.yallalive.helper;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import okhttp3.Headers;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import plus.shooot.yallalive.AppHost;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.model.DeviceIP;
import plus.shooot.yallalive.ui.activity.about.AboutActivity;
import plus.shooot.yallalive.utility.TimeUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The library calls that nothing in the app calls yet, and the rules the channel screen rests on. */
public class UtilityTest extends AppHost {

    @Test
    public void shareTextAndOpenVideoStartTheirIntents() {
        // The helpers need an activity to start intents and show dialogs; the about screen serves
        // only as that host.
        AboutActivity activity = start(AboutActivity.class, AboutActivity.buildIntent(app));
        Utility.shareText(activity, "http://streams.example/sport1");
        // The share goes through a chooser; the share intent itself is nested in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://streams.example/sport1", share.getStringExtra(Intent.EXTRA_TEXT));

        Utility.openVideo(activity, "http://streams.example/a.mp4");
        Intent video = nextStarted();
        assertEquals("video/*", video.getType());
        assertEquals("http://streams.example/a.mp4", video.getDataString());
    }

    @Test
    public void dialogsShowTheirTextsRightToLeft() {
        AboutActivity activity = start(AboutActivity.class, AboutActivity.buildIntent(app));
        DialogsHelper.showOkCancelDialog(activity, R.string.title_new_ver, R.string.please_wait);
        // Each helper call shows a new dialog, so the latest dialog is the one just opened.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.title_new_ver), dialog.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.cancel), dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());

        DialogsHelper.showOkDialog(activity, R.string.title_new_ver, R.string.please_wait, R.string.ok, true);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.please_wait), dialog.getContentView().getText().toString());
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, dialog.getView().getLayoutDirection());
    }

    @Test
    public void contentTypeLabelsWinOverTheUrl() {
        // A recognised label decides alone: "private" gives 5 even for an .mp4 URL. With a null
        // label the URL decides, as traced below: .m3u8 gives 0, a youtu.be link 1, .flv 3, a
        // plain page 2.
        assertEquals(5, Utility.getContentType("http://s.example/a.mp4", "private"));
        assertEquals(0, Utility.getContentType("http://s.example/a.m3u8", null));
        // The label "unknown" does not decide, so this .mp4 URL gives 3.
        assertEquals(3, Utility.getContentType("http://video.fbcdn.net/a.mp4", "unknown"));
        assertEquals(1, Utility.getContentType("https://youtu.be/abcdefghijk", null));
        assertEquals(3, Utility.getContentType("http://s.example/a.flv", null));
        assertEquals(2, Utility.getContentType("http://s.example/page", null));
        assertEquals(0, Utility.getContentType("s.example/live.rtmp", null));
    }

    @Test
    public void privateUrlIsSignedWithTheDeviceIP() {
        // Gson reads the single-quoted JSON leniently; the device IP must be set before the URL is
        // built.
        PublicDataStore.deviceIP = new Gson().fromJson("{'device_ip':'10.0.0.1'}", DeviceIP.class);
        String url = Utility.generatePrivateUrl("rtmp://streams.example:1936/live/sport2", null);
        // The rtmp stream on port 1936 becomes an http playlist.m3u8 on port 1935 carrying token
        // end time, a start time of 0 and a hash.
        assertTrue(url, url.startsWith("http://streams.example:1935/live/sport2/playlist.m3u8?wowzatokenendtime="));
        assertTrue(url, url.contains("&wowzatokenstarttime=0&wowzatokenhash="));
        assertTrue("no line break or space in the URL: " + url, url.matches("\\S+"));
        // This shorter URL, with no port and a single path segment, yields null.
        assertNull(Utility.generatePrivateUrl("rtmp://streams.example/live", null));
    }

    @Test
    public void pageCountAndTimeZoneLabels() {
        assertEquals(4, new HeadersHelper(Headers.of("x-pagination-page-count", "4")).getPageCount());
        // Without the page-count header the count is Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, new HeadersHelper(Headers.of()).getPageCount());
        assertEquals("GMT−05:00", TimeUtility.getTimeZone(-5 * 3600000));
        assertEquals("GMT+05:45", TimeUtility.getTimeZone(5 * 3600000 + 45 * 60000));
        // An offset of 1000 ms, not a whole number of minutes, gives null; the negative label
        // above must match the minus character exactly as written.
        assertNull(TimeUtility.getTimeZone(1000));
    }
}
