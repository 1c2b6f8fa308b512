/*
 * Holds a success flag and a message; deprecated in favour of ApiMessageResponse.
 */
package com.zendetra.authy.models.data

@Deprecated("No longer supported",
        replaceWith = ReplaceWith("ApiMessageResponse"))
data class PushRegisterResponse(val success: Boolean, val message: String) {
}
