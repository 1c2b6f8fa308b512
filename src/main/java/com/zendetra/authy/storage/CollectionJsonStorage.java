/*
 * Adapts the single-object JSON storage to the collection storage interface by writing the whole
 * collection as one list and reading it back as one list. Save and load both run on the caller's
 * thread and call the callback before they return.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.StorableCollection;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

/**
 * Keeps the elements of a {@link StorableCollection} as one JSON list.
 */
public class CollectionJsonStorage<K> extends JsonSerializerStorage<List<K>> implements StorableCollection.CollectionStorage<K> {

    public CollectionJsonStorage(Context context, TypeToken<List<K>> typeToken, String storageLocation) {
        super(context, typeToken, storageLocation);
    }

    @Override
    public void save(StorableCollection<K> collection, StorableCollection.Callback<Void> callback) {
        save(collection.toList());
        callback.onFinish(null);
    }

    @Override
    public void load(StorableCollection.Callback<Collection<K>> callback) {
        // A missing or unreadable entry comes back as null, and that null is passed on to the
        // callback unchanged.
        callback.onFinish(load());
    }

    @Override
    public Collection<K> loadSync() {
        return load();
    }
}
