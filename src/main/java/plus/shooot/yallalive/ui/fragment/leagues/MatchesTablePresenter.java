/*
 * Loads the main data through BasePresenter. When the data arrives, it passes the leagues and date
 * to the view, stores the APK info and lets DialogsHelper decide whether to show a version dialog.
 * refresh behaves exactly like loadLeagues, which ignores calls while isLoading is set. The view
 * is cast to Fragment for the dialog and the download.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import android.app.Fragment;
import android.util.Log;

import plus.shooot.yallalive.download.ApkDownLoader;
import plus.shooot.yallalive.helper.DialogsHelper;
import plus.shooot.yallalive.model.APK;
import plus.shooot.yallalive.model.CombinedData;
import plus.shooot.yallalive.model.MainData;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.BasePresenter;

public class MatchesTablePresenter extends BasePresenter implements MatchesTableContract.ActionsListener {
    private static final String TAG = MatchesTablePresenter.class.getSimpleName();

    private static APK apk;

    public MatchesTablePresenter(BaseActivity activity, MatchesTableContract.View view) {
        super(activity, view);

    }


    @Override
    public void loadLeagues() {
        // isLoading comes from BasePresenter; a second request during a load is dropped rather
        // than queued.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
        } else {
            loadData();
        }
    }

    @Override
    public void refresh() {
        loadLeagues();
    }

    @Override
    public void openMatchDetails(Match match) {
        activity.mNavigator.navigateToMatchActivity(match.getId());
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        super.onDataLoadedResponse(combinedData);
        showLeagues(combinedData.getMainData());

        // Kept so that a later downloadApk, such as after storage permission is granted, uses the
        // APK from this load; static, so a presenter made for a recreated view has it too.
        apk = combinedData.getMainData().getApk();
        checkThenShowVersionDialog();
    }

    private void checkThenShowVersionDialog() {
        // The view must be an android.app.Fragment, or this cast throws ClassCastException.
        DialogsHelper.checkThenShowVersionDialog(activity, (Fragment) view, apk);
    }


    @Override
    public void downloadApk() {
        // apk stays null until onDataLoadedResponse has run at least once in this process.
        ApkDownLoader.download(activity, (Fragment) view, apk);
    }


    private void showLeagues(MainData mainData) {
        ((MatchesTableContract.View) view).showLeagues(mainData.getLeagues(), mainData.getDate());
    }


}
