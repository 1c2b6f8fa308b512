/*
 * URL-decodes every text field of a transaction payload and returns a new payload built from the
 * decoded message, visible details and optional hidden details. Each string is decoded on its own
 * and keeps its raw value if decoding throws, so one malformed entry never fails the whole
 * payload.
 */
package com.zendetra.authy.transactionalOtp.show.util

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import java.net.URLDecoder
import javax.inject.Inject

const val encoding = "UTF-8"

class TransactionPayloadDecoder @Inject constructor() {

    fun decode(transactionPayload: TransactionPayload): TransactionPayload {
        val newMessage = transactionPayload.message?.let {
            try {
                URLDecoder.decode(it, encoding)
            } catch (_: Exception) {
                it
            }
        }
        // mapKeys keeps the later entry when two raw keys decode to the same key, for example
        // "a%20b" and "a+b" both become "a b".
        val newDetails = transactionPayload.details
            .mapKeys {
                try {
                    URLDecoder.decode(it.key, encoding)
                } catch (_: Exception) {
                    it.key
                }
            }
            .mapValues {
                try {
                    URLDecoder.decode(it.value, encoding)
                } catch (_: Exception) {
                    it.value
                }
            }
        val newHiddenDetails = transactionPayload.hiddenDetails
            ?.mapKeys {
                try {
                    URLDecoder.decode(it.key, encoding)
                } catch (_: Exception) {
                    it.key
                }
            }
            ?.mapValues {
                try {
                    URLDecoder.decode(it.value, encoding)
                } catch (_: Exception) {
                    it.value
                }
            }

        return TransactionPayload(
            message = newMessage,
            details = newDetails,
            hiddenDetails = newHiddenDetails
        )
    }
}
