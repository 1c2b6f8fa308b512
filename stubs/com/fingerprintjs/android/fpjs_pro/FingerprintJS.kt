// Stand-in for the Fingerprint Pro SDK (not served): identifies the device locally, with a new request id per call.
package com.fingerprintjs.android.fpjs_pro

import android.content.Context
import android.provider.Settings
import java.util.UUID

class Configuration(val apiKey: String)

class FingerprintJSProResponse(val requestId: String, val visitorId: String)

class FingerprintError(val description: String)

class FingerprintJSFactory(private val context: Context) {
    fun createInstance(configuration: Configuration): FingerprintJS = FingerprintJS(context.applicationContext, configuration)
}

class FingerprintJS(private val context: Context, private val configuration: Configuration) {
    /**
     * Listeners run synchronously on the caller's thread here, while Fingerprint Pro answers
     * later, after a request to its servers.
     */
    fun getVisitorId(listener: (FingerprintJSProResponse) -> Unit, errorListener: (FingerprintError) -> Unit) {
        if (configuration.apiKey.isEmpty()) {
            errorListener(FingerprintError("API key is empty"))
            return
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val visitorId = UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        listener(FingerprintJSProResponse("${System.currentTimeMillis()}.${UUID.randomUUID().toString().take(6)}", visitorId))
    }
}
