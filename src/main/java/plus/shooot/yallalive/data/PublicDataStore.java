/*
 * Loads the app's combined data: league data, channel groups and, when needed, a device IP are
 * fetched in parallel and zipped into one CombinedData. Missing parts are filled from the last
 * snapshot saved as Gson JSON in shared preferences, then the result is saved again and posted on
 * CombinedDataEventBus. Fetches are gated by the static isLoading flag, and failures are retried
 * up to ten times with growing delays. When offline, the saved snapshot is posted at once. Every
 * field is static, so the state is shared across all activities that call in.
 */
package plus.shooot.yallalive.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.eventbus.CombinedDataEventBus;
import plus.shooot.yallalive.eventbus.SnackBarEventBus;
import plus.shooot.yallalive.helper.Utility;
import plus.shooot.yallalive.model.CombinedData;
import plus.shooot.yallalive.model.DeviceIP;
import plus.shooot.yallalive.model.MainData;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.model.liveChannels.GroupChannels;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;
import plus.shooot.yallalive.pref.SharedPreferencesHelper;
import plus.shooot.yallalive.rest.ApiClient;
import plus.shooot.yallalive.rest.ServiceGenerator;
import plus.shooot.yallalive.ui.activity.base.BaseActivity;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PublicDataStore {

    private static final String TAG = PublicDataStore.class.getSimpleName();

    private static final String KEY_COMBINED_DATA = "combined_data";
    private static final String KEY_CHANNELS_DATA = "channels_data";

    public static SparseArray<LiveChannel> allOfLiveChannels = new SparseArray<>();
    public static SparseArray<Match> allOfMatches = new SparseArray<>();
    /**
     * Cached between refreshes; while it is non-null and no forced refresh is asked for, the IP
     * request is skipped and this object is reused.
     */
    public static DeviceIP deviceIP;

    /**
     * Holds the subscription of the latest refresh only; refreshData replaces it and onDestroyView
     * cancels it.
     */
    private static CompositeSubscription compositeSubscription;
    /**
     * Set when a fetch starts and cleared by onNext, onCompleted, the first handleOnError or
     * onDestroyView; while set, refreshData only logs and returns.
     */
    private static boolean isLoading;

    public static void saveCombinedData(SharedPreferencesHelper sharedPreferencesHelper, Object object) {
        saveGSON(sharedPreferencesHelper, KEY_COMBINED_DATA, object);
    }

    public static CombinedData getSavedCombinedData(SharedPreferencesHelper sharedPreferencesHelper) {
        return getSavedGSON(sharedPreferencesHelper, KEY_COMBINED_DATA, CombinedData.class);
    }

    /**
     * Each save overwrites the previous JSON stored under the same key.
     */
    private static void saveGSON(SharedPreferencesHelper sharedPreferencesHelper, String key, Object object) {
        Gson gson = new Gson();
        String serializedObject = gson.toJson(object);
        sharedPreferencesHelper.setString(key, serializedObject);
    }

    /**
     * Gson creates a new instance of clazz from the stored text; text that is not valid JSON for
     * that class throws JsonSyntaxException.
     */
    private static <T> T getSavedGSON(SharedPreferencesHelper sharedPreferencesHelper, String key, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(sharedPreferencesHelper.getString(key), clazz);
    }

    public static void saveGroupsOfChannels(SharedPreferencesHelper sharedPreferencesHelper, Object object) {
        saveGSON(sharedPreferencesHelper, KEY_CHANNELS_DATA, object);
    }

    public static List<GroupChannels> getSavedGroupsOfChannels(SharedPreferencesHelper sharedPreferencesHelper) {
        // The anonymous TypeToken subclass keeps the full generic type List<GroupChannels>, which
        // erasure would lose, so Gson builds GroupChannels elements instead of generic maps.
        Type listType = new TypeToken<List<GroupChannels>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(sharedPreferencesHelper.getString(KEY_CHANNELS_DATA), listType);
    }

    public static void refreshData(BaseActivity activity) {
        // Reuses the cached device IP when one exists.
        refreshData(activity, false);
    }

    public static void refreshData(BaseActivity activity, boolean shouldRefreshDeviceIP) {
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
        } else if (Utility.getNetworkState(activity)) {
            // Set before subscribing, so a second call made while this fetch runs returns early at
            // the check above.
            isLoading = true;
            Observable<CombinedData> observableCombinedData;

            ApiClient client = ServiceGenerator.getApiClient();
            Observable<Response<MainData>> observableMainData = client.getLeagues();
            Observable<Response<List<GroupChannels>>> observableGroupsOfLiveChannels = client.getGroupsOfLiveChannels();
            Observable<Response<DeviceIP>> observableDeviceIP = client.getDeviceIP();

            // A forced refresh clears the cached IP first, so if the new response carries no
            // usable IP, onNext falls back to this null value.
            if (deviceIP == null || shouldRefreshDeviceIP) {
                deviceIP = null;
                // zip emits one CombinedData only after all three responses arrive; an error from
                // any one of them fails the whole combination. Retrofit's body() is null for
                // unsuccessful HTTP responses, which is why onNext checks each part.
                observableCombinedData = Observable.zip(observableMainData, observableGroupsOfLiveChannels, observableDeviceIP,
                        (mainData, groupsOfLiveChannels, deviceIP) -> new CombinedData(
                                mainData.body(),
                                groupsOfLiveChannels.body(),
                                deviceIP.body()));
            } else {
                // Only two requests are made here; the cached deviceIP object goes into the result
                // unchanged.
                observableCombinedData = Observable.zip(observableMainData, observableGroupsOfLiveChannels,
                        (mainData, groupsOfLiveChannels) -> new CombinedData(
                                mainData.body(),
                                groupsOfLiveChannels.body(),
                                deviceIP));
            }

            // An earlier refresh may still be retrying after its first failure cleared isLoading;
            // it is cancelled, so only this one stays subscribed.
            if (compositeSubscription != null) compositeSubscription.unsubscribe();
            compositeSubscription = new CompositeSubscription();
            // retryWhen pairs each failure with a number from 1 to 10. After the tenth retry the
            // range ends, the retry stream completes, and the whole sequence completes without
            // onNext, so onCompleted is the last callback. subscribeOn(io) keeps the network calls
            // off the main thread, and observeOn delivers results on it.
            compositeSubscription.add(
                    observableCombinedData
                            .retryWhen(attempts -> attempts
                                    .zipWith(Observable.range(1, 10), (n, i) -> i)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(i -> {
                                        // Runs on the main thread because of the observeOn above.
                                        // Only the first failure posts the error and the saved
                                        // data, because that call clears isLoading.
                                        handleOnError(activity.mSharedPreferencesHelper);
                                        // The delay is e to the power i, cut to whole seconds:
                                        // retry 1 waits 2 s, retry 2 waits 7 s, retry 3 waits 20
                                        // s, and retry 10 waits 22026 s.
                                        return Observable.timer((long) Math.pow(Math.E, i), TimeUnit.SECONDS);
                                    }))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(
                                    new Subscriber<CombinedData>() {
                                        @Override
                                        public void onCompleted() {
                                            Log.d(TAG, "onCompleted");
                                            // Also reached when retries run out; isLoading was
                                            // already cleared by the first failure then.
                                            isLoading = false;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Failures normally go to the retryWhen handler; if an
                                            // error does arrive here, handleOnError still acts
                                            // only while isLoading is set.
                                            handleOnError(activity.mSharedPreferencesHelper);
                                        }

                                        @Override
                                        public void onNext(CombinedData _combinedData) {
                                            Log.d(TAG, "onNext");

                                            // The saved snapshot supplies any part the server did
                                            // not return; with no snapshot yet, that part stays null.
                                            CombinedData localCombinedData = getSavedCombinedData(activity.mSharedPreferencesHelper);
                                            CombinedData combinedData;

                                            if (_combinedData != null) {
                                                MainData mainData;
                                                List<GroupChannels> groupsOfLiveChannels;
                                                DeviceIP deviceIP;
                                                // Example: a null league body with channel groups
                                                // present yields main data from the snapshot, fresh
                                                // channel groups, and the error_matches_data_loading
                                                // message.
                                                if (_combinedData.getMainData() != null) {
                                                    mainData = _combinedData.getMainData();
                                                } else {
                                                    Log.d(TAG, "getMainData == null");
                                                    mainData = localCombinedData == null ? null : localCombinedData.getMainData();
                                                    SnackBarEventBus.getInstance().post(R.string.error_matches_data_loading);
                                                }
                                                if (_combinedData.getGroupsOfLiveChannels() != null) {
                                                    groupsOfLiveChannels = _combinedData.getGroupsOfLiveChannels();
                                                } else {
                                                    Log.d(TAG, "getGroupsOfLiveChannels == null");
                                                    groupsOfLiveChannels = localCombinedData == null ? null : localCombinedData.getGroupsOfLiveChannels();
                                                    SnackBarEventBus.getInstance().post(R.string.error_channels_data_loading);
                                                }
                                                // An IP is accepted only when the object exists and
                                                // its string is non-empty; otherwise the static
                                                // cache is used, and it may be null after a forced
                                                // refresh.
                                                if (_combinedData.getDeviceIP() != null && !TextUtils.isEmpty(_combinedData.getDeviceIP().getDeviceIP())) {
                                                    deviceIP = _combinedData.getDeviceIP();
                                                    // Caching it lets later non-forced refreshes skip
                                                    // the IP request.
                                                    PublicDataStore.deviceIP = deviceIP;
                                                } else {
                                                    Log.d(TAG, "getDeviceIP == null");
                                                    deviceIP = PublicDataStore.deviceIP;
                                                }
                                                combinedData = new CombinedData(mainData, groupsOfLiveChannels, deviceIP);
                                                // The merged result becomes the fallback for the
                                                // next refresh; parts taken from the snapshot are
                                                // written back unchanged.
                                                saveCombinedData(activity.mSharedPreferencesHelper, combinedData);
                                            } else {
                                                combinedData = localCombinedData;
                                                SnackBarEventBus.getInstance().post(R.string.error_data_loading);
                                            }

                                            // The event is posted before isLoading is cleared, so
                                            // a refresh started by a subscriber of this event
                                            // still returns early.
                                            CombinedDataEventBus.getInstance().post(combinedData);
                                            isLoading = false;
                                        }

                                    }));

        } else {
            Log.d(TAG, "no_connection");
            // The saved snapshot is posted as it stands, without a fetch.
            loadLocalData(activity.mSharedPreferencesHelper);
            SnackBarEventBus.getInstance().post(R.string.no_connection);
        }
    }

    /**
     * Guarded by isLoading so that across up to ten retries, and any later onError, the message
     * and saved data are posted only once per refresh.
     */
    private static void handleOnError(SharedPreferencesHelper sharedPreferencesHelper) {
        Log.d(TAG, "onError");
        if (isLoading) {
            SnackBarEventBus.getInstance().post(R.string.error_data_loading);
            loadLocalData(sharedPreferencesHelper);
            isLoading = false;
        }
    }

    /**
     * Posts whatever getSavedCombinedData returns, so subscribers get the last saved snapshot.
     */
    private static void loadLocalData(SharedPreferencesHelper sharedPreferencesHelper) {
        CombinedDataEventBus.getInstance().post(getSavedCombinedData(sharedPreferencesHelper));
    }

    /**
     * Unsubscribing stops the running requests and any pending retry timer.
     */
    public static void onDestroyView() {
        if (compositeSubscription != null) {
            // Only the most recent refresh is still subscribed, because each refresh cancels the
            // one before it. A cancelled load is no longer loading, so the next refresh
            // runs.
            compositeSubscription.unsubscribe();
            isLoading = false;
        }
    }
}
