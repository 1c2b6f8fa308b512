/*
 * Gson-mapped notice with a LocaleString title and message; the JSON key is_active fills isActive.
 */
package com.zendetra.authy.feature_flags

import com.google.gson.annotations.SerializedName

data class InAppNotice(
    val title: LocaleString,
    val message: LocaleString,
    val type: String,
    @SerializedName("is_active") val isActive: Boolean
)
