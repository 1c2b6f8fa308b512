/*
 * Builds readable strings for logging: arrays joined with commas, an Intent's action followed by
 * its extras, a Bundle's key/value pairs, and an object's own fields read through reflection. The
 * Intent formatter hands its extras to the Bundle formatter. Both catch any exception and return a
 * fixed fallback text instead of throwing. Fields marked with the nested runtime annotation are
 * left out of the reflective dump.
 */
package com.zendetra.authy.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("unused")
public class LogHelper {

    /**
     * Tag for the error logged by getLogAttributes; i() takes its own tag parameter, which hides
     * this field inside that method.
     */
    private static String TAG = "LogHelper";

    public static void i(String TAG, Object[] params) {
        android.util.Log.i(TAG, getLogString(params));
    }

    public static void d(String msg) {
        Log.d(msg);
    }

    public static String getLogString(Object[] objs) {
        return Arrays.asList(objs).toString();
    }

    /**
     * Every element is followed by ", ", so {1, 2} gives "[1, 2, ]" and an empty array gives "[]";
     * the int overload below builds its text the same way.
     */
    public static String getLogString(byte[] arr) {
        String resultString = "";

        for (byte b : arr) {
            resultString += b + ", ";
        }
        return "[" + resultString + "]";
    }

    public static String getLogString(int[] arr) {
        String resultString = "";

        for (int i : arr) {
            resultString += i + ", ";
        }
        return "[" + resultString + "]";
    }

    public static String getDescriptiveIntentString(Intent i) {
        // Any exception, including one raised by a null intent, yields the fallback text rather
        // than propagating.
        try {
            String logString = "action: " + i.getAction() + ", ";
            Bundle extras = i.getExtras();
            logString += getDescriptiveBundleString(extras);
            return logString;
        } catch (Exception e) {
            return "unable to process intent";
        }
    }

    public static String getDescriptiveBundleString(Bundle extras) {
        try {
            // A null bundle yields an empty string, so an intent without extras ends right after
            // its action and separator.
            if (extras != null) {
                String logString = "extras = { ";
                for (String key : extras.keySet()) {
                    logString += key + "=" + extras.getSerializable(key) + ", ";
                }
                // The count goes after the pairs; a single key a holding 5 gives "extras = { a=5,
                // size:1 }".
                logString = logString + "size:" + extras.size() + " }";
                return logString;
            }
            return "";
        } catch (Exception e) {
            return "unable to process bundle";
        }
    }

    public static String getLogAttributes(Object object) {
        String logAttributeString;
        try {
            ArrayList<String> items = new ArrayList<>();
            // getDeclaredFields covers only fields declared by the object's runtime class, not
            // inherited ones; setAccessible lets private fields be read.
            for (Field field : object.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (!field.isAnnotationPresent(DontLogThis.class)) {
                    final Object value = field.get(object);
                    items.add(field.getName() + "=" + value);
                }
            }

            logAttributeString = "[ " + TextUtils.join(", ", items) + " ]";

        } catch (Exception e) {
            android.util.Log.e(TAG, "could not generate log attributes correctly", e);
            logAttributeString = "[ oops :( ]";
        }
        return logAttributeString;
    }

    /**
     * Runtime retention is what lets isAnnotationPresent see this marker during reflection; the
     * target limits it to fields.
     */
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DontLogThis {}
}
