/*
 * Builds an Authy token from a hex seed with a fixed 10-second step and the corrected current time
 * in seconds.
 */
package com.zendetra.domain.totp_generator

import com.zendetra.common.utils.decodeHex
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Ten-second step, also used by the master token; times 0 to 9 share counter 0.
 */
const val authyTokenTimeStep = 10

/**
 * Use case class to generate authy token
 */
class AuthyTokenTotpGeneratorUseCase @Inject constructor(
    private val totpGenerator: TotpGenerator,
    private val getCorrectedCurrentTimeUseCase: GetCorrectedCurrentTimeUseCase
) {

    operator fun invoke(seed: String, digits: Int): String {
        // The seed is read as hex here, unlike the Base32 seed of the authenticator token.
        val bytesSeed = seed.uppercase().decodeHex()
        val correctedTime = getCorrectedCurrentTimeUseCase(timeUnit = TimeUnit.SECONDS)

        return totpGenerator(
            seed = bytesSeed,
            digits = digits,
            timeStep = authyTokenTimeStep,
            time = correctedTime
        )
    }
}
