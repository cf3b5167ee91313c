/*
 * Shows live channels grouped under titles in a pull-to-refresh list, and serves as the view for a
 * presenter that it creates in onCreateView and hands its analytics tracker. The presenter loads
 * data and calls back into showLiveChannels, showLoader, and the try-again and snack bar methods.
 * On recreation, onSaveInstanceState stores both the adapter rows and the layout manager's scroll
 * state. onCreateView then rebuilds the list from those rows, and onResume reapplies the scroll
 * position.
 */
package plus.shooot.yallalive.ui.fragment.channels;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import plus.shooot.yallalive.helper.UIHelper;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.liveChannels.GroupChannels;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;
import plus.shooot.yallalive.ui.activity.base.BaseFragment;

public class LiveChannelFragment extends BaseFragment implements LiveChannelsContract.View {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateView; the two sides must
     * use the same keys.
     */
    private static final String KEY_DATA_LIST = "dataList";
    private static final String KEY_RV_STATE = "rvState";
    private static final String TAG = LiveChannelFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView rvLiveChannels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tryAgainLayout)
    ViewGroup tryAgainLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    private OnLiveChannelsFragmentInteractionListener mListener;
    private RVAdapter mRVAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the scroll state between onCreateView and onResume, and is refreshed on each save.
     */
    private Parcelable mListState;
    private Tracker mTracker;
    private LiveChannelsContract.ActionsListener actionsListener;

    public LiveChannelFragment() {
        // Required empty public constructor
    }

    public static LiveChannelFragment newInstance() {
        return new LiveChannelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the tracker is already set when it is passed to
        // the presenter.
        App application = (App) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View rootView = getLayout(R.layout.swipe_recycler_view, inflater, container);
        // A new presenter is built each time the view is created; the adapter receives it, so this
        // must come before initRV.
        actionsListener = new LiveChannelsPresenter((BaseActivity) getActivity(), LiveChannelFragment.this, mTracker);

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        // Pulling to refresh goes through the presenter, which ignores the request while a load is
        // already running.
        mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refresh());

        // Only a fresh start loads from the presenter; a restored state reuses the saved rows and
        // does not reload, unless it saved none because its first load had not finished.
        if (savedInstanceState == null) {
            initRV(new ArrayList<>());
            Log.d(TAG, "savedInstanceState == null");
            actionsListener.loadLiveChannels();
        } else {
            Log.d(TAG, "savedInstanceState != null");

            // Restores the row list wrapped at save time, so the adapter starts with the same rows
            // without a network load.
            List<RvRow> mData = Parcels.unwrap(savedInstanceState.getParcelable(KEY_DATA_LIST));
            initRV(mData);
            if (mData.isEmpty()) actionsListener.loadLiveChannels();
            // The scroll state is only applied in onResume, once the new layout manager and
            // adapter are attached.
            mListState = savedInstanceState.getParcelable(KEY_RV_STATE);
        }
        return rootView;
    }

    /**
     * Each call replaces the layout manager and adapter, so the fields always point at the ones
     * currently attached to the list.
     */
    private void initRV(List<RvRow> data) {
        rvLiveChannels.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRVAdapter = new RVAdapter(data, actionsListener);
        rvLiveChannels.setLayoutManager(mLayoutManager);
        rvLiveChannels.setAdapter(mRVAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume 1");

        if (mListState != null) {
            Log.d(TAG, "onResume 2");

            mLayoutManager.onRestoreInstanceState(mListState);
        }

        // Sends a screen view hit and an Instabug log on every resume, not only the first.
        String screenName = getString(R.string.channels_table);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        InstabugLog.d(screenName);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        Log.d(TAG, "onSaveInstanceState");

        // Also kept in the field, so a resume without recreation reapplies the latest position.
        mListState = mLayoutManager.onSaveInstanceState();
        state.putParcelable(KEY_RV_STATE, mListState);

        state.putParcelable(KEY_DATA_LIST, Parcels.wrap(mRVAdapter.getData()));
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach Activity");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach Context");

        // Attaching to a host that does not implement the listener fails immediately with a
        // RuntimeException.
        if (context instanceof OnLiveChannelsFragmentInteractionListener) {
            mListener = (OnLiveChannelsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showLoader(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // The refresh state is posted to the layout's queue, so the null check is repeated
            // when the runnable actually runs.
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void showLiveChannels(List<GroupChannels> groups) {
        // The adapter takes groups but stores rows; jumping to position 0 shows the new data from
        // its top.
        mRVAdapter.setData(groups);
        mLayoutManager.scrollToPosition(0);
    }

    @Override
    public void clearLiveChannels() {
        mRVAdapter.clear();
    }

    @Override
    public boolean hasData() {
        // True only when the adapter holds at least one row, title rows included.
        return mRVAdapter.getData().size() > 0;
    }

    @Override
    public void showSnackBar(int resId) {
        UIHelper.showSnackBar(rvLiveChannels, resId);
    }

    @Override
    public void showTryAgainLayout(int resId) {
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(resId);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE keeps the layout's space, unlike GONE.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tryAgainLayout)
    public void onClickTryAgainLayout() {
        // Retry reuses the normal load path, so taps during a running load are ignored.
        actionsListener.loadLiveChannels();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its hold on the view once the view is gone.
        actionsListener.onDestroyView();
    }

    public interface OnLiveChannelsFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
