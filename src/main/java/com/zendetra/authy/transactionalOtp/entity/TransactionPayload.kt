/*
 * Transaction content: an optional message plus visible and hidden key-value details.
 */
package com.zendetra.authy.transactionalOtp.entity

data class TransactionPayload(
    val message: String?,
    val details: Map<String, String>,
    val hiddenDetails: Map<String, String>?,
)
