/*
 * Records one mismatched field and renders it as text, masking sensitive values to their length.
 */
package com.zendetra.authy.storage_coordinator

data class FieldDifference(
    val fieldName: String,
    val legacyValue: String,
    val secureValue: String,
    val isSensitive: Boolean = false
) {
    private fun redact(value: String): String {
        return if (value == "nil") "nil" else "len:${value.length}"
    }

    /**
     * For example, a sensitive "name" of Bank against Mail reads name: legacy=[len:4]
     * secure=[len:4], while "nil" is shown as written.
     */
    val description: String
        get() {
            val legacyDisplay = if (isSensitive) redact(legacyValue) else legacyValue
            val secureDisplay = if (isSensitive) redact(secureValue) else secureValue
            return "$fieldName: legacy=[$legacyDisplay] secure=[$secureDisplay]"
        }
}
