/*
 * Shared presenter base. On construction it subscribes to three app-wide event buses: combined
 * data goes to handleCombinedData, and loader and snack bar events go straight to the view.
 * loadData shows the loader and asks PublicDataStore to refresh. The result arrives later on the
 * combined data bus, not as a return value. onDestroyView must run to drop all three
 * subscriptions.
 */
package plus.shooot.yallalive.ui.activity.base;

import android.support.annotation.CallSuper;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.data.PublicDataStore;
import plus.shooot.yallalive.eventbus.CombinedDataEventBus;
import plus.shooot.yallalive.eventbus.LoadingIndicatorEventBus;
import plus.shooot.yallalive.eventbus.SnackBarEventBus;
import plus.shooot.yallalive.model.CombinedData;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter implements BaseContract.ActionsListener {

    protected final BaseActivity activity;
    protected final BaseContract.View view;
    private final CompositeSubscription compositeSubscription;
    /**
     * Set to true by loadData and cleared when either result hook runs.
     */
    protected boolean isLoading;

    public BasePresenter(BaseActivity activity, BaseContract.View view) {
        this.view = view;
        this.activity = activity;
        compositeSubscription = new CompositeSubscription();

        // Subscription for watching data store combined data
        compositeSubscription.add(CombinedDataEventBus.getInstance().subscribe(this::handleCombinedData));

        // Subscription for watching the loading indicator
        compositeSubscription.add(LoadingIndicatorEventBus.getInstance().subscribe(view::showLoader));

        // Subscription for watching and showing snack bar messages such as no Internet connection
        compositeSubscription.add(SnackBarEventBus.getInstance().subscribe(view::showSnackBar));
    }

    final void handleCombinedData(CombinedData combinedData) {
        // Success needs main data, the live channel groups and the device IP. A null event, or any
        // one of these missing, counts as failure.
        if (combinedData != null
                && combinedData.getMainData() != null
                && combinedData.getGroupsOfLiveChannels() != null
                && combinedData.getDeviceIP() != null) {

            onDataLoadedResponse(combinedData);

        } else onDataLoadedFailure();
    }

    protected void loadData() {
        isLoading = true;
        view.showLoader(true);
        PublicDataStore.refreshData(activity);
    }

    protected void onDataLoadedResponse(CombinedData combinedData) {
        isLoading = false;
        view.showLoader(false);
        view.hideTryAgainLayout();
    }

    protected void onDataLoadedFailure() {
        isLoading = false;
        view.showLoader(false);
        // The retry layout appears only when the view has nothing to show, so a failed refresh
        // leaves existing content visible.
        if (!view.hasData())
            view.showTryAgainLayout(R.string.error_occurred);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        if (compositeSubscription != null)
            compositeSubscription.unsubscribe();
    }
}
