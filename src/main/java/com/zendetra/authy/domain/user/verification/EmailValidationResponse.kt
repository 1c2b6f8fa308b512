/*
 * Holds the server's message text and whether the email validation request succeeded.
 */
package com.zendetra.authy.domain.user.verification

data class EmailValidationResponse(
    val message: String,
    val isSuccessful: Boolean
)
