/*
 * Sets a BaseFragment's navigator and preferences helper from two providers, which are captured
 * once at construction. Each injectMembers call asks each provider for a value through get, so
 * whether instances are shared depends on the providers' scope.
 */
package plus.shooot.yallalive.ui.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import plus.shooot.yallalive.nav.Navigator;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider shows up at the first
    // injectMembers call.
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;  
    assert mSharedPreferencesHelperProvider != null;
    this.mSharedPreferencesHelperProvider = mSharedPreferencesHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferencesHelper> mSharedPreferencesHelperProvider) {  
      return new BaseFragment_MembersInjector(
          mNavigatorProvider, mSharedPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Rejects null before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNavigator = mNavigatorProvider.get();
    instance.mSharedPreferencesHelper = mSharedPreferencesHelperProvider.get();
  }
}
