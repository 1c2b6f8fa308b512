/*
 * Builds an authenticator token from a Base32 seed, using the corrected current time in seconds
 * and a 30-second step unless another step is passed.
 */
package com.zendetra.domain.totp_generator

import com.zendetra.authy.util.Base32String
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Default step in seconds; a time of 95 seconds falls in counter 3.
 */
const val authenticatorTokenTimeStep = 30

/**
 * Use case class to generate authenticator token
 */
class AuthenticatorTokenTotpGeneratorUseCase @Inject constructor(
    private val totpGenerator: TotpGenerator,
    private val getCorrectedCurrentTimeUseCase: GetCorrectedCurrentTimeUseCase
) {

    operator fun invoke(seed: String, digits: Int, timeStep: Int = authenticatorTokenTimeStep): String {
        val bytesSeed = Base32String.decode(seed)
        // Requested in seconds so the time has the same unit as timeStep.
        val correctedTime = getCorrectedCurrentTimeUseCase(timeUnit = TimeUnit.SECONDS)

        return totpGenerator(
            seed = bytesSeed!!,
            digits = digits,
            timeStep = timeStep,
            time = correctedTime
        )
    }
}
