/*
 * Gson-mapped enrollment reply that wraps the added app, with "new_registration" mapped to
 * newRegistration.
 */
package com.zendetra.authy.apps.authy.datasource.model

import com.google.gson.annotations.SerializedName

data class EnrollUserToAppResponse(
    val message: String,
    val app: AddedAppResponse,
    @SerializedName("new_registration") val newRegistration: Boolean
)
