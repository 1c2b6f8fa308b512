/*
 * Builds three consecutive Authy-style tokens from one hex seed, reading the corrected time once
 * so all three share the same base time.
 */
package com.zendetra.domain.totp_generator

import com.zendetra.common.utils.decodeHex
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Use case class to generate master token
 */
class MasterTokenTotpGeneratorUseCase @Inject constructor(
    private val totpGenerator: TotpGenerator,
    private val getCorrectedCurrentTimeUseCase: GetCorrectedCurrentTimeUseCase
) {

    /**
     * Seven digits by default; TotpGenerator accepts only 6 to 8 and returns its six-zero default
     * otherwise.
     */
    operator fun invoke(
        seed: String,
        digits: Int = 7
    ): Triple<String, String, String> {

        val bytesSeed = seed.uppercase().decodeHex()
        val correctedTime = getCorrectedCurrentTimeUseCase(timeUnit = TimeUnit.SECONDS)

        val firstToken = totpGenerator(
            seed = bytesSeed,
            digits = digits,
            timeStep = authyTokenTimeStep,
            time = correctedTime
        )
        // Adding one step moves to the next window: at time 1005 the three tokens use counters
        // 100, 101 and 102.
        val secondToken = totpGenerator(
            seed = bytesSeed,
            digits = digits,
            timeStep = authyTokenTimeStep,
            time = correctedTime + authyTokenTimeStep
        )

        val thirdToken = totpGenerator(
            seed = bytesSeed,
            digits = digits,
            timeStep = authyTokenTimeStep,
            time = correctedTime + authyTokenTimeStep * 2
        )

        // The order is current window, next window, then the one after.
        return Triple(firstToken, secondToken, thirdToken)
    }
}
