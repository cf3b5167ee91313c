/*
 * Sets a BaseSupportFragment's navigator and preferences helper from two providers, which are
 * captured once at construction. Each injectMembers call asks each provider for a value through
 * get, so whether fragments share instances depends on how the providers are scoped.
 */
package plus.shooot.yallalive.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;

public final class BaseSupportFragment_MembersInjector implements MembersInjector<BaseSupportFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public BaseSupportFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails at
    // the first injectMembers call.
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;  
    assert mSharedPreferencesHelperProvider != null;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseSupportFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {  
      return new BaseSupportFragment_MembersInjector(
          mNavigatorProvider, mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseSupportFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
