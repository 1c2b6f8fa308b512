package com.zendetra.commonandroid.internal.crypto.storage

import android.content.Context
import java.security.KeyPair

/**
 * Keeps the RSA key pair that wraps the secret key of [SecretKeyManager.StorageType.BASIC].
 */
interface KeyPairManager {

    @Throws(com.zendetra.commonandroid.external.TwilioException::class)
    fun getKeyPair(): KeyPair

    object Builder {
        @JvmStatic
        fun create(context: Context): KeyPairManager = ConcreteKeyPairManager(context.applicationContext)
    }
}
