/*
 * Fills a BaseActivity's navigator, preferences helper and activity helper fields from three
 * providers. The providers are captured once, through create or the constructor. Each
 * injectMembers call then asks each provider for a value, so whether instances are shared between
 * activities depends on how those providers are scoped.
 */
package plus.shooot.yallalive.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.ui.helper.ActivityHelper;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  private final Provider<ActivityHelper> mActivityHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<ActivityHelper> mActivityHelperProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;  
    assert mSharedPreferencesHelperProvider != null;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;  
    assert mActivityHelperProvider != null;
    this.mActivityHelperProvider = mActivityHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider,
      Provider<ActivityHelper> mActivityHelperProvider) {  
      return new BaseActivity_MembersInjector(
          mNavigatorProvider, mSharedPreferencesHelperProvider, mActivityHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
    instance.mActivityHelper = mActivityHelperProvider.get();
  }
}
