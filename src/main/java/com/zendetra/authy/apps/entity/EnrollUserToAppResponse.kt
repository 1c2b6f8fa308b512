/*
 * Gson-read reply holding a message, the app record and the new_registration flag as
 * newRegistration.
 */
package com.zendetra.authy.apps.entity

import com.google.gson.annotations.SerializedName

data class EnrollUserToAppResponse(
    val message: String,
    val app: AddedAppResponse,
    @SerializedName("new_registration")
    val newRegistration: Boolean
)
