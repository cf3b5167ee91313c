// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library.h;

/** The user's details, read from the system properties instabug.user.name and instabug.user.email. */
public class d {

    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /** The user's name. */
    public String H() {
        return System.getProperty("instabug.user.name");
    }

    /** The user's email. */
    public String m() {
        return System.getProperty("instabug.user.email");
    }
}
