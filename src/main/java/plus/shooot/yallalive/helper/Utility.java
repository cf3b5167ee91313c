/*
 * Static helpers that send a stream URL to the right viewer and wrap common Android intents.
 * getContentType turns a URL and an optional type label into an integer code. onQualitySelected
 * then acts on that code: it opens the built-in player through the activity's navigator, a YouTube
 * activity, MX Player or a Chrome custom tab, with dialogs, toasts or the plain browser as
 * fallbacks. The two private-URL builders split a stream link, read the device IP cached in
 * PublicDataStore and append a SHA-256 token that stays valid for 24 hours. The class keeps no
 * state of its own; PublicDataStore.deviceIP is the only shared state it reads.
 */
package plus.shooot.yallalive.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.download.ApkDownLoader;
import plus.shooot.yallalive.helper.customTab.CustomTabActivityHelper;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.youtube.YouTubeActivity;

public class Utility {
    private static final String TAG = Utility.class.getSimpleName();

    /**
     * Package names that getMxPlayerPackageName probes in this order. The free edition is checked
     * first, and it is the one offered for install when neither edition is present.
     */
    private static final String MX_PLAYER_FREE_EDITION = "com.mxtech.videoplayer.ad";
    private static final String MX_PLAYER_PRO_EDITION = "com.mxtech.videoplayer.pro";

