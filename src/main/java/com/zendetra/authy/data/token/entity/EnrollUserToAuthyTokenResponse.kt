/*
 * Wraps an enrollment reply: token reads the JSON app object, and newRegistration reads
 * new_registration.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

data class EnrollUserToAuthyTokenResponse(
    val message: String,
    @SerializedName("app")
    val token: AddedAuthyTokenResponse,
    @SerializedName("new_registration")
    val newRegistration: Boolean
)
