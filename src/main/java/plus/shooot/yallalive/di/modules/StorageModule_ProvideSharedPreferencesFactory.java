/*
 * Provider for SharedPreferences. On each get it first pulls the Application from the app provider
 * and then passes it to StorageModule, so the Application binding must resolve before preferences
 * can. A null from the module throws NullPointerException with the message shown.
 */
package plus.shooot.yallalive.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import plus.shooot.yallalive.App;

public final class StorageModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final StorageModule module;
    private final Provider<App> appProvider;

    public StorageModule_ProvideSharedPreferencesFactory(StorageModule module, Provider<App> appProvider) {
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public SharedPreferences get() {
        // The app provider is asked again on every call rather than once at construction.
        return Preconditions.checkNotNull(this.module.provideSharedPreferences(this.appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(StorageModule module, Provider<App> appProvider) {
        return new StorageModule_ProvideSharedPreferencesFactory(module, appProvider);
    }
}
