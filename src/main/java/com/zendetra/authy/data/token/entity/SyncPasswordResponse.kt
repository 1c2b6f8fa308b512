/*
 * Gson-mapped password sync reply, where iterations is nullable, so a missing
 * key_derivation_iterations field leaves it null.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

data class SyncPasswordResponse(
    @SerializedName("timestamp") val passwordTimestamp: Long,
    @SerializedName("encrypted_seed") val encryptedSeed: String,
    @SerializedName("salt") val salt: String,
    @SerializedName("key_derivation_iterations") val iterations: Int?
)
