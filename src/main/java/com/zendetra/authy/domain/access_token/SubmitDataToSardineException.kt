/*
 * Exception with a fixed message that keeps the underlying failure as its cause.
 */
package com.zendetra.authy.domain.access_token

class SubmitDataToSardineException(override val cause: Throwable?) :
    Exception("Failed to submit data to Sardine", cause)
