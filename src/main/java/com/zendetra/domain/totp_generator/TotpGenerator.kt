/*
 * Guards TotpProvider: a digit count outside 6 to 8, or any exception while generating, yields the
 * fixed default instead of a token.
 */
package com.zendetra.domain.totp_generator

import javax.inject.Inject

const val defaultTotp = "000000"

/**
 * Use case class to generate a time-based one-time password
 */
class TotpGenerator @Inject constructor(
    private val totpProvider: TotpProvider
) {

    operator fun invoke(
        seed: ByteArray,
        digits: Int,
        timeStep: Int,
        time: Long
    ): String = if (isTokenDigitLengthInvalid(digitLength = digits)) {
        defaultTotp
    } else {
        try {
            totpProvider.generateTotp(
                secret = seed,
                digitLength = digits,
                timeStep = timeStep,
                time = time
            )
        } catch (e: Exception) {
            // This is still six zeros when digits is 7 or 8, so the fallback can be shorter than
            // the requested length.
            defaultTotp
        }
    }

    private fun isTokenDigitLengthInvalid(digitLength: Int) =
        digitLength < 6 || digitLength > 8
}
