/*
 * Exception with a fixed message that keeps the underlying failure as its cause.
 */
package com.zendetra.authy.domain.access_token

class GetFingerprintRequestIdException(override val cause: Throwable?) :
    Exception("Failed to get Fingerprint request ID", cause)
