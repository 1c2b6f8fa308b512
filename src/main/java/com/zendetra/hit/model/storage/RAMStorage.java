/*
 * Holds one key pair in memory only; each save replaces it, and a load before any save passes null
 * to onSuccess.
 */
package com.zendetra.hit.model.storage;

import com.zendetra.hit.model.api.AsyncCallback;

public class RAMStorage implements KeysStorage {
    private Keys keys;

    @Override
    public boolean isKeyStored() {
        return keys != null;
    }

    @Override
    public void load(AsyncCallback<Keys> loadCallback) {
        loadCallback.onSuccess(keys);
    }

    @Override
    public void save(String privateKey, String publicKey, AsyncCallback<Void> saveCallback) {
        keys = new Keys(privateKey, publicKey);
        saveCallback.onSuccess(null);
    }
}
