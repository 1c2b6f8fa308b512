package com.zendetra.authy.services

import android.content.Intent
import com.zendetra.authy.models.otp.OtpGenerator
import com.zendetra.data.time_corrector.MovingFactorCorrector
import com.zendetra.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

// The clock offset from the stand-in's Date header (TimeSyncService) corrects the codes.
@RunWith(RobolectricTestRunner::class)
class TimeSyncServiceTest {
    private val server = StubServer.start(0).also { System.setProperty("zendetra.api.url", "http://127.0.0.1:${it.port()}/") }

    @After
    fun tearDown() {
        MovingFactorCorrector.updateMovingFactor(0)
        server.stop()
        System.clearProperty("zendetra.api.url")
    }

    /**
     * The moving factor is the first nine digits of the millisecond clock, a ten-second step:
     * 1700000012345 gives 170000001.
     */
    private fun codeAtDeviceTime(seed: String) =
        OtpGenerator.getInstance().generateOTP(seed.toByteArray(), System.currentTimeMillis().toString().substring(0, 9).toByteArray(), 7)

    @Test
    fun serverTimeReplacesAStaleOffsetAndTheCodeFollows() {
        val seed = "a1b2c3d4e5f60718293a4b5c6d7e8f90"
        // A one-hour offset shifts the corrected time by 360 steps, so its code differs from the
        // device-time code.
        MovingFactorCorrector.updateMovingFactor(3_600_000L)
        assertNotEquals(codeAtDeviceTime(seed), OtpGenerator.getInstance().generateOTP(seed, 7))

        val service = Robolectric.buildService(TimeSyncService::class.java).create().get()
        service.onHandleWork(Intent())

        assertTrue(abs(MovingFactorCorrector.movingFactor) < 2_000L)
        val before = codeAtDeviceTime(seed)
        val code = OtpGenerator.getInstance().generateOTP(seed, 7)
        // A step boundary may fall between the reads, so the code may match the device-time code
        // from just before or just after.
        assertTrue(code == before || code == codeAtDeviceTime(seed))
    }
}
