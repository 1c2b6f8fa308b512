/*
 * Contract for saving and reading a private RSA key string, with its storage name.
 */
package com.zendetra.authy.models

const val PRIVATE_RSA_KEY = "PrivateRSAKEY"
interface RsaKeyLocalDataSource {

    fun savePrivateKey(key:String)

    fun getPrivateKey(): String?
}
