/*
 * Keeps one private and public key string pair in a private SharedPreferences file under two fixed
 * names, reporting save and load results through callbacks that run synchronously on the calling
 * thread. The create method opens the named file, and isKeyStored reports whether both entries
 * exist before load is called.
 */
package com.zendetra.hit.model.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.hit.model.api.AsyncCallback;

public class PreferencesKeyStorage implements KeysStorage {
    public static final String PRIVATE_KEY = "com.zendetra.hit.preferences.private_key";
    public static final String PUBLIC_KEY = "com.zendetra.hit.preferences.public_key";
    private SharedPreferences sharedPrefs;

    public PreferencesKeyStorage(SharedPreferences sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public void save(String priv, String pub, AsyncCallback<Void> saveCallback) {
        try {
            // commit writes both entries in one edit and blocks until done, returning false on
            // failure; that false becomes an exception so the catch reports it through onFail.
            boolean committed = sharedPrefs
                    .edit()
                    .putString(PRIVATE_KEY, priv)
                    .putString(PUBLIC_KEY, pub)
                    .commit();
            if (!committed) {
                throw new IllegalStateException("Could not write keys to preferences");
            }

            saveCallback.onSuccess(null);
        } catch (Exception e) {
            saveCallback.onFail(e);
        }
    }

    @Override
    public void load(AsyncCallback<Keys> loadCallback) {
        try {
            // A missing entry comes back as null, so load still succeeds with null fields when
            // nothing was saved.
            String privateKey = sharedPrefs.getString(PRIVATE_KEY, null);
            String publicKey = sharedPrefs.getString(PUBLIC_KEY, null);

            loadCallback.onSuccess(new Keys(privateKey, publicKey));
        } catch (Exception e) {
            loadCallback.onFail(e);
        }
    }

    @Override
    public boolean isKeyStored() {
        return sharedPrefs.contains(PRIVATE_KEY) && sharedPrefs.contains(PUBLIC_KEY);
    }

    public static PreferencesKeyStorage create(Context context, String prefsLocation) {
        SharedPreferences prefs = context.getSharedPreferences(prefsLocation, Context.MODE_PRIVATE);
        return new PreferencesKeyStorage(prefs);
    }
}
