/*
 * Builds a JSON object from a survey's b() values and the name and email returned by d.a(), then
 * attaches it to the request builder under the key "response".
 */
package com.instabug.library.surveys.network.responses;

import com.instabug.library.h.d;
import com.instabug.library.network.e;
import com.instabug.library.surveys.b.c;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyResponseSender {

    public static void sendResponse(e requestBuilder, c survey) throws JSONException {
        JSONObject response = new JSONObject();
        // Each put returns the same JSONObject, so the four fields chain onto one object; a
        // JSONException from any put reaches the caller.
        response.put("value", survey.b().d())
                .put("responded_at", survey.b().e())
                .put("name", d.a().H())
                .put("email", d.a().m());
        requestBuilder.a("response", response);
    }
}
