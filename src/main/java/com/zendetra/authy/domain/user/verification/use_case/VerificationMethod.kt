/*
 * Verification channels with their expected pin length; PUSH needs no pin.
 */
package com.zendetra.authy.domain.user.verification.use_case

enum class VerificationMethod(
    val pinLength: Int
) {
    PUSH(0),
    WHATS_APP(6),
    SMS(6),
    CALL(4)
}
