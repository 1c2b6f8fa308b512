/*
 * Exception whose message is its string error code; the secondary constructor takes the code from
 * a mapper exception and keeps that exception so callers can inspect its details.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException

class LoadTransactionException(val errorCode: String) : Exception(errorCode) {
    var mapperException: TransactionPayloadMapperException? = null

    companion object {
        const val invalidTransactionPayload = "invalidTransactionPayload"
        const val invalidDetailsInTransactionPayload = "invalidDetailsInTransactionPayload"
        const val mapperException = "mapperException"
    }

    /**
     * Message and errorCode both come from the mapper's code, so mapperException is the only link
     * back to the original failure.
     */
    constructor(mapperException: TransactionPayloadMapperException) : this(mapperException.errorCode) {
        this.mapperException = mapperException
    }
}
