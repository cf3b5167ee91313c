/*
 * Declares the app-wide singleton Dagger graph built from AppModule and StorageModule. It injects
 * the two base fragment types directly and, through plus, creates a BaseActivityComponent child
 * graph from a BaseActivityModule.
 */
package plus.shooot.yallalive.di.component;

import dagger.Component;

import javax.inject.Singleton;

import plus.shooot.yallalive.di.modules.AppModule;
import plus.shooot.yallalive.di.modules.StorageModule;
import plus.shooot.yallalive.ui.activity.base.BaseFragment;
import plus.shooot.yallalive.ui.activity.base.BaseSupportFragment;
import plus.shooot.yallalive.ui.activity.base.component.BaseActivityComponent;
import plus.shooot.yallalive.ui.activity.base.module.BaseActivityModule;

@Singleton
@Component(modules = {AppModule.class, StorageModule.class})
public interface AppComponent {
    BaseActivityComponent plus(BaseActivityModule baseActivityModule);

    void inject(BaseFragment baseFragment);

    void inject(BaseSupportFragment baseSupportFragment);
}
