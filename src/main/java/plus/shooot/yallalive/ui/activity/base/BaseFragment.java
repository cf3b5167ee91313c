/*
 * Base for platform fragments. On attach it injects the navigator and preferences helper from the
 * app component. Subclasses build their view through getLayout, so that the view bindings are
 * released again in onDestroyView.
 */
package plus.shooot.yallalive.ui.activity.base;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;

public abstract class BaseFragment extends Fragment {

    @Inject
    public Navigator mNavigator;
    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((App) context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Inflates the layout and binds its views to this fragment; onDestroyView unbinds them.
     */
    protected View getLayout(int layoutRes, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutRes, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers subclasses that never called getLayout and repeated onDestroyView
        // calls, and clearing the field stops a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
