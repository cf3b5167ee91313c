/*
 * Activity-scoped child of the app component that injects a BaseActivity, adding the
 * ActivityHelper from BaseActivityModule to the app-wide bindings.
 */
package plus.shooot.yallalive.ui.activity.base.component;

import dagger.Subcomponent;

import plus.shooot.yallalive.ui.activity.base.ActivityScope;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.module.BaseActivityModule;

@ActivityScope
@Subcomponent(modules = BaseActivityModule.class)
public interface BaseActivityComponent {
    BaseActivity inject(BaseActivity baseActivity);
}
