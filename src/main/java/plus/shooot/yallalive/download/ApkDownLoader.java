/*
 * Starts an APK download through the system DownloadManager into a timestamped file in the app's
 * external downloads folder. It records the download id and file path in default shared
 * preferences so that a later completion broadcast can match the download and locate the file. The
 * two getters read those values back through a static helper that is created lazily on first use.
 */
package plus.shooot.yallalive.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.model.APK;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.pref.SharedPreferencesHelperImpl;

public class ApkDownLoader {
    public static final int DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1234;
    private static final String KEY_DOWNLOADED_FILE_PATH = "downloaded_file_path";
    private static final String KEY_ENQUEUE_ID = "enqueue_id";
    private static SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Does nothing when Utility reports the storage permission as not granted. Otherwise it
     * enqueues the download and overwrites the stored id and path, so only the most recent
     * download is tracked.
     */
    public static void download(Activity activity, Fragment fragment, APK apk) {
        if (Utility.isStoragePermissionGranted(activity, fragment)) {
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk.getUrl()));
            request.setTitle(activity.getString(R.string.update_mobikora));
            request.setDescription(activity.getString(R.string.app_description));
            // The path is computed once and reused for both the request and the stored value,
            // because each call produces a new timestamp.
            String filePath = getDownloadedApkFileDestination(activity, apk.getVersionName());
            request.setDestinationUri(pathToUri(filePath));
            long enqueueId = dm.enqueue(request);
            SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(activity));
            sharedPreferencesHelper.setLong(KEY_ENQUEUE_ID, enqueueId);
            sharedPreferencesHelper.setString(KEY_DOWNLOADED_FILE_PATH, filePath);
        }
    }

    /**
     * In the app's own folder, where other apps with storage access can't replace the package
     * before the installer opens it.
     */
    public static String getDownloadedApkFileDestination(Context context, String versionName) {
        // The pattern gives a two-digit day, the English three-letter month, a four-digit year,
        // then 12-hour time with seconds and an AM or PM suffix; Locale.ENGLISH keeps the month
        // and marker text the same whatever the device language.
        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy-hh:mm:ssa", Locale.ENGLISH).format(new Date());
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/mobikora-v" + versionName + "-" + timeStamp + ".apk";
    }

    /**
     * Built by plain string concatenation, so characters in the path are not percent-encoded.
     */
    private static Uri pathToUri(String filePath) {
        return Uri.parse("file://" + filePath);
    }

    /**
     * The static helper is built from the context of the first call that finds it null; later
     * calls ignore their context argument.
     */
    public static long getDownloadedApkEnqueueId(Context context) {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return sharedPreferencesHelper.getLong(KEY_ENQUEUE_ID);
    }

    public static Uri getDownloadedApkUri(Context context) {
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return pathToUri(sharedPreferencesHelper.getString(KEY_DOWNLOADED_FILE_PATH));
    }
}
