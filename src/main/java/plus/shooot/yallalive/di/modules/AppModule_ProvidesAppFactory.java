/*
 * Provider that asks AppModule for the Application on every get call; a null result throws
 * NullPointerException with the message shown.
 */
package plus.shooot.yallalive.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import plus.shooot.yallalive.App;

public final class AppModule_ProvidesAppFactory implements Factory<App> {
    private final AppModule module;

    public AppModule_ProvidesAppFactory(AppModule module) {
        // The assert only runs with JVM assertions enabled, so otherwise a null module fails
        // later, in get.
        assert module != null;
        this.module = module;
    }

    public App get() {
        return Preconditions.checkNotNull(this.module.providesApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<App> create(AppModule module) {
        return new AppModule_ProvidesAppFactory(module);
    }
}
