/*
 * Describes four GET endpoints for Retrofit: leagues, the client's IP, ad unit ids and grouped
 * live channels. Each call sends the same app key header and emits the whole Retrofit Response, so
 * callers see the HTTP status as well as the parsed body.
 */
package plus.shooot.yallalive.rest;

import java.util.List;

import plus.shooot.yallalive.model.AdUnitIDs;
import plus.shooot.yallalive.model.DeviceIP;
import plus.shooot.yallalive.model.MainData;
import plus.shooot.yallalive.model.liveChannels.GroupChannels;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface ApiClient {

    @GET("leagues")
    @Headers("HTTP_APP_KEY:APP_KEY_PLACEHOLDER")
    Observable<Response<MainData>> getLeagues();

    @GET("client_ip")
    @Headers("HTTP_APP_KEY:APP_KEY_PLACEHOLDER")
    Observable<Response<DeviceIP>> getDeviceIP();

    @GET("ads-19-2-18-plus")
    @Headers("HTTP_APP_KEY:APP_KEY_PLACEHOLDER")
    Observable<Response<AdUnitIDs>> getAdUnitIDs();

    @GET("channels")
    @Headers("HTTP_APP_KEY:APP_KEY_PLACEHOLDER")
    Observable<Response<List<GroupChannels>>> getGroupsOfLiveChannels();
}
