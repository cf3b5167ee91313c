/*
 * Defines the two sides of the main screen: the actions the view calls on its presenter, and the
 * display calls the presenter makes back on the view to show ads, short messages and uninstall
 * prompts.
 */
package plus.shooot.yallalive.ui.activity.main;

import android.app.Activity;
import android.content.Context;

import plus.shooot.yallalive.ui.activity.base.BaseActivity;

public interface MainContract {

    interface ActionsListener {

        void loadAdUnitIDs();

        void checkNetworkState(Context context);

        void checkIfOldVersionExist(Context context);

        void checkIfPlayStoreVersionExist(Context context);

        void checkIfNotificationUrl(Activity activity);

        void onDestroyView();

        /**
         * Takes BaseActivity rather than Context because the presenter keeps it and uses it to
         * refresh shared data when connectivity returns.
         */
        void registerNetworkReceiver(BaseActivity context);

        void unregisterNetworkReceiver(Context context);
    }

    interface View {

        void showMainBannerAd(String adMobBannerId);

        void showInterstitialAd(String adMobInterstitialId);

        void showSnackBar(int stringResource);

        void showUninstallOldVersionDialog();

        void showUninstallPlayStoreVersionDialog();
    }

}
