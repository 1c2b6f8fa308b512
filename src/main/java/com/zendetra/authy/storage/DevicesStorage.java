/*
 * Storage contract for the device list: the collection load and save operations, with a callback
 * or a synchronous result, plus clear to remove stored devices.
 */
package com.zendetra.authy.storage;

import com.zendetra.authy.models.StorableCollection;
import com.zendetra.authy.models.data.Device;

import java.util.Collection;

public interface DevicesStorage extends StorableCollection.CollectionStorage<Device> {
    void clear();

    @Override
    Collection<Device> loadSync();

    @Override
    void load(StorableCollection.Callback<Collection<Device>> callback);

    @Override
    void save(StorableCollection<Device> storableCollection, StorableCollection.Callback<Void> callback);
}
