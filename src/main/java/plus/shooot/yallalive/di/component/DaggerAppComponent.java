/*
 * Implements AppComponent by building providers for a Navigator, the App, SharedPreferences and a
 * SharedPreferencesHelper, each wrapped in DoubleCheck so that one instance is created and then
 * reused for the life of this component. The Builder collects the modules, and the constructor
 * builds every provider in dependency order. Member injectors for the two fragment types then draw
 * from those providers. plus creates an inner activity subcomponent that reuses the outer
 * navigator and storage-helper providers and adds its own ActivityHelper provider.
 */
package plus.shooot.yallalive.di.component;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.di.modules.AppModule;
import plus.shooot.yallalive.di.modules.AppModule_ProvidesAppFactory;
import plus.shooot.yallalive.di.modules.AppModule_ProvidesNavigatorFactory;
import plus.shooot.yallalive.di.modules.StorageModule;
import plus.shooot.yallalive.di.modules.StorageModule_ProvideSharedPreferencesFactory;
import plus.shooot.yallalive.di.modules.StorageModule_ProvideStorageHelperFactory;
import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.BaseActivity_MembersInjector;
import plus.shooot.yallalive.ui.activity.base.BaseFragment;
import plus.shooot.yallalive.ui.activity.base.BaseFragment_MembersInjector;
import plus.shooot.yallalive.ui.activity.base.BaseSupportFragment;
import plus.shooot.yallalive.ui.activity.base.BaseSupportFragment_MembersInjector;
import plus.shooot.yallalive.ui.activity.base.component.BaseActivityComponent;
import plus.shooot.yallalive.ui.activity.base.module.BaseActivityModule;
import plus.shooot.yallalive.ui.activity.base.module.BaseActivityModule_ProvideActivityHelperFactory;
import plus.shooot.yallalive.ui.helper.ActivityHelper;

public final class DaggerAppComponent implements AppComponent {
    private MembersInjector<BaseFragment> baseFragmentMembersInjector;
    private MembersInjector<BaseSupportFragment> baseSupportFragmentMembersInjector;
    private Provider<App> providesAppProvider;
    private Provider<Navigator> providesNavigatorProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<SharedPreferencesHelper> provideStorageHelperProvider;

    public static final class Builder {
        private AppModule appModule;
        private StorageModule storageModule;

        private Builder() {
        }

        /**
         * Only appModule is mandatory and throws IllegalStateException when it was never set; a
         * missing StorageModule is replaced with a default-constructed one.
         */
        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (this.storageModule == null) {
                this.storageModule = new StorageModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * A null argument is rejected here by checkNotNull, so the null check in build only
         * catches a setter that was never called.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }
    }

    /**
     * An inner, non-static class, so it can read the enclosing component's providers through
     * DaggerAppComponent.this; its ActivityHelper provider belongs to this instance alone.
     */
    private final class BaseActivityComponentImpl implements BaseActivityComponent {
        private final BaseActivityModule baseActivityModule;
        private MembersInjector<BaseActivity> baseActivityMembersInjector;
        private Provider<ActivityHelper> provideActivityHelperProvider;

        private BaseActivityComponentImpl(BaseActivityModule baseActivityModule) {
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            initialize();
        }

        private void initialize() {
            // The helper provider must be assigned before the injector is created, because create
            // receives the field's current value and would otherwise capture null.
            this.provideActivityHelperProvider = DoubleCheck.provider(BaseActivityModule_ProvideActivityHelperFactory.create(this.baseActivityModule));
            this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(DaggerAppComponent.this.providesNavigatorProvider,
                    DaggerAppComponent.this.provideStorageHelperProvider, this.provideActivityHelperProvider);
        }

        public BaseActivity inject(BaseActivity baseActivity) {
            this.baseActivityMembersInjector.injectMembers(baseActivity);
            return baseActivity;
        }
    }

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each create call receives the provider fields as they are at that
     * moment: the App provider must exist before SharedPreferences, SharedPreferences before the
     * storage helper, and the navigator and helper before the two injectors, or null would be
     * passed in.
     */
    private void initialize(Builder builder) {
        this.providesNavigatorProvider = DoubleCheck.provider(AppModule_ProvidesNavigatorFactory.create(builder.appModule));
        this.providesAppProvider = DoubleCheck.provider(AppModule_ProvidesAppFactory.create(builder.appModule));
        this.provideSharedPreferencesProvider = DoubleCheck.provider(StorageModule_ProvideSharedPreferencesFactory.create(builder.storageModule, this.providesAppProvider));
        this.provideStorageHelperProvider = DoubleCheck.provider(StorageModule_ProvideStorageHelperFactory.create(builder.storageModule, this.provideSharedPreferencesProvider));
        this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(this.providesNavigatorProvider, this.provideStorageHelperProvider);
        this.baseSupportFragmentMembersInjector = BaseSupportFragment_MembersInjector.create(this.providesNavigatorProvider, this.provideStorageHelperProvider);
    }

    /**
     * Each call builds a fresh subcomponent, so activity-level ActivityHelper instances are not
     * shared between calls, while the app-wide navigator and storage-helper instances are.
     */
    public BaseActivityComponent plus(BaseActivityModule baseActivityModule) {
        return new BaseActivityComponentImpl(baseActivityModule);
    }

    /**
     * Fills the fragment's members from the navigator and storage-helper providers given to its
     * injector, so every fragment receives the same scoped instances.
     */
    public void inject(BaseFragment fragment) {
        this.baseFragmentMembersInjector.injectMembers(fragment);
    }

    public void inject(BaseSupportFragment fragment) {
        this.baseSupportFragmentMembersInjector.injectMembers(fragment);
    }
}
