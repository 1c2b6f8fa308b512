/*
 * Keeps the device list as JSON at STORAGE_LOCATION and exposes it through the DevicesStorage
 * callbacks. These run synchronously over the inherited load and save. A missing record loads as
 * an empty list.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.StorableCollection;
import com.zendetra.authy.models.data.Device;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DevicesStorageImpl extends JsonSerializerStorage<List<Device>> implements DevicesStorage {

    public static final String STORAGE_LOCATION = "com.zendetra.authy.storage.DevicesStorage";

    public DevicesStorageImpl(Context context) {
        super(context,
                new TypeToken<List<Device>>() {},
                STORAGE_LOCATION);
    }

    @Override
    public List<Device> load() {
        List<Device> result = super.load();
        // Returns a new mutable list when nothing is stored.
        return result != null ? result: new ArrayList<>();
    }

    public void save(Device... devices) {
        // Arrays.asList gives a fixed-size view of the arguments, and that view is what gets
        // serialized.
        save(Arrays.asList(devices));
    }

    @Override
    public void save(StorableCollection<Device> storableCollection, StorableCollection.Callback<Void> callback) {
        // Saves the full list, replacing whatever was stored before.
        save(storableCollection.toList());
        callback.onFinish(null);
    }

    @Override
    public void load(StorableCollection.Callback<Collection<Device>>  callback) {
        callback.onFinish(load());
    }

    @Override
    public Collection<Device> loadSync() {
        return load();
    }


}
