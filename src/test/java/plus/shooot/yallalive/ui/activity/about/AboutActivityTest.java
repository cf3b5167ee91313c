/*
 * Tests the about screen's version labels and its site link. The link opens as a plain browser
 * view, or inside a browser's package when that browser offers a Custom Tabs service.
 */
package plus.shooot.yallalive.ui.activity.about;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.customtabs.CustomTabsService;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import plus.shooot.yallalive.AppHost;
import plus.shooot.yallalive.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppHost {

    /**
     * The address both tests expect the link to open.
     */
    private static final String SITE = "http://sports-app.example/";

    @Test
    public void showsTheVersionAndOpensTheSiteInTheBrowserWithoutCustomTabs() {
        AboutActivity activity = start(AboutActivity.class, AboutActivity.buildIntent(app));
        assertEquals("الإصدار: 1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
        assertEquals("رقم البناء: 1", ((TextView) activity.findViewById(R.id.version_code)).getText().toString());

        activity.findViewById(R.id.webLink).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(SITE, browser.getDataString());
        // With no Custom Tabs service registered, the view intent names no package and the system
        // chooses the handler.
        assertNull(browser.getPackage());
    }

    @Test
    public void opensTheSiteInACustomTabWhereABrowserOffersOne() {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("com.browser", "com.browser.Browser");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        // Registers one package holding both an activity that views http links and a service for
        // the Custom Tabs connection action, giving the screen one such browser to find.
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, view);
        ComponentName customTabs = new ComponentName("com.browser", "com.browser.CustomTabs");
        packageManager.addServiceIfNotPresent(customTabs);
        packageManager.addIntentFilterForService(customTabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        AboutActivity activity = start(AboutActivity.class, AboutActivity.buildIntent(app));
        // The title view opens the same address as the link view in the first test.
        activity.findViewById(R.id.webLinkTitle).performClick();
        Intent customTab = nextStarted();
        assertEquals("com.browser", customTab.getPackage());
        assertEquals(SITE, customTab.getDataString());
    }
}
