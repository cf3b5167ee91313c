/*
 * Drives the main screen. It fetches ad unit IDs from the API on a background thread, stores them
 * in shared preferences, and asks the view to show the banner and interstitial ads whose IDs are
 * non-empty. It also warns when there is no connection, offers to uninstall two other packages
 * when they are found installed, and opens a URL passed in the launch intent. A connectivity
 * receiver refreshes shared data when the network comes back. registerNetworkReceiver must run
 * before unregisterNetworkReceiver, and onDestroyView cancels any pending request.
 */
package plus.shooot.yallalive.ui.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.model.AdUnitIDs;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.rest.ApiClient;
import plus.shooot.yallalive.rest.ServiceGenerator;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter implements MainContract.ActionsListener {

    private static final String TAG = MainPresenter.class.getSimpleName();

    private final SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Set by registerNetworkReceiver and null until then; while it is null a connectivity
     * broadcast refreshes nothing.
     */
    private BaseActivity baseActivity;

    private final MainContract.View view;
    private CompositeSubscription mCompositeSubscription;
    /**
     * True while a fetch is in flight, so repeated loadAdUnitIDs calls are ignored; it is cleared
     * on success, error or completion.
     */
    private boolean isLoading;

    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Network state changed");
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (baseActivity != null) {
                    PublicDataStore.refreshData(baseActivity, true);
                }
                Log.d(TAG, "isConnected");
            }
        }
    };
    public MainPresenter(SharedPreferencesHelper sharedPreferencesHelper, MainContract.View view) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.view = view;
        // Created up front so loadData can add its request and onDestroyView can cancel everything
        // at once.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadAdUnitIDs() {
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
        } else {
            loadData();
        }
    }

    @Override
    public void checkNetworkState(Context context) {
        if (!Utility.getNetworkState(context))
            view.showSnackBar(R.string.no_connection);
    }

    @Override
    public void checkIfOldVersionExist(Context context) {
        // A non-null launch intent means a package with this fixed name is installed, so the view
        // is asked to offer its uninstall.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.appmaker.mobikora");
        if (launchIntent != null) {
            view.showUninstallOldVersionDialog();
        }
    }

    @Override
    public void checkIfPlayStoreVersionExist(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("sport.appmaker.mobikora");
        if (launchIntent != null) {
            view.showUninstallPlayStoreVersionDialog();
        }
    }

    @Override
    public void checkIfNotificationUrl(Activity activity) {
        String url = activity.getIntent().getStringExtra("notification_url");
        if (url != null) {
            // A custom tab is the default when the extra is absent; only an explicit false opens
            // the URL with openUrl.
            boolean byChrome = activity.getIntent().getBooleanExtra("by_chrome", true);
            if (byChrome) {
                Utility.openGoogleChromeCustomTab(activity, url);
            } else {
                Utility.openUrl(activity, url);
            }
        }
    }

    private void loadData() {
        isLoading = true;
        ApiClient apiClient = ServiceGenerator.getApiClient();
        Observable<Response<AdUnitIDs>> requestObservable = apiClient.getAdUnitIDs();
        // The request runs on the io scheduler and results arrive on the main thread, so the view
        // calls in onDataLoadedResponse happen on the UI thread.
        mCompositeSubscription.add(requestObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<AdUnitIDs>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted");
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError");
                        onDataLoadedFailure();
                    }

                    @Override
                    public void onNext(Response<AdUnitIDs> adUnitIDsResponse) {
                        Log.d(TAG, "onNext");
                        onDataLoadedResponse(adUnitIDsResponse.body());
                    }
                }));
    }

    private void onDataLoadedResponse(AdUnitIDs adUnitIDs) {
        isLoading = false;
        // All three IDs are saved before any ad is shown; the player banner ID is stored but not
        // displayed by this screen.
        sharedPreferencesHelper.setString(AdUnitIDs.PLAYER_BANNER_AD, adUnitIDs.getPlayerBannerAd());
        sharedPreferencesHelper.setString(AdUnitIDs.INTERSTITIAL_AD, adUnitIDs.getInterstitialAd());
        sharedPreferencesHelper.setString(AdUnitIDs.MAIN_BANNER_AD, adUnitIDs.getMainBannerAd());
        // Each ad is shown only when its ID is non-empty, so an empty interstitial ID still lets
        // the banner appear.
        if (!TextUtils.isEmpty(adUnitIDs.getMainBannerAd())) {
            view.showMainBannerAd(adUnitIDs.getMainBannerAd());
        }
        if (!TextUtils.isEmpty(adUnitIDs.getInterstitialAd())) {
            view.showInterstitialAd(adUnitIDs.getInterstitialAd());
        }
    }

    private void onDataLoadedFailure() {
        isLoading = false;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing cancels an in-flight request, and RxJava also unsubscribes anything added
        // later to this composite, so loadData after this delivers nothing.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        PublicDataStore.onDestroyView();
    }

    @Override
    public void registerNetworkReceiver(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        baseActivity.registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void unregisterNetworkReceiver(Context context) {
        // Android throws IllegalArgumentException if this receiver is not registered on the given
        // context, so this call must follow registerNetworkReceiver.
        context.unregisterReceiver(networkReceiver);
    }

}
