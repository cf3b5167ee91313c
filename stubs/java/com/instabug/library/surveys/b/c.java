// Stand-in for the Instabug SDK class that the app's survey code calls, written from its callers.
package com.instabug.library.surveys.b;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A survey read from JSON: {"id": number, "title": string, "answer": {"value": ..., "responded_at": number}},
 * where "answer" is optional.
 */
public class c {

    private final long id;
    private final String title;
    private final b answer;

    private c(long id, String title, b answer) {
        this.id = id;
        this.title = title;
        this.answer = answer;
    }

    public static List<c> a(JSONArray surveys) throws JSONException {
        List<c> result = new ArrayList<>();
        for (int i = 0; i < surveys.length(); i++) {
            JSONObject survey = surveys.getJSONObject(i);
            b answer = null;
            if (!survey.isNull("answer")) {
                JSONObject json = get(survey, "answer", JSONObject.class);
                answer = new b(json.getString("value"), get(json, "responded_at", Number.class).longValue());
            }
            result.add(new c(get(survey, "id", Number.class).longValue(), get(survey, "title", String.class), answer));
        }
        return result;
    }

    /** The answer, or null when there is none. */
    public b b() {
        return answer;
    }

    private static <T> T get(JSONObject json, String key, Class<T> type) throws JSONException {
        Object value = json.get(key);
        if (!type.isInstance(value)) {
            throw new JSONException(key + " is not a " + type.getSimpleName() + ": " + value);
        }
        return type.cast(value);
    }
}
