/*
 * Runs the TOTP timer over real generators, crypto and time correction, with both clocks driven by
 * the coroutine test scheduler's virtual time. timer builds the chain once per test: the device
 * clock and the server clock read the same function, and each generator use case reads the
 * corrected time. Each test calls the timer on an authenticator token and takes seven states, one
 * per second of virtual time. It then checks the seconds left, the code and the restart into the
 * next step.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.common.cryptography.CryptographyManager
import com.zendetra.common.cryptography.SpongyCastleCryptoHelper
import com.zendetra.common.cryptography.cipher.AesCryptographyImpl
import com.zendetra.common.cryptography.cipher.ED25519CryptographyImpl
import com.zendetra.common.cryptography.cipher.RsaCryptographyImpl
import com.zendetra.common.cryptography.cipher.ShaCryptographyImpl
import com.zendetra.common.cryptography.signer.HmacSignerImpl
import com.zendetra.common.utils.Countdown
import com.zendetra.data.time_corrector.CurrentTimeProvider
import com.zendetra.data.time_corrector.MovingFactorCorrector
import com.zendetra.data.time_corrector.TimeCorrectorLocalDataSourceImpl
import com.zendetra.data.time_corrector.TimeCorrectorRemoteDataSource
import com.zendetra.data.time_corrector.TimeCorrectorRepositoryImpl
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase
import com.zendetra.domain.totp_generator.AuthenticatorTokenTotpGeneratorUseCase
import com.zendetra.domain.totp_generator.AuthyTokenTotpGeneratorUseCase
import com.zendetra.domain.totp_generator.TotpGenerator
import com.zendetra.domain.totp_generator.TotpProvider
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The code timer joined as the token list uses it: TOTP generators over CryptographyManager, the corrected clock
// (device clock = virtual test time from 1111111105 s, second 25 of its minute) and the coroutine countdown.
@RunWith(RobolectricTestRunner::class)
class TotpTimerUseCaseTest {
    private val seed = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ" // RFC 6238 SHA-1 seed "12345678901234567890"

    private fun timer(nowMillis: () -> Long): TotpTimerUseCase {
        val helper = SpongyCastleCryptoHelper()
        val generator = TotpGenerator(TotpProvider(CryptographyManager(AesCryptographyImpl(helper),
            RsaCryptographyImpl(helper), ED25519CryptographyImpl(helper), ShaCryptographyImpl(), HmacSignerImpl(helper))))
        // Device time and server time come from the same function, so at any call the two clocks
        // agree.
        val device = object : CurrentTimeProvider { override fun currentTimeMillis() = nowMillis() }
        val server = object : TimeCorrectorRemoteDataSource { override suspend fun serverTime() = nowMillis() }
        val time = GetCorrectedCurrentTimeUseCase(
            TimeCorrectorRepositoryImpl(TimeCorrectorLocalDataSourceImpl(device, MovingFactorCorrector), server))
        return TotpTimerUseCase(time, AuthyTokenTotpGeneratorUseCase(generator, time),
            AuthenticatorTokenTotpGeneratorUseCase(generator, time), Countdown())
    }

    @Test
    fun codeAndSecondsLeftChangeWithTime() = runTest {
        // The clock starts at 1111111105 s, and 1111111105 mod 30 = 25, so 5 s remain in the step:
        // the countdown yields 5 down to 0, then a restart.
        val states = timer { 1111111105_000L + testScheduler.currentTime }(Totp.AuthenticatorTotp(seed, 6)).take(7).toList()
        assertEquals(listOf(5, 4, 3, 2, 1, 0, 30), states.map { it.secondsLeft })
        // All six countdown states show the same code because they fall within one 30 s step.
        assertEquals(List(6) { "081804" }, states.take(6).map { it.otp })
        assertEquals(TotpState.Restart("050471", 30), states[6]) // next 30 s step once the countdown ends
    }

    @Test
    fun invalidBase32SeedShowsZeros() = runTest {
        val states = timer { 1111111105_000L + testScheduler.currentTime }(Totp.AuthenticatorTotp("not base32!", 6)).take(7).toList()
        // A seed that is not Base32 does not end the flow: every one of the seven states shows six
        // zeros.
        assertEquals(listOf("000000"), states.map { it.otp }.distinct())
    }
}
