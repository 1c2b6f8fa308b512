/*
 * Data class of three String fields, used for the InAppNotice title and message.
 */
package com.zendetra.authy.feature_flags

data class LocaleString(
    val en: String,
    val es: String,
    val pt: String
)
