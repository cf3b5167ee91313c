// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library;

/** Feature and network state, read from the system properties instabug.feature.NAME and instabug.network. */
public class h_2 {

    private static final h_2 INSTANCE = new h_2();

    public static h_2 a() {
        return INSTANCE;
    }

    /** Whether the feature is on (default true). */
    public boolean a(Feature feature) {
        return Boolean.parseBoolean(System.getProperty("instabug.feature." + feature.name(), "true"));
    }

    /** Whether a network is there (default true). */
    public boolean b() {
        return Boolean.parseBoolean(System.getProperty("instabug.network", "true"));
    }
}
