/*
 * Displays the day's leagues and matches in a swipe-to-refresh list. Loading, refreshing, APK
 * download and opening a match are delegated to a MatchesTablePresenter created in onCreateView.
 * The presenter calls back showLeagues, clearLeagues, showLoader and the try-again methods. Rows
 * and scroll position are saved in onSaveInstanceState and reused when the view is recreated. Each
 * resume reports a screen view to the analytics tracker and the Instabug log.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instabug.library.logging.InstabugLog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.download.ApkDownLoader;
import plus.shooot.yallalive.helper.UIHelper;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.leagues.League;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.BaseFragment;

public class MatchesTableFragment extends BaseFragment implements MatchesTableContract.View {
    private static final String KEY_RV_STATE = "rvState";
    private static final String KEY_DATA_LIST = "dataList";
    private static final String TAG = MatchesTableFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView rvMatches;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tryAgainLayout)
    ViewGroup tryAgainLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    private RVAdapter mRVAdapter;
    private LinearLayoutManager mLayoutManager;
    private MatchesTableContract.ActionsListener actionsListener;
    /**
     * Scroll state taken from the saved bundle or from the last save; onResume applies it to the
     * layout manager.
     */
    private Parcelable mListState;

    /**
     * Obtained from the App in onCreate, so it is ready before the first onResume.
     */
    private Tracker mTracker;

    public static MatchesTableFragment newInstance() {
        return new MatchesTableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App application = (App) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The @BindView fields are used right after this call, so they must be bound by the time
        // it returns.
        View rootView = getLayout(R.layout.swipe_recycler_view, inflater, container);

        // Created before initRV because the adapter receives actionsListener; building the adapter
        // first would hand it null.
        actionsListener = new MatchesTablePresenter((BaseActivity) getActivity(), this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        mSwipeRefreshLayout
                .setOnRefreshListener(() -> actionsListener.refresh());


        // On first creation rows come from a load. After recreation the saved rows and scroll
        // state are used instead, with no reload unless no rows were saved.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            actionsListener.loadLeagues();
        } else {
            // Unwraps the row list that onSaveInstanceState wrapped under KEY_DATA_LIST.
            List<RvRow> mData = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST));
            initRV(mData);
            if (mData.isEmpty()) actionsListener.loadLeagues();
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }
        return rootView;
    }

    /**
     * Builds a new layout manager and adapter on each call. onResume, onSaveInstanceState,
     * showLeagues and hasData all rely on the fields set here.
     */
    private void initRV(List<RvRow> data) {
        rvMatches.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRVAdapter = new RVAdapter(data, actionsListener);
        rvMatches.setLayoutManager(mLayoutManager);
        rvMatches.setAdapter(mRVAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
        }

        final String screenName = getString(R.string.matches_table);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        InstabugLog.d(screenName);


    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Also stores the state in mListState, so the next onResume restores the same position.
        mListState = mLayoutManager.onSaveInstanceState();
        state.putParcelable(KEY_RV_STATE, mListState);
        state.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }

    @Override
    public void showLoader(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // Posting defers the change to the layout's message queue. The null check is repeated
            // because the action runs later, when the view may be gone.
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout
                            .setRefreshing(refreshing);
                }
            });
        }

    }

    @Override
    public void showLeagues(List<League> leagues, String date) {
        // User settings are built from the base fragment's mSharedPreferencesHelper and passed
        // along so the adapter can convert the data.
        UserSettingsHelper userSettingsHelper = new UserSettingsHelper(mSharedPreferencesHelper);
        mRVAdapter.setData(leagues, date, userSettingsHelper);
        // New data always starts the list at the top.
        mLayoutManager.scrollToPosition(0);
    }

    @Override
    public void clearLeagues() {
        mRVAdapter.clear();
    }

    @Override
    public boolean hasData() {
        return mRVAdapter.getData().size() > 0;
    }

    @Override
    public void showSnackBar(int message) {
        UIHelper.showSnackBar(rvMatches, message);
    }

    @Override
    public void showTryAgainLayout(int message) {
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE hides the layout but keeps its space in the layout.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes view teardown on to the presenter, which holds a reference to this view.
        actionsListener.onDestroyView();
    }

    @OnClick(R.id.tryAgainLayout)
    public void onClickTryAgainLayout() {
        // While a load is already running, loadLeagues only logs and does nothing else.
        actionsListener.loadLeagues();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only the first result is checked. The request code is the one used when asking for
        // storage permission before an APK download.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: "
                    + permissions[0]
                    + "was " + grantResults[0]);
            //resume tasks needing this permission
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                    && requestCode == ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                actionsListener.downloadApk();
            }
        }
    }
}
