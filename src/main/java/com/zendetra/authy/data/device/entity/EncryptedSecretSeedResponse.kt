/*
 * Gson model holding the single encrypted_secret_seed string returned by rotateSecretSeed.
 */
package com.zendetra.authy.data.device.entity

import com.google.gson.annotations.SerializedName

data class EncryptedSecretSeedResponse(
    @SerializedName("encrypted_secret_seed")
    val encryptedSecretSeed: String
)
