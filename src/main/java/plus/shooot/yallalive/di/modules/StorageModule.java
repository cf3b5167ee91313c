/*
 * Dagger module for storage. It opens the app's default SharedPreferences from the Application in
 * the graph, then wraps those preferences in the helper that screens inject. Both are
 * singleton-scoped, so the component keeps one of each.
 */
package plus.shooot.yallalive.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.pref.SharedPreferencesHelperImpl;

@Module
public class StorageModule {

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(App app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    @Singleton
    SharedPreferencesHelper provideStorageHelper(SharedPreferences sharedPreferences) {
        return new SharedPreferencesHelperImpl(sharedPreferences);
    }
}