    /**
     * @param ctx
     * @return true if there is an active Wi-Fi or mobile connection
     */
    public static boolean getNetworkState(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Only an active Wi-Fi or mobile network counts. Any other network type, or no active
        // network at all, gives false.
        if (activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE))
            return true;
        else
            return false;
    }

    public static void openVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        context.startActivity(intent);
    }

    /**
     * Stream url in MX player.
     *  @param context context
     * @param url url of stream
     */
    public static MxPlayerState openVideoByMxPlayer(Context context, String url) {
        String mxPlayerPackageName = getMxPlayerPackageName(context);
        if (mxPlayerPackageName != null) {
            Uri videoUri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
            // setPackage limits the intent to the installed MX edition. If that app cannot handle
            // the URI, startActivity throws, and the method reports CANT_OPEN instead of letting
            // another app open the video.
            intent.setPackage(mxPlayerPackageName);
            if (!url.startsWith("http") && url.startsWith("https")) {
            }
            try {
                context.startActivity(intent);
                return MxPlayerState.CAN_OPEN;
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "ActivityNotFoundException");
                return MxPlayerState.CANT_OPEN;
            }
        } else {
            Log.d(TAG, "mxPlayerPackageName = null");
            return MxPlayerState.NOT_FOUND;
        }
    }

    /**
     * Get the package name of whichever version of MX Player is installed.
     *
     * @param context context
     *
     * @return package name of MX Player
     */
    private static String getMxPlayerPackageName(Context context) {
        // Stays null when neither edition has a launch intent; if both are installed, the free
        // edition wins.
        String mxPlayerPackageName = null;

        PackageManager pm = context.getPackageManager();
        if (pm.getLaunchIntentForPackage(MX_PLAYER_FREE_EDITION) != null) {
            mxPlayerPackageName = MX_PLAYER_FREE_EDITION;
        } else if (pm.getLaunchIntentForPackage(MX_PLAYER_PRO_EDITION) != null) {
            mxPlayerPackageName = MX_PLAYER_PRO_EDITION;
        }
        return mxPlayerPackageName;
    }

    /**
     * open Uri with custom tab from google chrome.
     * @param activity The host activity.
     * @param url The String to open.
     */
    public static void openGoogleChromeCustomTab(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(false)
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.primary_dark_material_light))
                    .enableUrlBarHiding()
                    .build();
            // There are two fallback routes. The callback runs whenever CustomTabActivityHelper
            // decides to use it, and the catch below covers exceptions thrown by the call itself;
            // both end in a plain ACTION_VIEW browser intent.
            CustomTabActivityHelper.openCustomTab(
                    activity, customTabsIntent, uri, new CustomTabActivityHelper.CustomTabFallback() {
                        @Override
                        public void openUri(Activity activity, Uri uri) {

                            // open in browser if cann't open it in custom tab.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                    });
        } catch (ActivityNotFoundException | SecurityException e) {
            // open in browser if cann't open it in custom tab.
            Utility.openUrl(activity, url);
        }
    }

    //Converting an H:mm GMT time to the given time zone
    public static String convertGMTToLocaleTime(String oldTime, TimeZone timeZone) {
        SimpleDateFormat parseFormat;
        String formattedDate;
        try {
            // The input is read as a GMT wall-clock time on 1 January 1970 and printed in the
            // target zone. For example, "18:30" shown in a GMT+3 zone becomes "09:30 PM". Because
            // the date is in 1970, the offset used is the zone's rule for that date. Unparseable
            // input gives "--:--".
            parseFormat = new SimpleDateFormat("H:mm", Locale.ENGLISH);
            parseFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = parseFormat.parse(oldTime);
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            displayFormat.setTimeZone(timeZone);
            formattedDate = displayFormat.format(date);

        } catch (ParseException e) {
            formattedDate = "--:--";
        }
        return formattedDate;
    }

    @Nullable
    public static Date convertTextToDate(String oldTime) {
        SimpleDateFormat parseFormat;
        Date date = null;
        try {
            // On success the result is a Date on 1 January 1970 GMT carrying the given hour and
            // minute; on a ParseException the method returns null.
            parseFormat = new SimpleDateFormat("H:mm", Locale.ENGLISH);
            parseFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = parseFormat.parse(oldTime);
        } catch (ParseException ignored) {
        }
        return date;
    }

    public static void onQualitySelected(final String qualityURL, final int contentType, final String channelName, final Activity activity) {
        // The codes match those produced by getContentType: 2 is a custom tab, 1 is YouTube, 3 is
        // MX Player, and 0 and 5 are the built-in player.
        if (contentType == 2) {
            Utility.openGoogleChromeCustomTab(activity, qualityURL);
        } else if (contentType == 1) {//type youtube
            Intent intent = new Intent(activity, YouTubeActivity.class);
            // extractYouTubeVideoId can return null for an unrecognised link, and in that case the
            // extra is stored as null.
            intent.putExtra("youtubeId", Utility.extractYouTubeVideoId(qualityURL));
            activity.startActivity(intent);
        } else if (contentType == 3) {
            switch (Utility.openVideoByMxPlayer(activity, qualityURL)) {
                case NOT_FOUND:
                    // Only the positive button ("install") opens the Play Store page, and it is
                    // always the page for the free MX edition; every other dismissal just closes
                    // the dialog.
                    DialogsHelper.showOkDialog(
                            activity, R.string.mx_player_not_found_title, R.string.mx_player_not_found_message, R.string.install, true)
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.POSITIVE)
                                        Utility.openAppInGooglePlay(activity, MX_PLAYER_FREE_EDITION);
                                }
                            });
                    break;
                case CANT_OPEN:
                    Toast.makeText(activity, R.string.mx_player_cant_open, Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            // This branch requires activity to be a BaseActivity, or the cast throws. Codes 0 and
            // 5 are passed on to the navigator unchanged; any other code reaching here starts
            // nothing.
            if (contentType == 0)
                ((BaseActivity) activity).mNavigator.navigateToPlayerActivity(qualityURL, channelName, 0);

            if (contentType == 5)
                ((BaseActivity) activity).mNavigator.navigateToPlayerActivity(qualityURL, channelName, 5);
        }
    }

    public static int getContentType(String qualityURL, String contentType) {
        /* 0 Mean Built-in Player
         * 1 Mean Youtube Stream
         * 2 Mean Chrome Custom Tab
         * 3 Mean Use MX Player to Play video
         * 4 Mean VLC
         * 5 Mean Private Stream
         */
        int type = 3;
        // An explicit label takes priority over the URL heuristics below. A null or unknown label
        // falls through to them, and qualityURL must then be non-null.
        if (contentType != null) {
            switch (contentType) {
                case "mx":
                    return 3;
                case "vlc":
                    return 4;
                case "other":
                    return 0;
                case "youtube":
                    return 1;
                case "chrome":
                    return 2;
                case "private":
                    return 5;
            }
        }

        if (qualityURL.startsWith("http") || qualityURL.startsWith("https")) {
            if (qualityURL.contains("fbcdn.net") || qualityURL.contains("facebook.com")) {
                type = 3;
            } else if (qualityURL.contains(".mp4") || qualityURL.contains(".aac") || qualityURL.contains(".ts") || qualityURL.contains(".m3u8")) {
                type = 0; /*built-in player*/
            } else if (Utility.checkYouTubeLink(qualityURL)) {
                type = 1;/*youtube player*/
            } else {
                // Reached only when none of the earlier substrings matched, so a URL with ".m3u8"
                // never gets here even though it contains ".m3u". Remaining web links without a
                // known media extension open in a custom tab (2).
                if (qualityURL.contains(".ogv") || qualityURL.contains(".webm") || qualityURL.contains(".f4m") || qualityURL.contains(".3gp") || qualityURL.contains(".flv") || qualityURL.contains(".m3u") || qualityURL.contains(".3u8") || qualityURL.contains(".f4m") || qualityURL.contains(".aac")) {
                    type = 3;
                } else { type = 2; }
            }
        } else if (qualityURL.contains(".rtmp")) {
            type = 0;
        } else if (qualityURL.contains(".rtsp")) {
            type = 3;
        }
        return type;
    }

    public static boolean checkYouTubeLink(String videoUrl) {
        boolean found = false;

        Pattern compiledPattern;
        // The pattern needs an http or https scheme and youtu.be or youtube.com, optionally behind
        // one subdomain label. It then looks for an 11-character id of word characters or hyphens,
        // followed by a non-id character or the end. The negative lookahead rejects ids that sit
        // inside an HTML anchor attribute or before "</a>".
        String pattern = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*";


        compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

        Matcher matcher = compiledPattern.matcher(videoUrl);

        // Every match is printed to standard output. The result is true if at least one match is
        // found.
        while (matcher.find()) {
            System.out.println(matcher.group());
            found = true;
        }

        return found;
    }

    //Extracting the Youtube Id
    @Nullable
    public static String extractYouTubeVideoId(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }

    public static void openMyAppOnPlayStore(Context context) {
        Utility.openAppInGooglePlay(context, context.getPackageName());
    }

    //Open Standard Url with Built- in browser
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void uninstallPackageName(Activity activity, int requestCode, String packageName) {
        // Pure delegation; it behaves exactly like uninstallPackage.
        uninstallPackage(activity, requestCode, packageName);
    }

    // Starts the system uninstall flow for the given package
    public static void uninstallPackage(Activity activity, int requestCode, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
        // The outcome of the system uninstall dialog is delivered to the activity's
        // onActivityResult under requestCode.
        activity.startActivityForResult(uninstallIntent, requestCode);
    }

    public static void openAppInGooglePlay(Context context, String appPackageName) {
        try {
            // The market scheme is tried first. If no app handles it, the web listing is opened
            // instead; that second call is not guarded.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void shareText(Context context, String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String subject = context.getResources().getString(R.string.share_subject);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser title and the subject come from string resources, and the shared text is the
        // given url.
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)));
    }


    /**
     * Returns false whenever a request was just started. The answer arrives in the fragment's
     * permission callback with the download request code. On API 23+ the fragment must be
     * non-null when permission is missing.
     */
    public static boolean isStoragePermissionGranted(Activity activity, Fragment fragment) {
        boolean result = false;
        // Runtime permission checks exist only from API 23. Below that, the method returns true
        // without checking anything.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                result = true;
                Log.v(TAG, "Permission is granted");
            } else {
                Log.v(TAG, "Permission is revoked");
                fragment.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            result = true;
        }
        return result;
    }


    //Private Stream Hashing for Wowza Media Server
    public static String generatePrivateUrl(String livestreamlinkctr, BaseActivity baseActivity) {
        if (livestreamlinkctr == null) {
            return null;
        }
        String[] livestreamlinkparts = livestreamlinkctr.split("/");
        if (livestreamlinkparts.length < 5) {
            return null;
        }
        String[] URLparts = livestreamlinkparts[2].split(":");
        if (URLparts.length < 1) {
            return null;
        }
        String wowza_domain = URLparts[0];

        String wowza_rtmp_stream_name = livestreamlinkparts[3] + "/" + livestreamlinkparts[4];

        // When no device IP is cached yet, a refresh is started and null is returned. The caller
        // must try again later to get a usable URL.
        if (PublicDataStore.deviceIP == null) {
            PublicDataStore.refreshData(baseActivity);
            return null;
        }

        String ip = PublicDataStore.deviceIP.getDeviceIP();
        //wowza server side variable initialization
        Long wowzastart = 0L;
        // 24 × 3,600,000 = 86,400,000 ms, which fits in an int. The end time is the current epoch
        // milliseconds plus one day, and the start time is fixed at 0.
        int startfrommillisec = 1 * 24 * 3600000;  //validity period of the stream url
        Long day = new Date().getTime();
        Long wowzaend = day + startfrommillisec; //stream url will be valid up say for 24 hrs


        String secret = "YOUR_WOWZA_SECRET";

        String hashstr = null;
        String wowzaToken = "wowzatoken";
        String usableHash = null;
        // The hashed text is the stream name, then "?ip", then "&secret", then the end-time and
        // start-time fields, in that order. Any change to the order, the separators or the field
        // names produces a different digest.
        hashstr = wowza_rtmp_stream_name
                + "?" + ip
                + "&" + secret
                + "&" + wowzaToken + "endtime=" + wowzaend
                + "&" + wowzaToken + "starttime=" + wowzastart;

        try {

            MessageDigest md = MessageDigest.getInstance("SHA-256");

            md.update(hashstr.getBytes("UTF-8"));
            byte[] digest = md.digest();

            String base64Digest = Base64.encodeToString(digest, Base64.NO_WRAP);
            // A SHA-256 digest is 32 bytes, which Base64 encodes to 44 characters with one
            // trailing '='. Only '+' and '/' are swapped; the padding is left in place.
            usableHash = base64Digest.replace('+', '-').replace('/', '_'); // to make it url safe

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is an HLS playlist URL on port 1935 that carries the same end time and start
        // time used in the hash, plus the hash itself.
        livestreamlinkctr = "http://" + wowza_domain + ":1935/" + wowza_rtmp_stream_name + "/" + "playlist.m3u8" + "?" + wowzaToken + "endtime=" + wowzaend
                + "&" + wowzaToken + "starttime=" + wowzastart + "&" + wowzaToken + "hash=" + usableHash;

        return livestreamlinkctr;

    }

    public static String generateNewPrivateUrl(String livestreamlinkctr, BaseActivity baseActivity) {
        if (livestreamlinkctr == null) {
            return null;
        }
        String[] livestreamlinkparts = livestreamlinkctr.split("/");
        if (livestreamlinkparts.length < 6) {
            return null;
        }
        String[] URLparts = livestreamlinkparts[2].split(":");
        if (URLparts.length < 1) {
            return null;
        }
        String wowza_domain = URLparts[0];
        String wowza_rtmp_stream_name = livestreamlinkparts[4] + "/" + livestreamlinkparts[5];
        // The hash covers the name with "_definst_" inserted ("app/_definst_/stream"), while the
        // returned URL carries the name without it. Changing either form changes what the token
        // covers.
        String wowza_rtmp_stream_name_st = livestreamlinkparts[4] + "/" + "_definst_" + "/" + livestreamlinkparts[5];
        if (PublicDataStore.deviceIP == null) {
            PublicDataStore.refreshData(baseActivity);
            return null;
        }
        String ip = PublicDataStore.deviceIP.getDeviceIP();
        //wowza server side variable initialization
        Long wowzastart = 0L;
        int startfrommillisec = 1 * 24 * 3600000;  //validity period of the stream url
        Long day = new Date().getTime();
        Long wowzaend = day + startfrommillisec; //stream url will be valid up say for 24 hrs
        String secret = "YOUR_WOWZA_SECRET";
        String hashstr = null;
        String wowzaToken = "wowzatoken";
        String usableHash = null;
        hashstr = wowza_rtmp_stream_name_st
                + "?" + ip
                + "&" + secret
                + "&" + wowzaToken + "endtime=" + wowzaend
                + "&" + wowzaToken + "starttime=" + wowzastart;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(hashstr.getBytes("UTF-8"));
            byte[] digest = md.digest();
            String base64Digest = Base64.encodeToString(digest, Base64.NO_WRAP);
            usableHash = base64Digest.replace('+', '-').replace('/', '_'); // to make it url safe
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result points at "redirect/<stream name>" with scheme=m3u8 in place of a playlist
        // path. The token parameters are the same as in generatePrivateUrl.
        livestreamlinkctr = "http://" + wowza_domain + ":1935/" + "redirect" + "/" + wowza_rtmp_stream_name + "?scheme=m3u8&" + wowzaToken + "endtime=" + wowzaend
                + "&" + wowzaToken + "starttime=" + wowzastart + "&" + wowzaToken + "hash=" + usableHash;

        return livestreamlinkctr;

    }

    /**
     * The three outcomes of openVideoByMxPlayer. onQualitySelected shows a dialog for NOT_FOUND
     * and a toast for CANT_OPEN, and does nothing further for CAN_OPEN.
     */
    enum MxPlayerState {
        CAN_OPEN, CANT_OPEN, NOT_FOUND
    }
}
