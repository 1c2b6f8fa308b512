/*
 * Sends one request through RegistrationRequestInterceptor followed by a capturing interceptor,
 * which records the request it receives and answers 200 "{}" itself, so no network is used. The
 * test then reads the query parameters and headers that the registration interceptor added.
 */
package com.zendetra.authy.api.requestInterceptors

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationRequestInterceptorTest {

    @Test
    fun registrationRequestCarriesApiKeyLocaleAndDevice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Fixing ANDROID_ID makes the device header predictable: "authy::" followed by this id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(RegistrationRequestInterceptor(context))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody()).build()
            }.build()
        // Closing the response releases its body.
        client.newCall(Request.Builder().url("http://localhost/json/users/1/status").build()).execute().close()

        val url = sent!!.url
        assertEquals("YOUR_API_KEY", url.queryParameter("api_key"))
        // The locale is only checked as non-empty, since its value follows the default locale of
        // the JVM.
        assertFalse(url.queryParameter("locale").isNullOrEmpty())
        assertEquals("authy", url.queryParameter("device_app"))
        assertEquals("authy::a1b2", sent!!.header("X-Authy-Device-UUID"))
        assertNotNull(sent!!.header("X-Authy-Request-ID"))
    }
}
