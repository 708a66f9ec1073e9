/*
 * Thin wrappers over JSONObject lookups; the forms that take a default never throw.
 */
package com.calvevia.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Throws JSONException when the key is missing.
     */
    public static String getString(JSONObject json, String key) throws JSONException {
        return json.getString(key);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        // A key whose value is present but not a number also gives the default.
        return json.optInt(key, defaultValue);
    }
}
