/*
 * Holds the outcome of one HTTP call: its url, status code and raw body string, filled in by
 * callers through public fields. The body is parsed lazily into a JSONObject, and a top-level
 * "message" and a nested "errors.message" are extracted along the way. A successful parse is
 * cached in jsonData. A failed parse leaves it null, so the next parseAsJSON call tries again.
 */
package com.zendetra.authy.api;

import com.zendetra.authy.util.ExceptionHelper;
import com.zendetra.authy.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class NetworkResponse {
    public int statusCode;
    public String data;

    public String url;
    public JSONObject jsonData;

    public String lastMessage;
    public String lastError;

    public NetworkResponse(String url) {
        this.url = url;
    }

    public JSONObject parseAsJSON() {
        if (jsonData != null) {
            return jsonData;
        } else {
            return parseJSONObject(data);
        }
    }

    /**
     * Only exactly 200 counts as ok; a 201 or 204 returns false.
     */
    public boolean isOk() {
        return statusCode == HttpURLConnection.HTTP_OK;
    }

    private JSONObject parseJSONObject(String jsonString) {
        // Cleared first so a failed parse leaves both null instead of keeping earlier values.
        lastMessage = null;
        lastError = null;

        try {
            jsonData = new JSONObject(jsonString);

            // If "errors" is not an object or lacks "message", the getters throw. The catch below
            // then nulls jsonData even though the body was valid JSON.
            if (jsonData.has("errors")) {
                JSONObject errors = jsonData.getJSONObject("errors");
                lastError = errors.getString("message");
            }

            if (jsonData.has("message")) {
                lastMessage = jsonData.getString("message");
            }

            return jsonData;
        } catch (JSONException e) {
            jsonData = null;
            ExceptionHelper.announce("AuthyAPI parseJSON", e);
            Logger.log("the failed string to json was " + jsonString);
            return null;
        }
    }
}
