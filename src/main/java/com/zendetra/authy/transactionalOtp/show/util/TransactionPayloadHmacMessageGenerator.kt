/*
 * Serializes a transaction payload into one deterministic string, so payloads with equal contents
 * give equal text whatever the iteration order of their maps.
 */
package com.zendetra.authy.transactionalOtp.show.util

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import javax.inject.Inject

class TransactionPayloadHmacMessageGenerator @Inject constructor() {

    // Builds "k=v&k=v||hiddenK=v&...||message" with keys in sorted order
    fun generate(transactionPayload: TransactionPayload): String {
        val sortedTransactionDetailsString = transactionPayload.details
            .toSortedMap(compareBy { it })
            .toList()
            .joinToString("&") { "${it.first}=${it.second}" }

        val sortedHiddenDetailsString = transactionPayload.hiddenDetails
            ?.toSortedMap(compareBy { it })
            ?.toList()
            ?.joinToString("&") { "${it.first}=${it.second}" } ?: ""

        val message = transactionPayload.message ?: ""

        // Missing parts become empty but both separators stay, so details {b=2, a=1} with no
        // hidden details and no message yield "a=1&b=2||||".
        return "$sortedTransactionDetailsString||$sortedHiddenDetailsString||${message}"

    }
}
