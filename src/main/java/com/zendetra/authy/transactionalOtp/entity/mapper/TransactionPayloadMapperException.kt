/*
 * Carries the error code as both a field and the message. These are the three codes the mapper
 * throws.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

class TransactionPayloadMapperException(val errorCode: String) : Exception(errorCode) {
    companion object {
        const val invalidURL = "invalidURL"
        const val invalidScheme = "invalidScheme"
        const val gaSchemeNotSupported = "gaSchemeNotSupported"
    }
}
