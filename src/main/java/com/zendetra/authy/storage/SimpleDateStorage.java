/*
 * Keeps one Date, as epoch milliseconds, under a fixed key in a private SharedPreferences file
 * named by the constructor's key. commit writes synchronously.
 */
package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class SimpleDateStorage {

    private SharedPreferences sharedPreferences;

    public static final String KEY = "key";

    public SimpleDateStorage(Context context, String key) {
        this.sharedPreferences = context.getSharedPreferences(key,Context.MODE_PRIVATE);
    }

    public void setDate(Date date) {
        sharedPreferences.edit().putLong(KEY, date.getTime()).commit();
    }

    public Date getDate() {
        // With nothing stored, this returns Date(0), the epoch, rather than null.
        return new Date(sharedPreferences.getLong(KEY, 0));
    }

    public void clear() {
        sharedPreferences.edit().clear().commit();
    }
}
