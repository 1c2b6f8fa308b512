package com.zendetra.authy.models.fingerprint

/**
 * Outcome of one fingerprint authentication step.
 */
enum class FingerprintAuthenticationState {
    SUCCESS,
    RECOVERABLE_ERROR,
    FINGER_NOT_RECOGNIZED,
    ERROR,
    CANCEL,
}
