/*
 * Handles the system download-complete broadcast. When the finished download's id matches the id
 * ApkDownLoader stored and the saved file still exists, it starts an ACTION_VIEW intent for that
 * file, using the MIME type the DownloadManager reports. If no activity can handle the intent, the
 * exception is only printed.
 */
package plus.shooot.yallalive.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The id defaults to 0 when the extra is absent, so it matches only if the stored id
            // is also 0.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (downloadId == ApkDownLoader.getDownloadedApkEnqueueId(context)) {
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = ApkDownLoader.getDownloadedApkUri(context);
                File file = new File(uri.getPath());
                // Skips silently when the file is no longer on disk.
                if (file.exists()) {
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required because a BroadcastReceiver's context is not an
                    // Activity.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(uri, dm.getMimeTypeForDownloadedFile(downloadId));
                    try {
                        context.startActivity(installIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
