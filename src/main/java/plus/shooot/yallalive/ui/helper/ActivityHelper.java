/*
 * Holds the activity that ads are built on. Each call creates a fresh AdView or InterstitialAd and
 * starts a load with a default request. A banner replaces whatever its container held.
 */
package plus.shooot.yallalive.ui.helper;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import plus.shooot.yallalive.ui.activity.base.BaseActivity;

/**
 * The ads of one activity.
 */
public class ActivityHelper {

    private final BaseActivity activity;

    public ActivityHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void showBannerAd(ViewGroup container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // Clearing the container first keeps repeat calls from stacking banners.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial as soon as it has loaded; onClosed, if given, runs once it is closed.
     */
    public void showInterstitialAd(String adUnitId, final Runnable onClosed) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown the moment loading ends. With no handler for a failed load, onClosed runs
                // only after an ad was shown and then closed.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
