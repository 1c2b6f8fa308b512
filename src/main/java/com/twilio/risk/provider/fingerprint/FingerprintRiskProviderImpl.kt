/*
 * Wraps a FingerprintJS client created once from the factory and configuration. Its callback-based
 * getVisitorId becomes a suspending call that returns the request id. initialize must run before
 * getRequestId, otherwise that call fails with IllegalStateException.
 */
package com.twilio.risk.provider.fingerprint

import com.fingerprintjs.android.fpjs_pro.Configuration
import com.fingerprintjs.android.fpjs_pro.FingerprintJS
import com.fingerprintjs.android.fpjs_pro.FingerprintJSFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FingerprintRiskProviderImpl(
    private val factory: FingerprintJSFactory,
    private val configuration: Configuration
) : FingerprintRiskProvider {

    /**
     * Stays null until initialize runs, and non-null is what isInitialized reports.
     */
    var fpjsClient: FingerprintJS? = null

    override fun isInitialized(): Boolean = fpjsClient != null

    override fun initialize() {
        // Repeat calls keep the first client.
        if (!isInitialized()) fpjsClient = factory.createInstance(configuration)
    }

    /**
     * Suspends until one of the callbacks fires. When the client is null, the elvis branch resumes
     * at once with an exception.
     */
    override suspend fun getRequestId(): String = suspendCancellableCoroutine { continuation ->
        fpjsClient?.getVisitorId(
            { continuation.resume(it.requestId)},
            {
                // The library's error description is carried in the message.
                continuation.resumeWithException(IllegalStateException("FingerprintClient error: ${it.description}"))
            }
        ) ?: continuation.resumeWithException(IllegalStateException("FingerprintClient not initialized"))
    }
}
