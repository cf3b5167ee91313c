/*
 * Builds a new Retrofit API client on every call, with JSON bodies converted by Gson and calls
 * adapted to RxJava. The base URL comes from the system property when it is set and from the
 * built-in default otherwise.
 */
package plus.shooot.yallalive.rest;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * The server's address; the system property of this name points the app at another server.
     */
    public static final String KEY_BASE_URL = "yallalive.server";
    private static final String DEFAULT_BASE_URL = "http://sports-app.example/";

    public static ApiClient getApiClient() {
        // The property is read on each call, so setting it before calling getApiClient is enough;
        // Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiClient.class);
    }
}
