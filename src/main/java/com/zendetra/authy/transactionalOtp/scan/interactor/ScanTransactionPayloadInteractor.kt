/*
 * Turns scanned text into a Transaction and reports the outcome to the output listener instead of
 * returning it. The mapper parses the text. A valid payload is wrapped with the app serial id. An
 * empty details list or any thrown exception is reported as a LoadTransactionException. When
 * output is null, every result is dropped.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts

import javax.inject.Inject

class ScanTransactionPayloadInteractor @Inject constructor(private val mapper: TransactionPayloadMapper) : ScanTransactionPayloadContracts.Interactor {

    override var output : ScanTransactionPayloadContracts.Interactor.Output? = null

    override fun loadTransaction(data: String, appSerialId: Long) {
        try {
            val payload = mapper.transactionPayload(data)
            // A payload that parses but has no details still counts as an error.
            if(payload.details.isEmpty()) {
                output?.onErrorLoadingTransactionPayload(LoadTransactionException(LoadTransactionException.invalidDetailsInTransactionPayload))
            } else {
                val transaction = Transaction(payload, appSerialId)
                // This call sits inside the try, so an exception thrown by onLoadedTransaction is
                // also caught and reported as a load error.
                output?.onLoadedTransaction(transaction)
            }
        } catch (e: Exception) {
            // Mapper failures keep their own code through the wrapping constructor; any other
            // exception becomes invalidTransactionPayload.
            val loadException = when (e) {
                is TransactionPayloadMapperException -> LoadTransactionException(e)
                else -> LoadTransactionException(LoadTransactionException.invalidTransactionPayload)
            }
            output?.onErrorLoadingTransactionPayload(loadException)
        }
    }
}
