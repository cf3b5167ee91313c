// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library.surveys.b;

/** The answer given to a survey. */
public class b {

    private final String value;
    private final long respondedAt;

    b(String value, long respondedAt) {
        this.value = value;
        this.respondedAt = respondedAt;
    }

    public String d() {
        return value;
    }

    public long e() {
        return respondedAt;
    }
}
