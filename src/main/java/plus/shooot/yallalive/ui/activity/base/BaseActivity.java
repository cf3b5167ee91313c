package plus.shooot.yallalive.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.ui.activity.base.module.BaseActivityModule;
import plus.shooot.yallalive.ui.helper.ActivityHelper;

/**
 * Injects the app-wide navigator and preferences, and hands itself to the navigator whenever it
 * comes to the front, so navigation always starts from the visible screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public Navigator mNavigator;
    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;
    @Inject
    public ActivityHelper mActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).getAppComponent().plus(new BaseActivityModule(this)).inject(this);
        mNavigator.setContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNavigator.setContext(this);
    }
}
