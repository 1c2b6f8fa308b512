/*
 * Stores and reads the private RSA key as a string through the KeyStore's secure put and get,
 * under one fixed key name.
 */
package com.zendetra.authy.models

import com.zendetra.authy.storage.KeyStore

class ConcreteRsaKeyLocalDataSource(private val keyStorage: KeyStore = KeyStore.getInstance()):
    RsaKeyLocalDataSource {
    override fun savePrivateKey(key: String) {
      keyStorage.securePut(PRIVATE_RSA_KEY, key)
    }

    override fun getPrivateKey(): String? {
        return keyStorage.secureGet(PRIVATE_RSA_KEY)
    }
}
