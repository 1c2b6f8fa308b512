/*
 * Pairs a fingerprint authentication state with a help message that defaults to empty.
 */
package com.zendetra.authy.models.fingerprint

data class FingerprintAuthenticationEvent @JvmOverloads constructor(
    val state: FingerprintAuthenticationState,
    val helpMessage: String = ""
)
