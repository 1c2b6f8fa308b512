/*
 * Checks that decoding a transaction payload percent-decodes the message and each detail key and
 * value, turns + into a space, and leaves a text with a bad escape such as %zz as it was.
 */
package com.zendetra.authy.transactionalOtp

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder
import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionPayloadDecoderTest {

    @Test
    fun decodesEachTextAndKeepsMalformedOnes() {
        val decoded = TransactionPayloadDecoder().decode(
            TransactionPayload("Pay%20%2410", mapOf("to+whom" to "Bob", "bad" to "%zz"), null)
        )
        assertEquals("Pay $10", decoded.message)
        assertEquals(mapOf("to whom" to "Bob", "bad" to "%zz"), decoded.details)
    }
}
