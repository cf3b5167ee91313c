/*
 * Supplies a SharedPreferencesHelper by taking SharedPreferences from its provider and passing it
 * to StorageModule.provideStorageHelper on every get call. Caching comes only from the DoubleCheck
 * wrapper that DaggerAppComponent adds. A null result from the module becomes a
 * NullPointerException carrying the given message.
 */
package plus.shooot.yallalive.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import plus.shooot.yallalive.pref.SharedPreferencesHelper;

public final class StorageModule_ProvideStorageHelperFactory implements Factory<SharedPreferencesHelper> {
    private final StorageModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public StorageModule_ProvideStorageHelperFactory(StorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null module is
        // stored and fails with a NullPointerException when get is called.
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public SharedPreferencesHelper get() {
        return Preconditions.checkNotNull(this.module.provideStorageHelper(this.sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferencesHelper> create(StorageModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new StorageModule_ProvideStorageHelperFactory(module, sharedPreferencesProvider);
    }
}
