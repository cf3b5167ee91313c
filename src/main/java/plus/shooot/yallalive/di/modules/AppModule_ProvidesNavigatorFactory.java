/*
 * Provider that calls AppModule.providesNavigator on every get, so each call builds a new
 * Navigator unless something caches it; a null result throws NullPointerException with the message
 * shown.
 */
package plus.shooot.yallalive.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import plus.shooot.yallalive.nav.Navigator;

public final class AppModule_ProvidesNavigatorFactory implements Factory<Navigator> {
    private final AppModule module;

    public AppModule_ProvidesNavigatorFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public Navigator get() {
        return Preconditions.checkNotNull(this.module.providesNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Navigator> create(AppModule module) {
        return new AppModule_ProvidesNavigatorFactory(module);
    }
}
