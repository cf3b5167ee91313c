/*
 * Provider that calls the module's provideActivityHelper on every get, so keeping one helper per
 * activity is left to whatever wraps it; a null helper throws NullPointerException with the
 * message shown.
 */
package plus.shooot.yallalive.ui.activity.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import plus.shooot.yallalive.ui.helper.ActivityHelper;

public final class BaseActivityModule_ProvideActivityHelperFactory implements Factory<ActivityHelper> {
    private final BaseActivityModule module;

    public BaseActivityModule_ProvideActivityHelperFactory(BaseActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public ActivityHelper get() {
        return Preconditions.checkNotNull(this.module.provideActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityHelper> create(BaseActivityModule module) {
        return new BaseActivityModule_ProvideActivityHelperFactory(module);
    }
}
