/*
 * Persists one value of type T as a JSON string in a private SharedPreferences file. It uses the
 * shared JSON serializer with the generic type taken from the TypeToken, so nested generics such
 * as List<K> read back with their element type. Every public read or write first calls runUpdates,
 * which on the first call for this instance compares the stored data version with the app's
 * version code and runs the update tasks a subclass supplies. Saves commit synchronously and then
 * notify the optional change listener.
 */
package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zendetra.authy.models.JsonSerializerFactory;
import com.zendetra.authy.models.StorageUpdateManager;
import com.zendetra.authy.util.Log;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one object as JSON in the private preferences file named by the storage location, under
 * the key "location.key". Before the first access, the update tasks of the versions between the
 * last run and the installed app version are run once.
 */
public class JsonSerializerStorage<T> implements Storage<T> {

    public interface OnDataChangedListener {
        <T> void onDataChanged(T changedData, JsonSerializerStorage<T> storageSource);
    }

    private static final String KEY_SUFFIX = ".key";
    private static final String VERSION_SUFFIX = ".version";

    private final Context context;
    private final Type type;
    private final String key;
    private final String versionKey;
    private final SharedPreferences preferences;
    private OnDataChangedListener onDataChangedListener;
    /**
     * This flag belongs to the instance, not to the file, so each new storage object checks the
     * stored version once more.
     */
    private boolean updated = false;

    public JsonSerializerStorage(Context context, TypeToken<T> typeToken, String storageLocation) {
        this.context = context;
        this.type = typeToken.getType();
        this.key = storageLocation + KEY_SUFFIX;
        this.versionKey = storageLocation + VERSION_SUFFIX;
        this.preferences = context.getSharedPreferences(storageLocation, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Tasks that bring data of older versions into this storage; none by default.
     */
    public List<StorageUpdateManager.UpdateTask> getUpdateTasks() {
        return Collections.emptyList();
    }

    @Override
    public void save(T item) {
        runUpdates();
        preferences.edit().putString(key, JsonSerializerFactory.get().toJson(item)).commit();
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(item, this);
        }
    }

    /**
     * Null when nothing is stored or the stored JSON can't be read.
     */
    @Override
    public T load() {
        runUpdates();
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Any parse failure, including a type mismatch, is logged and reported as null, the
            // same result as having nothing stored.
            return JsonSerializerFactory.get().fromJson(json, type);
        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }

    @Override
    public void clear() {
        runUpdates();
        preferences.edit().remove(key).commit();
    }

    @Override
    public boolean isStored() {
        runUpdates();
        return preferences.contains(key);
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public void removeDataChangedListener() {
        this.onDataChangedListener = null;
    }

    private void runUpdates() {
        if (updated) {
            return;
        }
        // Set first: the tasks save into this storage.
        updated = true;
        // A missing version entry counts as 0, so a fresh install with version code 5 passes the
        // range 0 to 5 to the update manager.
        int oldVersion = preferences.getInt(versionKey, 0);
        int newVersion = getAppVersion();
        // If the app version is equal or older, as after a downgrade, there is nothing to migrate
        // and the stored version is left unchanged.
        if (oldVersion >= newVersion) {
            return;
        }
        try {
            StorageUpdateManager updateManager = new StorageUpdateManager();
            updateManager.add(getUpdateTasks());
            updateManager.runUpdates(oldVersion, newVersion);
            // The version is written only after every task returns without throwing. A failing
            // task leaves the old version, so a later storage instance runs the tasks again.
            preferences.edit().putInt(versionKey, newVersion).commit();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @SuppressWarnings("deprecation")
    private int getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives 0, and with the default stored version of 0 the updates are
            // then skipped.
            return 0;
        }
    }
}
