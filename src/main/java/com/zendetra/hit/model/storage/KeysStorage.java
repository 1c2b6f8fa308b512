/*
 * Declares asynchronous save and load of a device key pair, with isKeyStored as a synchronous
 * check, plus the Keys holder that load delivers.
 */
package com.zendetra.hit.model.storage;

import com.zendetra.hit.model.api.AsyncCallback;

/**
 * Keeps the PEM key pair of the device; results arrive through the callbacks.
 */
public interface KeysStorage {

    /**
     * The private key comes first, as in the Keys constructor.
     */
    void save(String privateKey, String publicKey, AsyncCallback<Void> saveCallback);

    void load(AsyncCallback<Keys> loadCallback);

    boolean isKeyStored();

    class Keys {
        private String privateKey;
        private String publicKey;

        public Keys(String privateKey, String publicKey) {
            this.privateKey = privateKey;
            this.publicKey = publicKey;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
