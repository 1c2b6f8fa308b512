package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The signed token that starts a phone verification.
 */
data class VerificationToken(@SerializedName("jwt_token") val jwtToken: String)
