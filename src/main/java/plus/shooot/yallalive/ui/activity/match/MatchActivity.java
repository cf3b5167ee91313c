/*
 * Shows one match, using a MatchPresenter built from the match id extra and the application's
 * default tracker. initDynamicViews overrides the base class hook that receives the inflated
 * content layout. It wires the list, pull-to-refresh and try-again views to the presenter, then
 * asks it to load. The presenter answers through showMatch, showLoader, showTryAgainLayout and
 * showSnackBar. A tap on a channel reaches the presenter, which may call showInterstitialAd; that
 * in turn returns to the presenter through openLastSelectedLiveChannel.
 */
package plus.shooot.yallalive.ui.activity.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import plus.shooot.yallalive.App;
import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.UIHelper;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.model.AdUnitIDs;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.ui.activity.base.appBarActivity.AppBarActivity;

/**
 * One match: its header with the alarm switch, its channels and a footer, with the player banner.
 */
public class MatchActivity extends AppBarActivity implements MatchContract.View {

    private static final String KEY_MATCH_ID = "match_id";

    RelativeLayout adMobView;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View tryAgainLayout;
    private TextView tvMessage;
    private RecyclerView rvMatch;
    private RVAdapter mRVAdapter;
    private MatchContract.ActionsListener actionsListener;

    public static Intent buildIntent(Context context, int matchId) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(KEY_MATCH_ID, matchId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(R.layout.content_match, savedInstanceState);
    }

    @Override
    public void initDynamicViews(View layout) {
        // A missing extra gives match id 0.
        actionsListener = new MatchPresenter(this, this, ((App) getApplication()).getDefaultTracker(),
                getIntent().getIntExtra(KEY_MATCH_ID, 0));

        rvMatch = (RecyclerView) layout.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipeRefreshLayout);
        tryAgainLayout = layout.findViewById(R.id.tryAgainLayout);
        tvMessage = (TextView) layout.findViewById(R.id.tvMessage);

        // The adapter starts empty, so hasData stays false until the first showMatch.
        mRVAdapter = new RVAdapter(new ArrayList<>(), actionsListener, new UserSettingsHelper(mSharedPreferencesHelper));
        rvMatch.setLayoutManager(new LinearLayoutManager(this));
        rvMatch.setAdapter(mRVAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColorScheme1, R.color.swipeRefreshColorScheme2);
        // Pull-to-refresh and the try-again tap both go through refreshMatch.
        mSwipeRefreshLayout.setOnRefreshListener(() -> actionsListener.refreshMatch());
        tryAgainLayout.setOnClickListener(v -> actionsListener.refreshMatch());

        String bannerAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.PLAYER_BANNER_AD);
        // TextUtils.isEmpty covers null as well as "", so a missing stored ID shows no banner.
        if (!TextUtils.isEmpty(bannerAdUnitId)) {
            mActivityHelper.showBannerAd(adMobView, bannerAdUnitId);
        }

        // Loading starts last, once the adapter and views that the presenter's callbacks touch are
        // in place.
        actionsListener.loadMatch();
    }

    @Override
    public void showMatch(Match match) {
        // Each result replaces every row, rebuilt from the match by RvAdapterHelper.
        mRVAdapter.setData(new RvAdapterHelper().convertToRvRows(match));
    }

    /**
     * The chosen channel opens once the interstitial is closed, or at once without an ad unit ID.
     */
    @Override
    public void showInterstitialAd() {
        String interstitialAdUnitId = mSharedPreferencesHelper.getString(AdUnitIDs.INTERSTITIAL_AD);
        if (TextUtils.isEmpty(interstitialAdUnitId)) {
            actionsListener.openLastSelectedLiveChannel();
        } else {
            mActivityHelper.showInterstitialAd(interstitialAdUnitId, () -> actionsListener.openLastSelectedLiveChannel());
        }
    }

    @Override
    public boolean hasData() {
        // True as soon as any row is present, the header included.
        return mRVAdapter.getItemCount() > 0;
    }

    @Override
    public void showLoader(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void showTryAgainLayout(int messageId) {
        tryAgainLayout.setVisibility(View.VISIBLE);
        tvMessage.setText(messageId);
    }

    @Override
    public void hideTryAgainLayout() {
        // INVISIBLE rather than GONE keeps the layout's space reserved.
        tryAgainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSnackBar(int messageId) {
        UIHelper.showSnackBar(rvMatch, messageId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the activity still exists.
        actionsListener.onDestroyView();
        super.onDestroy();
    }
}
