/*
 * Dagger module that supplies the Application it was built with and one shared Navigator, as both
 * provider methods are singleton-scoped.
 */
package plus.shooot.yallalive.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.nav.Navigator;

@Module
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    App providesApp() {
        return app;
    }

    @Provides
    @Singleton
    Navigator providesNavigator() {
        return new Navigator();
    }
}
