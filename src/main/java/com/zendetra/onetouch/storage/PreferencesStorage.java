/*
 * Stores string key-value pairs in one private SharedPreferences file, which is either passed in
 * or opened by name from a Context.
 */
package com.zendetra.onetouch.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * EncryptedKeysStorage.Storage kept in SharedPreferences.
 */
public class PreferencesStorage implements EncryptedKeysStorage.Storage {

    private SharedPreferences preferences;

    public PreferencesStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public PreferencesStorage(Context context, String storageName) {
        this(context.getSharedPreferences(storageName, Context.MODE_PRIVATE));
    }

    @Override
    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the value.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String get(String key) {
        // Returns null for a missing key.
        return preferences.getString(key, null);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
