/*
 * Opens a link in a browser custom tab when possible. openCustomTab asks getCustomTabsPackage for
 * the first app that both handles a view intent for the URI and exposes a custom tabs service. It
 * then pins the intent to that package and launches it. When no such app exists it passes the URI
 * to the caller's fallback, or does nothing if the fallback is null.
 */
package plus.shooot.yallalive.helper.customTab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;

import java.util.List;

public class CustomTabActivityHelper {

    /**
     * Opens the URI in a custom tab where a browser on the device offers one, else hands it to
     * the fallback.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = getCustomTabsPackage(activity, uri);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Pinning the package sends the launch to the browser whose service was found instead
            // of letting the system resolve another handler.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    private static String getCustomTabsPackage(Activity activity, Uri uri) {
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> browsers = pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0);
        for (ResolveInfo browser : browsers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(browser.activityInfo.packageName);
            // Browsers are tried in the order the package manager returns them, and the first with
            // a custom tabs service wins.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return browser.activityInfo.packageName;
            }
        }
        return null;
    }

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
