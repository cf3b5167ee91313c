/*
 * Static UI helpers: a long snackbar for a string resource, and a system notification built from a
 * Notification model's title, content, icon and tap intent.
 */
package plus.shooot.yallalive.helper;

import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.model.Notification;

public class UIHelper {

    public static void showSnackBar(View view, int messageRes) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Each notification gets its own id, so a new one does not replace the one before.
     */
    public static void showNotification(Context context, Notification notification) {
        int smallIcon = notification.getSmallIconRes();
        // An icon resource of 0 means none was set, so the launcher icon stands in; auto-cancel
        // removes the notification once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIcon != 0 ? smallIcon : R.drawable.ic_launcher)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setAutoCancel(true)
                .setContentIntent(notification.getPendingIntent(context));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
