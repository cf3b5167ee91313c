// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library.logging;

import android.util.Log;

public class InstabugLog {

    private static final String TAG = "InstabugLog";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
