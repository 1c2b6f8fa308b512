/*
 * Declares Retrofit calls to fetch a device's private RSA key, send a hash as the sha query for a
 * key check, and rotate the secret seed.
 */
package com.zendetra.authy.data.device

import com.zendetra.authy.data.device.entity.EncryptedSecretSeedResponse
import com.zendetra.authy.data.device.entity.PrivateRsaKeyResponse
import com.zendetra.authy.data.token.entity.ApiMessageResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RsaKeyApi {

    @GET("/json/devices/{device_id}/rsa_key")
    suspend fun fetchPrivateRsaKey(@Path("device_id") deviceId: String): PrivateRsaKeyResponse

    @GET("/json/devices/{device_id}/rsa_key_check")
    suspend fun checkPrivateRsaKey(@Path("device_id") deviceId: String,
                                   @Query("sha") sha256: String): ApiMessageResponse

    /**
     * The encrypted nonce goes in the URL query, which Retrofit URL-encodes; the reply holds one
     * encrypted_secret_seed string.
     */
    @GET("/json/devices/{device_id}/rsa_key/rotate_secret_seed")
    suspend fun rotateSecretSeed(@Path("device_id") deviceId: String,
                                 @Query("encrypted_nonce") encryptedNonce: String): EncryptedSecretSeedResponse
}
