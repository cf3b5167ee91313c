// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library;

public enum Feature {
    SURVEYS
}
