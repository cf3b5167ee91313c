/*
 * Receives a CustomTabsClient when the Custom Tabs service connects, and a disconnect notice.
 */
package plus.shooot.yallalive.helper.customTab;

import android.support.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
