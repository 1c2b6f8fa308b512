/*
 * Stores any value in three steps: it serializes the value to JSON with the shared Gson instance,
 * encrypts that text with EncryptionHelper, and saves the ciphertext inside an
 * EncryptedStorageWrapper through a plain JSON store at the given location. load reverses the
 * steps: it reads the wrapper, decrypts it and parses the result into the type passed at
 * construction.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.zendetra.authy.models.JsonSerializerFactory;
import com.zendetra.authy.util.EncryptionHelper;
import com.zendetra.authy.util.Log;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Deprecated
public class EncryptedStorage<T> implements Storage<T> {
    private final JsonSerializerStorage<EncryptedStorageWrapper> encryptedStringStorage;
    private final Gson gson;

    private final EncryptionHelper encryptionHelper;

    private final Type type;

    public EncryptedStorage(Context context, Type type, String storageLocation){
        encryptedStringStorage = new JsonSerializerStorage<>(context,
                new TypeToken<EncryptedStorageWrapper>() {},
                storageLocation);
        gson = JsonSerializerFactory.get();
        this.type = type;
        encryptionHelper = new EncryptionHelper(context);
    }

    @Override
    public boolean isStored() {
        return this.encryptedStringStorage.isStored();
    }

    @Override
    public void save(T item) {
        String json = gson.toJson(item);
        String encrypted = encrypt(json);
        EncryptedStorageWrapper wrapper = new EncryptedStorageWrapper(encrypted);

        encryptedStringStorage.save(wrapper);
    }

    public boolean isSaved(){
        // True only when the wrapper can actually be read back, unlike isStored, which asks the
        // underlying store.
        EncryptedStorageWrapper wrapper = encryptedStringStorage.load();
        return wrapper != null;
    }

    @Override
    public T load(){
        EncryptedStorageWrapper wrapper = encryptedStringStorage.load();

        // A null wrapper while isStored is true means data exists but could not be read. That case
        // is logged and null is returned, the same result as when nothing exists.
        if (wrapper == null){
            if (isStored()) {
                Throwable exception = new Throwable("EncryptedStorageWrapper null");
                // log because it was stored on the disk but can't get serialized
                Log.logException(exception);
            }
            return null;
        }

        String json = decrypt(wrapper.getEncryptedData());
        return fromJson(json);
    }

    private T fromJson(String json){
        try {
            // Any parse failure becomes a RuntimeException whose message names only the target
            // type.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            throw new RuntimeException("unable to parse type " + type);
        }
    }

    @Override
    public void clear() {
        // Clears the single wrapper record that holds the encrypted value.
        encryptedStringStorage.clear();
    }

    private String encrypt(String json){
        return encryptionHelper.encrypt(json);
    }

    private String decrypt(String encrypted){
        return encryptionHelper.decrypt(encrypted);
    }
}
