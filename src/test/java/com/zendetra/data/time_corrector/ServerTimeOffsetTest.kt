/*
 * Checks TimeCorrectorRepositoryImpl against a StubServer reached through Retrofit. A device clock
 * set an hour behind gives an offset of about one hour after syncDeviceTime. A port with no server
 * makes the sync fail and leaves the offset at 0. Each test sets the system property
 * zendetra.api.url to a local address before it builds Retrofit from apiUrl.
 */
package com.zendetra.data.time_corrector

import com.zendetra.network.NetworkTimeApi
import com.zendetra.network.NetworkTimeClient
import com.zendetra.network.apiUrl
import com.zendetra.authy.start.RegisteredUser
import com.zendetra.authy.services.startStandIn
import com.zendetra.authy.services.stopStandIn
import com.zendetra.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import kotlin.math.abs

// NetworkModule (which provides NetworkTimeApi) is not in the build: Retrofit is built plainly here.
// Retrofit delivers its results on the main looper, as on a device: the work runs while it runs.
@RunWith(RobolectricTestRunner::class)
class ServerTimeOffsetTest {
    /**
     * Port 0 lets the system pick a free port, which is read back through port(). tearDown stops
     * the server with stopStandIn.
     */
    private val server = StubServer.start(0)

    @After
    fun tearDown() = stopStandIn(server)

    @Test
    fun offsetFromStandInDateHeaderCorrectsDeviceClock() = RegisteredUser.onMainLooper { runBlocking {
        System.setProperty("zendetra.api.url", "http://127.0.0.1:${server.port()}/")
        val api = Retrofit.Builder().baseUrl(apiUrl("https://api.zendetra.com")).build()
            .create(NetworkTimeApi::class.java)
        val hourBehind = object : CurrentTimeProvider {
            // This clock is always 3,600,000 ms (one hour) behind the real clock, so the expected
            // offset is about +3,600,000.
            override fun currentTimeMillis() = System.currentTimeMillis() - 3_600_000L
        }
        val repository = TimeCorrectorRepositoryImpl(
            TimeCorrectorLocalDataSourceImpl(hourBehind, MovingFactorCorrector),
            TimeCorrectorRemoteDataSourceImpl(NetworkTimeClient(api)))
        repository.syncDeviceTime()
        // Both checks allow 3,000 ms of slack. The device's hour-behind time plus the hour of
        // offset should land near System.currentTimeMillis.
        assertTrue(abs(repository.getMovingFactor() - 3_600_000L) < 3_000L)
        assertTrue(abs(repository.getCorrectedTime() - System.currentTimeMillis()) < 3_000L)
    } }

    @Test
    fun unreachableServerKeepsPreviousOffset() = RegisteredUser.onMainLooper { runBlocking {
        // Starting and then stopping a server gives a port with nothing listening, so the request
        // cannot connect.
        val closedPort = StubServer.start(0).let { val port = it.port(); it.stop(); port }
        System.setProperty("zendetra.api.url", "http://127.0.0.1:$closedPort/")
        val api = Retrofit.Builder().baseUrl(apiUrl("https://api.zendetra.com")).build()
            .create(NetworkTimeApi::class.java)
        val local = TimeCorrectorLocalDataSourceImpl(CurrentTimeProviderImpl(), MovingFactorCorrector)
        val repository = TimeCorrectorRepositoryImpl(local, TimeCorrectorRemoteDataSourceImpl(NetworkTimeClient(api)))
        assertTrue(runCatching { repository.syncDeviceTime() }.isFailure)
        assertEquals(0L, repository.getMovingFactor())
    } }
}
