/*
 * Lazily supplies one symmetric master key. The first get loads it from storage, or generates and
 * saves a new one if none is stored, then caches it for later calls.
 */
package com.zendetra.authy.models.crypto;

import com.zendetra.authy.storage.Storage;

import javax.crypto.SecretKey;

public class MasterKey {

	private SecretKey masterKey;
	private Storage<SecretKey> storage;

	public MasterKey(Storage<SecretKey> storage) {
		this.storage = storage;
	}

	public SecretKey get() {
		if (masterKey == null) {
			masterKey = loadKey();
		}
		return masterKey;
	}

	private SecretKey loadKey() {
		if (storage.isStored()) {
			return storage.load();
		}
		SecretKey key = Crypto.generateSymmetricKey();
		storage.save(key);
		return key;
	}
}
