/*
 * Pairs a result message with a flag telling whether the call succeeded.
 */
package com.zendetra.authy.domain.device.use_case

data class ApiMessage(
    val message: String,
    val success: Boolean
)
