/*
 * Shows two tabs, matches and live channels, each backed by a fragment added to one container. The
 * banner and uninstall dialogs are driven by a MainPresenter, built with the shared preferences
 * helper and this activity as its view. onCreate runs the presenter's checks and ad loading; the
 * presenter then calls back into the show* methods here. A notification URL is checked only on
 * first creation and again whenever onNewIntent delivers a new intent. The network receiver
 * registered in onCreate is unregistered in onDestroy, before the presenter is told its view is
 * gone.
 */
package plus.shooot.yallalive.ui.activity.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.DialogsHelper;
import plus.shooot.yallalive.helper.UIHelper;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.fragment.channels.LiveChannelFragment;
import plus.shooot.yallalive.ui.fragment.leagues.MatchesTableFragment;

/**
 * The launcher: the matches table and the live channels as two tabs, with the main banner.
 */
public class MainActivity extends BaseActivity implements MainContract.View,
        LiveChannelFragment.OnLiveChannelsFragmentInteractionListener {

    /**
     * Extra names written by the three-argument buildIntent; checkIfNotificationUrl is handed this
     * activity, whose intent carries them.
     */
    private static final String KEY_NOTIFICATION_URL = "notification_url";
    private static final String KEY_BY_CHROME = "by_chrome";
    /**
     * A tag's index equals its tab position (0 matches, 1 channels); onTabSelected relies on there
     * being exactly two, so that 1 - position is always the other tab.
     */
    private static final String[] TAB_TAGS = {"matches", "channels"};
    /**
     * Passed along with the uninstall request made from the uninstall dialog.
     */
    private static final int UNINSTALL_REQUEST_CODE = 1;

    private MainContract.ActionsListener actionsListener;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Launch from a notification: the URL and the by-Chrome flag travel as extras on the plain
     * intent.
     */
    public static Intent buildIntent(Context context, String url, boolean byChrome) {
        Intent intent = buildIntent(context);
        intent.putExtra(KEY_NOTIFICATION_URL, url);
        intent.putExtra(KEY_BY_CHROME, byChrome);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Tabs come first so the fragments exist before the presenter starts calling back.
        initTabs(savedInstanceState);

        actionsListener = new MainPresenter(mSharedPreferencesHelper, this);
        actionsListener.checkNetworkState(this);
        actionsListener.checkIfOldVersionExist(this);
        actionsListener.checkIfPlayStoreVersionExist(this);
        // A recreated activity still holds the launch intent, so checking again after rotation
        // would handle the same URL twice.
        if (savedInstanceState == null) {
            actionsListener.checkIfNotificationUrl(this);
        }
        actionsListener.loadAdUnitIDs();
        // Stays registered until onDestroy unregisters it.
        actionsListener.registerNetworkReceiver(this);
    }

    /**
     * Both fragments stay added; the selected tab's one is shown and the other hidden.
     */
    private void initTabs(Bundle savedInstanceState) {
        final FragmentManager fragmentManager = getFragmentManager();
        // After recreation the FragmentManager restores both fragments and their hidden state, so
        // adding them again would stack duplicates in the container.
        if (savedInstanceState == null) {
            Fragment liveChannelFragment = LiveChannelFragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, MatchesTableFragment.newInstance(), TAB_TAGS[0])
                    .add(R.id.fragmentContainer, liveChannelFragment, TAB_TAGS[1])
                    .hide(liveChannelFragment)
                    .commit();
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.matches_table));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.channels_table));
        // Tabs are rebuilt on every creation and start on tab 0. If the restored channels fragment
        // is visible, tab 1 is selected to match. This happens before the listener is attached, so
        // no transaction runs.
        if (savedInstanceState != null && !fragmentManager.findFragmentByTag(TAB_TAGS[1]).isHidden()) {
            tabLayout.getTabAt(1).select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: selecting position 1 shows the "channels" fragment and hides
                // TAB_TAGS[0], "matches".
                fragmentManager.beginTransaction()
                        .show(fragmentManager.findFragmentByTag(TAB_TAGS[tab.getPosition()]))
                        .hide(fragmentManager.findFragmentByTag(TAB_TAGS[1 - tab.getPosition()]))
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first intent and the new
        // notification's extras would be missed.
        setIntent(intent);
        actionsListener.checkIfNotificationUrl(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            mNavigator.navigateToSettingsActivity();
            return true;
        } else if (item.getItemId() == R.id.action_about) {
            mNavigator.navigateToAboutActivity();
            return true;
        }
        // Items other than settings and about fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The receiver is released first, then the presenter drops this view, and only then does
        // the activity tear down.
        actionsListener.unregisterNetworkReceiver(this);
        actionsListener.onDestroyView();
        super.onDestroy();
    }

    @Override
    public void showMainBannerAd(String adMobBannerId) {
        mActivityHelper.showBannerAd((ViewGroup) findViewById(R.id.adMobView), adMobBannerId);
    }

    @Override
    public void showInterstitialAd(String adMobInterstitialId) {
        // Null means nothing runs after the ad is closed.
        mActivityHelper.showInterstitialAd(adMobInterstitialId, null);
    }

    @Override
    public void showSnackBar(int stringResource) {
        // The snackbar is anchored to the fragment container, so it appears over whichever tab is
        // showing.
        UIHelper.showSnackBar(findViewById(R.id.fragmentContainer), stringResource);
    }

    @Override
    public void showUninstallOldVersionDialog() {
        showUninstallDialog(R.string.uninstall_old_version_message, "com.appmaker.mobikora");
    }

    @Override
    public void showUninstallPlayStoreVersionDialog() {
        showUninstallDialog(R.string.uninstall_play_store_version_message, "sport.appmaker.mobikora");
    }

    /**
     * Both uninstall prompts share one title and differ only in message and package. onAny fires
     * for every button, and only the positive one starts the uninstall.
     */
    private void showUninstallDialog(int messageRes, final String packageName) {
        DialogsHelper.showOkDialog(this, R.string.uninstall_old_version_title, messageRes, R.string.uninstall, false)
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        Utility.uninstallPackageName(this, UNINSTALL_REQUEST_CODE, packageName);
                    }
                });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // The channels fragment reports a URI, which opens as a URL.
        Utility.openUrl(this, uri.toString());
    }
}
