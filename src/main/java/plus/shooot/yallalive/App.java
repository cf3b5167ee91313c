/*
 * Builds the app-wide dependency graph once in onCreate from an AppModule holding this
 * Application, so getAppComponent returns null if called before then. It also lazily creates the
 * analytics tracker, and returns the platform default typeface for any context.
 */
package plus.shooot.yallalive;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import plus.shooot.yallalive.di.component.AppComponent;
import plus.shooot.yallalive.di.component.DaggerAppComponent;
import plus.shooot.yallalive.di.modules.AppModule;

public class App extends Application {

    private AppComponent appComponent;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * One tracker for the whole app, made on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized, so two threads can't both see null here and create two
        // trackers.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    public static Typeface getDialogTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
