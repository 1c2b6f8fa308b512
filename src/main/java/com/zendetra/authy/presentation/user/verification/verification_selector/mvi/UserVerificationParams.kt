/*
 * Bundles a user id, a device count and a push-only flag into one value.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

data class UserVerificationParams(
    val deviceCount: Int,
    val userId: String,
    val multiDevicePushOnly : Boolean
)
