/*
 * An unchecked exception that carries only a message, used for fingerprint failures.
 */
package com.zendetra.authy.models.fingerprint

class FingerprintException(
    message: String,
) : RuntimeException(
    message,
)
