/*
 * Checks TotpGenerator, called with a seed, a digit count, a period in seconds and a time in
 * seconds. It is tested against known SHA-1 codes and for its fallback to defaultTotp. It is also
 * tested inside AuthenticatorTokenTotpGeneratorUseCase, whose code moves once the repository has
 * synced a server clock offset.
 */
package com.zendetra.domain.totp_generator

import com.zendetra.common.cryptography.CryptographyManager
import com.zendetra.common.cryptography.SpongyCastleCryptoHelper
import com.zendetra.common.cryptography.cipher.AesCryptographyImpl
import com.zendetra.common.cryptography.cipher.ED25519CryptographyImpl
import com.zendetra.common.cryptography.cipher.RsaCryptographyImpl
import com.zendetra.common.cryptography.cipher.ShaCryptographyImpl
import com.zendetra.common.cryptography.signer.HmacSignerImpl
import com.zendetra.data.time_corrector.CurrentTimeProvider
import com.zendetra.data.time_corrector.MovingFactorCorrector
import com.zendetra.data.time_corrector.TimeCorrectorLocalDataSourceImpl
import com.zendetra.data.time_corrector.TimeCorrectorRemoteDataSource
import com.zendetra.data.time_corrector.TimeCorrectorRepositoryImpl
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The generator joined as CryptographyModule binds it: Cryptography = CryptographyManager over SpongyCastle.
@RunWith(RobolectricTestRunner::class)
class TotpGeneratorTest {
    private val helper = SpongyCastleCryptoHelper()
    private val generator = TotpGenerator(TotpProvider(CryptographyManager(
        AesCryptographyImpl(helper), RsaCryptographyImpl(helper), ED25519CryptographyImpl(helper),
        ShaCryptographyImpl(), HmacSignerImpl(helper))))
    private val rfcSeed = "12345678901234567890".toByteArray()

    @Test
    fun rfc6238Sha1Vectors() {
        // With a 30 s period, time 59 falls in step 1 and time 1111111109 falls in step 37037036.
        // Each of these times gives 8 digits.
        mapOf(59L to "94287082", 1111111109L to "07081804", 1234567890L to "89005924",
            20000000000L to "65353130").forEach { (time, code) ->
            assertEquals(code, generator(rfcSeed, 8, 30, time))
        }
    }

    @Test
    fun digitLengthOutsideSixToEightAndFailuresGiveDefault() {
        // The 6-digit code is the last six digits of the 8-digit one at 59 s: 94287082 gives
        // 287082.
        assertEquals("287082", generator(rfcSeed, 6, 30, 59))
        // 5 and 9 digits lie outside 6 to 8, and an empty seed fails, so each of these gives
        // defaultTotp.
        assertEquals(defaultTotp, generator(rfcSeed, 5, 30, 59))
        assertEquals(defaultTotp, generator(rfcSeed, 9, 30, 59))
        assertEquals(defaultTotp, generator(ByteArray(0), 6, 30, 59))
    }

    @Test
    fun serverClockOffsetMovesAuthenticatorCode() = runBlocking {
        // The device clock is fixed at 59,000 ms, that is 59 s, and the server answers
        // 1,111,111,109,000 ms.
        val device = object : CurrentTimeProvider { override fun currentTimeMillis() = 59_000L }
        val server = object : TimeCorrectorRemoteDataSource { override suspend fun serverTime() = 1111111109_000L }
        val repository = TimeCorrectorRepositoryImpl(TimeCorrectorLocalDataSourceImpl(device, MovingFactorCorrector), server)
        val useCase = AuthenticatorTokenTotpGeneratorUseCase(generator, GetCorrectedCurrentTimeUseCase(repository))
        val base32Seed = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"
        // Before any sync the offset is 0, so the time is 59 s and the code matches the one for
        // rfcSeed.
        assertEquals("287082", useCase(base32Seed, 6))
        repository.syncDeviceTime()
        // After the sync the offset is 1,111,111,109,000 − 59,000 = 1,111,111,050,000 ms. The
        // corrected time is then 1,111,111,109 s, and the code is the last six digits of 07081804.
        assertEquals("081804", useCase(base32Seed, 6))
    }
}
