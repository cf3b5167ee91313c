/*
 * Same injection as the platform base fragment, but for support-library fragments: the navigator
 * and preferences helper are set during onAttach, so they are null before it runs.
 */
package plus.shooot.yallalive.ui.activity.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;

public abstract class BaseSupportFragment extends Fragment {

    @Inject
    public Navigator mNavigator;
    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((App) context.getApplicationContext()).getAppComponent().inject(this);
    }
}
