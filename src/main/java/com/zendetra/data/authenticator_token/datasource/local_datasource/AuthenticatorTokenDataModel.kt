/*
 * Holds one stored authenticator token as a flat record whose properties Gson reads and writes
 * under the listed JSON keys; only uploadState is stored under a key that differs from its
 * property name, "upload_state".
 */
package com.zendetra.data.authenticator_token.datasource.local_datasource

import com.google.gson.annotations.SerializedName

data class AuthenticatorTokenDataModel(
    @SerializedName("accountType") val accountType: String,
    @SerializedName("digits") val digits: Int,
    @SerializedName("encryptedSecret") val encryptedSecret: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("timestamp") val timestamp: Int,
    @SerializedName("salt") val salt: String,
    @SerializedName("upload_state") val uploadState: String,
    @SerializedName("hidden") val hidden: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("isNew") val isNew: Boolean,
    @SerializedName("name") val name: String
)
