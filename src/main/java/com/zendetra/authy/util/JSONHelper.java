/*
 * Reads typed values from org.json objects and arrays. When a key is missing or a value cannot be
 * converted, it returns a default, null or an empty array and reports the error. Two test methods
 * build or parse a fixed sample object, print it to standard output and report success as a
 * boolean.
 */
package com.zendetra.authy.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

    /**
     * Returns false only if a put throws; otherwise it prints the object and returns true.
     */
    public static boolean testWriteJSON() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("name", "Jack Hack");
            obj.put("score", new Integer(200));
            obj.put("current", new Double(152.32));
            obj.put("nickname", "Hacker");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        System.out.println(obj);

        return true;
    }

    /**
     * Parses a fixed literal with the same fields that testWriteJSON writes.
     */
    public static boolean testReadJSON() {

        try {
            JSONObject object = new JSONObject("{\"nickname\":\"Hacker\",\"name\":\"Jack Hack\",\"current\":152.32,\"score\":200}");
            System.out.println(object);
        } catch (JSONException e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    /**
     * has() is checked first, so a missing key skips the read without raising an exception.
     */
    public static String getString(JSONObject obj, String key, String defaultValue) {
        String result = null;

        if (obj.has(key)) {
            try {
                result = obj.getString(key);
            } catch (JSONException e) {
                ExceptionHelper.announce("JSONHelper", e);
            }
        }

        // A missing key or a failed read leaves result null, which returns defaultValue.
        if (result == null || result == "null") {
            return defaultValue;
        } else {
            return result;
        }
    }

    /**
     * A present value that cannot be read as an int, such as the text "abc", has its stack trace
     * printed, is announced, and returns defaultValue.
     */
    public static int getInt(JSONObject obj, String key, int defaultValue) {
        if (obj.has(key)) {
            try {
                return obj.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
                ExceptionHelper.announce("JSONHelper getInt()", e);
            }
        }

        return defaultValue;
    }

    /**
     * Same flow as getInt, for long values.
     */
    public static long getLong(JSONObject obj, String key, long defaultValue) {
        if (obj.has(key)) {
            try {
                return obj.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
                ExceptionHelper.announce("JSONHelper getLong()", e);
            }
        }

        return defaultValue;
    }

    /**
     * Same flow as getInt, for boolean values.
     */
    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        if (obj.has(key)) {
            try {
                return obj.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
                ExceptionHelper.announce("JSONHelper getBoolean()", e);
            }
        }

        return defaultValue;
    }

    /**
     * Returns null, not an empty object, when the key is missing or its value is not an object, so
     * callers must check for null.
     */
    public static JSONObject getObject(JSONObject obj, String key) {
        if (obj.has(key)) {
            try {
                return obj.getJSONObject(key);
            } catch (JSONException e) {
                ExceptionHelper.announce("JSONHelper", e);
            }
        }

        return null;
    }

    /**
     * Starts from an empty array, so a missing key or a value that is not an array gives an empty
     * JSONArray instead of null.
     */
    public static JSONArray getArray(JSONObject obj, String key) {
        JSONArray result = new JSONArray();

        if (obj.has(key)) {
            try {
                result = obj.getJSONArray(key);
            } catch (JSONException e) {
                ExceptionHelper.announce("JSONHelper", e);
            }
        }

        return result;
    }

    /**
     * An index out of range, or an element that is not an object, is announced and returns null.
     */
    public static JSONObject getObjectAt(JSONArray arr, int index) {
        try {
            return arr.getJSONObject(index);
        } catch (JSONException e) {
            ExceptionHelper.announce("JSONHelper", e);
        }

        return null;
    }

    /**
     * An index out of range is announced and returns null.
     */
    public static String getStringAt(JSONArray arr, int index) {
        try {
            return arr.getString(index);
        } catch (JSONException e) {
            ExceptionHelper.announce("JSONHelper", e);
        }

        return null;
    }

    /**
     * Invalid JSON prints the stack trace and returns null.
     */
    public static JSONObject buildObject(String jsonText) {
        try {
            return new JSONObject(jsonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
