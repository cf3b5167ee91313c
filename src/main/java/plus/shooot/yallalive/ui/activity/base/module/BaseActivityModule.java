/*
 * Module that holds one activity and supplies a single ActivityHelper built on it within the
 * activity scope; BaseActivity makes a new module in each onCreate, so each activity gets its own
 * helper.
 */
package plus.shooot.yallalive.ui.activity.base.module;

import dagger.Module;
import dagger.Provides;

import plus.shooot.yallalive.ui.activity.base.ActivityScope;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.helper.ActivityHelper;

@Module
public class BaseActivityModule {

    private final BaseActivity activity;

    public BaseActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    ActivityHelper provideActivityHelper() {
        return new ActivityHelper(activity);
    }
}
