// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library.surveys.network.service;

import android.content.Context;

import com.instabug.library.network.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;

/** Fetches the surveys from the URL in the system property instabug.surveys.url. */
public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    /** On a background thread: callback.b(JSONArray) on success, callback.a(Throwable) on failure. */
    public void a(Context context, final e.a callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray surveys;
                try {
                    surveys = fetch();
                } catch (IOException | JSONException error) {
                    callback.a(error);
                    return;
                }
                callback.b(surveys);
            }
        }, "instabug-surveys").start();
    }

    private static JSONArray fetch() throws IOException, JSONException {
        String url = System.getProperty("instabug.surveys.url");
        if (url == null) {
            throw new IOException("instabug.surveys.url is not set");
        }
        URLConnection opened = new URL(url).openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP URL: " + url);
        }
        HttpURLConnection connection = (HttpURLConnection) opened;
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONArray(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
