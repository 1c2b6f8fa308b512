/*
 * Wraps a failed session-key lookup under one fixed message, keeping the cause.
 */
package com.zendetra.authy.domain.access_token

class GetSardineSessionKeyException(override val cause: Throwable) :
    Exception("Failed to get Sardine session key", cause)
