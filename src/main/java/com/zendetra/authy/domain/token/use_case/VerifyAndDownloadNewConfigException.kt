/*
 * Exception type that carries only a message string, with no cause attached.
 */
package com.zendetra.authy.domain.token.use_case

class VerifyAndDownloadNewConfigException(message: String) : Exception(message)
