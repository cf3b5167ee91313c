/*
 * Fetches surveys through the service returned by service.a.a() and reports the outcome to the
 * listener given at construction. fetchSurveys returns without calling the listener when either
 * h_2 check is false. The service callback sends its a(...) path to error handling and its b(...)
 * path to parsing. A parse failure is reported through onError instead of being thrown.
 */
package com.instabug.library.surveys.network;

import android.content.Context;

import com.instabug.library.Feature;
import com.instabug.library.h_2;
import com.instabug.library.network.e;
import com.instabug.library.surveys.b.c;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SurveyFetcher {

    private SurveysListener listener;

    public SurveyFetcher(SurveysListener listener) {
        this.listener = listener;
    }

    public void fetchSurveys(Context context) throws IOException, JSONException {
        if (!isNetworkAvailable() || !isSurveysFeatureEnabled()) {
            return;
        }

        com.instabug.library.surveys.network.service.a.a().a(context, new e.a() {
            @Override
            public void a(Object response) {
                // The callback gives an untyped Object, so on this path the response must be a
                // Throwable or the cast throws ClassCastException.
                handleError((Throwable) response);
            }

            @Override
            public void b(Object response) {
                // On this path the response must be a JSONArray for the cast to succeed.
                handleSurveys((JSONArray) response);
            }

            public void handleSurveys(JSONArray surveys) {
                try {
                    // c.a turns the array into survey objects; a JSONException goes to onError, so
                    // the listener gets either onSuccess or onError for this response.
                    List<c> availableSurveys = c.a(surveys);
                    listener.onSuccess(availableSurveys);
                } catch (JSONException e) {
                    listener.onError(e);
                }
            }

            public void handleError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    private boolean isNetworkAvailable() {
        return h_2.a().b();
    }

    private boolean isSurveysFeatureEnabled() {
        return h_2.a().a(Feature.SURVEYS);
    }

    public interface SurveysListener {
        void onSuccess(List<c> surveys);

        void onError(Throwable error);
    }
}
