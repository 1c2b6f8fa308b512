/*
 * Builds token ids from the current Unix time in whole seconds, so 5500 ms yields "5".
 */
package com.zendetra.authy.apps.authenticator.datasource

import java.util.concurrent.TimeUnit

class TokenIdGeneratorImpl : TokenIdGenerator {

    override fun generateTokenId(): String = "${
        TimeUnit.SECONDS.convert(
            System.currentTimeMillis(),
            TimeUnit.MILLISECONDS
        ).toInt()
    }"
}
