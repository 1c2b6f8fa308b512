/*
 * Checks AssetsApi against a StubServer that is started on a free port (0) for each test instance
 * and stopped after each test. With the app's API-key interceptor the manifest comes back as text.
 * Without the key, the server's 401 error body comes out of getResponse as a ServerErrorException
 * carrying its code and message. A port that nothing listens on gives NetworkErrorException.
 */
package com.zendetra.authy.api

import androidx.test.core.app.ApplicationProvider
import com.zendetra.authy.api.apis.AssetsApi
import com.zendetra.authy.api.requestInterceptors.ApiKeyRequestInterceptor
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.stubserver.StubServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

// AssetsApi.Builder's ApiBuilder has a fixed base URL, so its Retrofit is rebuilt here on the stand-in.
@RunWith(RobolectricTestRunner::class)
class ServerErrorResponseTest {
    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    /**
     * The ApiKeyRequestInterceptor is added only when withApiKey is true. The scalars converter
     * makes the manifest a plain String.
     */
    private fun assetsApi(port: Int, withApiKey: Boolean): AssetsApi {
        val client = OkHttpClient.Builder().apply {
            if (withApiKey) addInterceptor(ApiKeyRequestInterceptor(ApplicationProvider.getApplicationContext()))
        }.build()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:$port/").client(client)
            .addConverterFactory(ScalarsConverterFactory.create()).build().create(AssetsApi::class.java)
    }

    @Test
    fun assetsManifestFetchedWithAppApiKey() {
        val manifest = getResponse(assetsApi(server.port(), true).getAssetsManifest(AssetsApi.Resolution.high, null))
        assertTrue(manifest.contains("\"urls\""))
    }

    @Test
    fun serverErrorBodyAndUnreachableServerBecomeAppErrors() {
        // A call that succeeds, or throws another type, fails the test at this cast.
        val refused = runCatching { getResponse(assetsApi(server.port(), false).getAssetsManifest(AssetsApi.Resolution.high, null)) }
            .exceptionOrNull() as ServerErrorException
        assertEquals(401, refused.code)
        assertEquals("60001", refused.errorCode)
        assertEquals("Invalid API key", refused.errorMessage)

        // A second server is started only to learn a free port and is stopped at once, so the call
        // goes to a port with nothing listening unless it has been reused since.
        val closedPort = StubServer.start(0).let { val port = it.port(); it.stop(); port }
        val offline = runCatching { getResponse(assetsApi(closedPort, true).getAssetsManifest(AssetsApi.Resolution.high, null)) }
        assertTrue(offline.exceptionOrNull() is NetworkErrorException)
    }
}
