/*
 * Binds and releases MatchActivity's ad container view with Butter Knife, on top of the app bar
 * binding it extends.
 */
package plus.shooot.yallalive.ui.activity.match;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.ui.activity.base.appBarActivity.AppBarActivity_ViewBinding;

public class MatchActivity_ViewBinding<T extends MatchActivity> extends AppBarActivity_ViewBinding<T> {

    @UiThread
    public MatchActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the layout has no adMobView or if that view is not a RelativeLayout.
        target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is read first so it is still at hand to clear adMobView after the parent
        // releases its own views.
        super.unbind();

        target.adMobView = null;
    }
}
