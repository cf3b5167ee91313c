// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library.network;

import org.json.JSONException;
import org.json.JSONObject;

/** A request whose JSON body is built field by field; toString() gives the body's JSON text. */
public class e {

    private final JSONObject body = new JSONObject();

    public e a(String key, Object value) throws JSONException {
        body.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return body.toString();
    }

    public interface a {
        /** Failure. */
        void a(Object response);

        /** Success. */
        void b(Object response);
    }
}
